/*
 * Reply to a client data request, in the CONFIGURATION category. It carries Parameter entries
 * under repeated data elements and FailureInformation entries under repeated failureInfo elements.
 * SerializeProperties writes every data element before any failureInfo element and skips null
 * slots. DeserializeProperties reads them back in that same order, cutting the input after the
 * data list so the failureInfo search runs only on the text that remains.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetClientDataResponse extends BaseResponse
{
    public GetClientDataResponse()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_Data != null)
        {
            for(int i = 0; i < m_Data.length; i++)
            {
                if(m_Data[i] != null)
                {
                    writer.WriteStartElement("data");
                    m_Data[i].SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }

        if(m_FailureInfo != null)
        {
            for(int j = 0; j < m_FailureInfo.length; j++)
            {
                if(m_FailureInfo[j] != null)
                {
                    writer.WriteStartElement("failureInfo");
                    m_FailureInfo[j].SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
    }

    public void DeserializeProperties(String strXml)
    {
        String[] dataArray = GetElements(strXml, "data");
        if(mLastElementFound)
        {
            // The returned position plus one becomes the cut point, and everything up to it is
            // discarded from strXml, so the failureInfo lookup below cannot see that earlier text.
            int posDataArray = FindLastIndexOfElementsList(strXml, "data", 0);
            if(posDataArray != -1)
            {
                posDataArray = posDataArray + 1;
                strXml = strXml.substring(posDataArray);
            }

            if(dataArray != null)
            {
                // Each slot gets a new Parameter built from its own XML fragment, so the array
                // length equals the number of data elements found.
                m_Data = new Parameter[dataArray.length];
                for(int i = 0; i < dataArray.length; i++)
                {
                    m_Data[i] = new Parameter();
                    m_Data[i].DeserializeProperties(dataArray[i]);
                }
            }
        }

        // This search runs on the shortened strXml when data elements were found, and on the full
        // input otherwise.
        String[] failureInfoArray = GetElements(strXml, "failureInfo");
        if(mLastElementFound)
        {
            int posFailureInfoArray = FindLastIndexOfElementsList(strXml, "failureInfo", 0);
            if(posFailureInfoArray != -1)
            {
                posFailureInfoArray = posFailureInfoArray + 1;
                strXml = strXml.substring(posFailureInfoArray);
            }

            if(failureInfoArray != null)
            {
                // As with data, a null result from GetElements leaves m_FailureInfo at its
                // previous value, which is null on a fresh response.
                m_FailureInfo = new FailureInformation[failureInfoArray.length];
                for(int j = 0; j < failureInfoArray.length; j++)
                {
                    m_FailureInfo[j] = new FailureInformation();
                    m_FailureInfo[j].DeserializeProperties(failureInfoArray[j]);
                }
            }
        }
    }

    public Parameter m_Data[];

    public FailureInformation m_FailureInfo[];
}
