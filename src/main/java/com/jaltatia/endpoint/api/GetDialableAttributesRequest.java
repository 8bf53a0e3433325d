/*
 * Request naming the server whose dialable attributes are wanted, carried as the single serverName
 * string in the CONFIGURATION category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetDialableAttributesRequest extends BaseRequest
{
    public GetDialableAttributesRequest()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        // serverName is written on every call, whether or not m_sServerName has been set.
        writer.WriteElementString("serverName", m_sServerName);
    }

    public void DeserializeProperties(String strXml)
    {
        m_sServerName = GetElement(strXml, "serverName");
        if(mLastElementFound != false)
        {
            int posServerName = FindLastIndexOfElement(strXml, "serverName");
            if(posServerName != -1)
            {
                posServerName = posServerName + 1;
                strXml = strXml.substring(posServerName);
            }
        }
    }

    public String m_sServerName;
}
