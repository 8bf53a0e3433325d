/*
 * Holds the voice message integration options and converts them to and from XML child elements
 * inside an enclosing message. SerializeProperties always writes the enable flag, then writes each
 * of the four string settings only when its matching Specified flag is true. DeserializeProperties
 * reads the same elements in the same order, cutting the XML past each match, and sets each
 * Specified flag from whether that element was found. A setting absent from the input therefore
 * stays absent when the object is written again.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VoiceMailIntegrationSettings extends XMLObject
{
    protected static final String ELEMENT_NAME_ENABLEVOICEMESSAGEINTEGRATION = "enableVoiceMessageIntegration";
    protected static final String ELEMENT_NAME_VOICEMESSAGETYPE = "voiceMessageType";
    protected static final String ELEMENT_NAME_VOICEMESSAGENUMBER = "voiceMessageNumber";
    protected static final String ELEMENT_NAME_VOICEMESSAGEPROGRAM = "voiceMessageProgram";
    protected static final String ELEMENT_NAME_VOICEMESSAGEURL = "voiceMessageURL";

    /**
     * Has no Specified flag, so it is written on every serialization and read back without any
     * record of whether it was present.
     */
    public boolean m_bEnableVoiceMessageIntegration;
    public String m_sVoiceMessageType;
    /**
     * Each Specified flag decides whether its string is written; while the flag is false the
     * string is skipped, whatever it holds.
     */
    public boolean m_bVoiceMessageTypeSpecified;
    public String m_sVoiceMessageNumber;
    public boolean m_bVoiceMessageNumberSpecified;
    public String m_sVoiceMessageProgram;
    public boolean m_bVoiceMessageProgramSpecified;
    public String m_sVoiceMessageURL;
    public boolean m_bVoiceMessageURLSpecified;

    public VoiceMailIntegrationSettings()
    {
        m_bEnableVoiceMessageIntegration = false;
        m_bVoiceMessageTypeSpecified = false;
        m_bVoiceMessageNumberSpecified = false;
        m_bVoiceMessageProgramSpecified = false;
        m_bVoiceMessageURLSpecified = false;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString(ELEMENT_NAME_ENABLEVOICEMESSAGEINTEGRATION, Boolean.toString(m_bEnableVoiceMessageIntegration));
        // The optional elements follow the enable flag in a fixed order, and DeserializeProperties
        // relies on that order because it searches only the text after the previous element.
        if (m_bVoiceMessageTypeSpecified)
        {
            writer.WriteElementString(ELEMENT_NAME_VOICEMESSAGETYPE, m_sVoiceMessageType);
        }
        if (m_bVoiceMessageNumberSpecified)
        {
            writer.WriteElementString(ELEMENT_NAME_VOICEMESSAGENUMBER, m_sVoiceMessageNumber);
        }
        if (m_bVoiceMessageProgramSpecified)
        {
            writer.WriteElementString(ELEMENT_NAME_VOICEMESSAGEPROGRAM, m_sVoiceMessageProgram);
        }
        if (m_bVoiceMessageURLSpecified)
        {
            writer.WriteElementString(ELEMENT_NAME_VOICEMESSAGEURL, m_sVoiceMessageURL);
        }
    }

    @Override
    public void DeserializeProperties(String sXml)
    {
        int nIndex;

        m_bEnableVoiceMessageIntegration = GetElementAsBool(sXml, ELEMENT_NAME_ENABLEVOICEMESSAGEINTEGRATION);
        // mLastElementFound, left by the Get call just before, tells whether the element was
        // present; only then is sXml cut to the text past that element, so the next lookup starts
        // after it.
        if (mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(sXml, ELEMENT_NAME_ENABLEVOICEMESSAGEINTEGRATION);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

        m_sVoiceMessageType = GetElement(sXml, ELEMENT_NAME_VOICEMESSAGETYPE);
        if (mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(sXml, ELEMENT_NAME_VOICEMESSAGETYPE);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }
        // Records presence, so SerializeProperties writes voiceMessageType back only if it arrived
        // in the input; the other three flags below follow the same rule.
        m_bVoiceMessageTypeSpecified = mLastElementFound;


        m_sVoiceMessageNumber = GetElement(sXml, ELEMENT_NAME_VOICEMESSAGENUMBER);
        if (mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(sXml, ELEMENT_NAME_VOICEMESSAGENUMBER);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }
        m_bVoiceMessageNumberSpecified = mLastElementFound;


        m_sVoiceMessageProgram = GetElement(sXml, ELEMENT_NAME_VOICEMESSAGEPROGRAM);
        if (mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(sXml, ELEMENT_NAME_VOICEMESSAGEPROGRAM);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }
        m_bVoiceMessageProgramSpecified = mLastElementFound;


        m_sVoiceMessageURL = GetElement(sXml, ELEMENT_NAME_VOICEMESSAGEURL);
        if (mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(sXml, ELEMENT_NAME_VOICEMESSAGEURL);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }
        m_bVoiceMessageURLSpecified = mLastElementFound;

    }

}
