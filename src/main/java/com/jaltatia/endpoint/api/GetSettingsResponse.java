/*
 * Configuration-category response carrying two repeated lists: Parameter entries under data
 * elements and FailureInformation entries under failureInfo elements. Writing emits every data
 * element before any failureInfo element and skips null entries. Reading builds one object per
 * element found. The data list is read first and the input is trimmed past the last data element,
 * so the failureInfo search covers only what follows it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetSettingsResponse extends BaseResponse
{
    public GetSettingsResponse()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        if (m_Data != null)
        {
            for (Parameter x : m_Data)
            {
                if (x != null)
                {
                    writer.WriteStartElement("data");
                    x.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
        // Failure entries are written after the parameter entries, the same order in which
        // DeserializeProperties reads them.
        if (m_FailureInfo != null)
        {
            for (FailureInformation x : m_FailureInfo)
            {
                if (x != null)
                {
                    writer.WriteStartElement("failureInfo");
                    x.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        String[] dataArray = GetElements(xmlData, "data");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElementsList(xmlData, "data", 0);
            if (i != -1)
                xmlData = xmlData.substring(i + 1);

            if (dataArray != null)
            {
                // Builds one Parameter per data element; for example, two data elements give an
                // m_Data of length 2.
                m_Data = new Parameter[dataArray.length];
                for (int j = 0; j < dataArray.length; j++) {
                    m_Data[j] = new Parameter();
                    m_Data[j].DeserializeProperties(dataArray[j]);
                }
            }
        }
        // This lookup runs whether or not any data element was found, so a message with
        // failureInfo elements but no data elements still fills m_FailureInfo.
        String[] failureArray = GetElements(xmlData, "failureInfo");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElementsList(xmlData, "failureInfo", 0);
            if (i != -1)
                xmlData = xmlData.substring(i + 1);

            if (failureArray != null)
            {
                m_FailureInfo = new FailureInformation[failureArray.length];
                for (int j = 0; j < failureArray.length; j++) {
                    m_FailureInfo[j] = new FailureInformation();
                    m_FailureInfo[j].DeserializeProperties(failureArray[j]);
                }
            }
        }
    }


    public Parameter[] m_Data;
    public FailureInformation[] m_FailureInfo;
}
