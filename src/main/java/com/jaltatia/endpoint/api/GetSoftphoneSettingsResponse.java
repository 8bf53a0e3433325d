/*
 * Configuration-category response with one optional SoftphoneSettings object nested in a data
 * element. The object is left out on write when null and rebuilt on read from the element body.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetSoftphoneSettingsResponse extends BaseResponse
{
    public GetSoftphoneSettingsResponse()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public @Override void SerializeProperties(XmlTextWriter writer)
    {
        if (m_Data != null)
        {
            writer.WriteStartElement("data");
            m_Data.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    public @Override void DeserializeProperties(String xmlData)
    {
        String data = GetElement(xmlData, "data");
        if (mLastElementFound)
        {
            int i = FindLastIndexOfElement(xmlData, "data");
            if (i != -1)
                xmlData = xmlData.substring(i + 1);

            // An empty or missing data element creates no SoftphoneSettings, leaving m_Data null
            // on a new response.
            if (!data.equals(""))
            {
                m_Data = new SoftphoneSettings();
                m_Data.DeserializeProperties(data);
            }
        }
    }


    public SoftphoneSettings m_Data;
}
