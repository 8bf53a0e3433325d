/*
 * Request in the CONFIGURATION category that wraps one LdapAttributeData object, which writes and
 * reads its own content inside a data element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetAttributesShownRequest extends BaseRequest
{
    public SetAttributesShownRequest()
    {
        super();
        this.mCategory = MessageCategory.CONFIGURATION;
    }

    public LdapAttributeData m_Data;


    // Method for serializing the messages and its elements.

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // Null m_Data omits the data element entirely, leaving the request with no elements.
        if(m_Data != null)
        {
            xmlWriter.WriteStartElement("data");
            m_Data.SerializeProperties(xmlWriter);
            xmlWriter.WriteEndElement();
        }
    }


    // Method for deserializing the messages and its elements.

    @Override
    public void DeserializeProperties(String xmlMessage)
    {
        // The text is held in a local so m_Data is replaced only when data is found with non-empty
        // content; otherwise m_Data keeps its previous value.
        String sLdapAttributeData = GetElement(xmlMessage, "data");
        if(mLastElementFound == true)
        {
            int nLastElementLastCharIndex = FindLastIndexOfElement(xmlMessage, "data");
            if(nLastElementLastCharIndex != -1)
            {
                xmlMessage = xmlMessage.substring(nLastElementLastCharIndex + 1);
            }
            if(sLdapAttributeData.equals("") == false)
            {
                m_Data = new LdapAttributeData();
                m_Data.DeserializeProperties(sLdapAttributeData);
            }
        }
    }

}
