/*
 * Request naming the client data items wanted, in the CONFIGURATION category. Each string goes out
 * as its own data element. Serializing skips null entries, so an array that comes back after
 * deserializing can be shorter than the one sent.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetClientDataRequest extends BaseRequest
{
    public GetClientDataRequest()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_sData != null)
        {
            for(int i = 0; i < m_sData.length; i++)
            {
                // Null slots are dropped rather than written as empty elements, so they leave no
                // trace in the XML.
                if(m_sData[i] != null)
                {
                    writer.WriteElementString("data", m_sData[i]);
                }
            }
        }
    }

    public void DeserializeProperties(String strXml)
    {
        String[] dataArray = GetElements(strXml, "data");
        if(mLastElementFound != false)
        {
            int posDataArray = FindLastIndexOfElementsList(strXml, "data", 0);
            if(posDataArray != -1)
            {
                posDataArray = posDataArray + 1;
                strXml = strXml.substring(posDataArray);
            }

            if(dataArray != null)
            {
                // The parsed strings are copied into a fresh array of the same length; for
                // example, three data elements yield a three-slot m_sData.
                m_sData = new String[dataArray.length];
                for(int i = 0; i < dataArray.length; i++)
                {
                    m_sData[i] = dataArray[i];
                }
            }
        }
    }

    public String[] m_sData;
}
