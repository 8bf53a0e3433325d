/*
 * Request in the AUDIO category carrying one alert table index, which is always written as an
 * alertTableIndex element and read back from it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetAlertTableIndexRequest extends BaseRequest
{
    public SetAlertTableIndexRequest()
    {
        super();
        this.mCategory = MessageCategory.AUDIO;
    }

    /**
     * Has no Specified flag, so when it is never set the element is still sent, with the value -1.
     */
    public int m_nAlertTableIndex = -1;


    // Method for serializing the messages and its elements.

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        xmlWriter.WriteElementString(
                "alertTableIndex",
                Integer.toString(m_nAlertTableIndex));
    }


    // Method for deserializing the messages and its elements.

    @Override
    public void DeserializeProperties(String xmlMessage)
    {
        // If alertTableIndex is missing, the field takes whatever GetElementAsInt returns, and
        // nothing records the absence.
        m_nAlertTableIndex = GetElementAsInt(xmlMessage, "alertTableIndex");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "alertTableIndex");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
        }
    }
}
