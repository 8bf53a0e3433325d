package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Event carrying a parsed ring tone and its index.
 * This class is between XML and RingTone class. The class serializes and deserializes the ringtone from XML.
 */
public class XmlRingToneParsedEvent extends BaseMessage
{
    protected static final String ELEMENT_NAME_RINGTONE = "ringTone";
    protected static final String ELEMENT_NAME_INDEX = "index";

    public RingTone m_RingTone;

    /** defaults to -1 */
    public int m_nIndex;

    public XmlRingToneParsedEvent()
    {
        mCategory = MessageCategory.AUDIO;
        // -1 marks the index as not set.
        m_nIndex = -1;
    }

    /**
     * Write the ring tone and the index to the writer
     */
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        if (m_RingTone != null)
        {
            writer.WriteStartElement(ELEMENT_NAME_RINGTONE);
            m_RingTone.SerializeProperties(writer);
            writer.WriteEndElement();
        }
        // The index is written even when there is no ring tone.
        writer.WriteElementString(ELEMENT_NAME_INDEX, Integer.toString(m_nIndex));
    }

    /**
     * Read the ring tone and the index from the XML string
     */
    @Override
    public void DeserializeProperties(String sXml)
    {
        int nIndex;

        String sRingTone = GetElement(sXml, ELEMENT_NAME_RINGTONE);
        if(mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(sXml, ELEMENT_NAME_RINGTONE);
            if(nIndex != -1)
                sXml = sXml.substring(nIndex + 1);
            // An empty ringTone element leaves m_RingTone as it was, which is null on a new
            // instance.
            if(!sRingTone.equals(""))
            {
                m_RingTone = new RingTone();
                m_RingTone.DeserializeProperties(sRingTone);
            }
        }
        // Read from the text after ringTone, so index must follow it.
        m_nIndex = GetElementAsInt(sXml, ELEMENT_NAME_INDEX);
        if(mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(sXml, ELEMENT_NAME_INDEX);
            if(nIndex != -1)
                sXml = sXml.substring(nIndex + 1);
        }	
    }
}
