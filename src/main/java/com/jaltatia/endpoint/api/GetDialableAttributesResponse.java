/*
 * Reply carrying dialable attributes in the CONFIGURATION category, as one LdapAttributeData
 * inside a data element. The element is left out when m_Data is null.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetDialableAttributesResponse extends BaseResponse
{
    public GetDialableAttributesResponse()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_Data != null)
        {
            writer.WriteStartElement("data");
            m_Data.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    public void DeserializeProperties(String strXml)
    {
        String dataXml = GetElement(strXml, "data");
        if(mLastElementFound != false)
        {
            int posDataXml = FindLastIndexOfElement(strXml, "data");
            if(posDataXml != -1)
            {
                posDataXml = posDataXml + 1;
                strXml = strXml.substring(posDataXml);
            }

            // An empty data element builds no LdapAttributeData, so on a fresh response callers
            // see null whether the element was absent or empty.
            if(!dataXml.equals(""))
            {
                m_Data = new LdapAttributeData();
                m_Data.DeserializeProperties(dataXml);
            }
        }
    }

    public LdapAttributeData m_Data;
}
