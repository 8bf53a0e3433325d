/*
 * Request in the CONFIGURATION category carrying an optional display name, written as a
 * displayName element only when m_bDisplayNameSpecified is true.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetApplicationDisplayNameRequest extends BaseRequest
{
    public SetApplicationDisplayNameRequest()
    {
        super();
        this.mCategory = MessageCategory.CONFIGURATION;
    }

    public String m_sDisplayName;
    /**
     * Setting m_sDisplayName alone sends nothing; this flag must also be true for the element to
     * be written.
     */
    public boolean m_bDisplayNameSpecified = false;


    // Method for serializing the messages and its elements.

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        if(m_bDisplayNameSpecified == true)
        {
            xmlWriter.WriteElementString(
                    "displayName",
                    m_sDisplayName);
        }
    }


    // Method for deserializing the messages and its elements.

    @Override
    public void DeserializeProperties(String xmlMessage)
    {
        m_sDisplayName = GetElement(xmlMessage, "displayName");
        if (mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "displayName");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }

        // The flag follows mLastElementFound, so a message without displayName reads back as
        // unspecified even if both fields were set earlier on this object.
        m_bDisplayNameSpecified = (mLastElementFound == true);
    }
}
