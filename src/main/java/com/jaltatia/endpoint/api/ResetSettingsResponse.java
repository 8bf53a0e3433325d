/*
 * Holds the reply to a settings reset as an array of failure details. SerializeProperties writes
 * each non-null entry inside its own failureInfo element, and DeserializeProperties rebuilds the
 * array with one FailureInformation per failureInfo element found, passing each element's text to
 * that object to parse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ResetSettingsResponse extends BaseResponse {
    public FailureInformation[] m_FailureInfo;

    public ResetSettingsResponse()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public void SerializeProperties(XmlTextWriter textWriter) {
        if(m_FailureInfo != null)
        {
            for(int i=0; i < m_FailureInfo.length; i++)
            {
                // Null slots are skipped, so an array of three holding one null writes two
                // failureInfo elements.
                if(m_FailureInfo[i] != null)
                {
                    textWriter.WriteStartElement("failureInfo");
                    m_FailureInfo[i].SerializeProperties(textWriter);
                    textWriter.WriteEndElement();
                }
            }
        }
    }

    public void DeserializeProperties(String xml) {
        String[] arrFailureInfo = GetElements(xml, "failureInfo");
        // When no failureInfo element is present, m_FailureInfo keeps whatever it held before.
        if(mLastElementFound)
        {
            int idx = FindLastIndexOfElementsList(xml, "failureInfo", 0);
            if (idx != -1)
            {
                idx++; //advance to end of element tag
                xml = xml.substring(idx);
            }

            if(arrFailureInfo != null)
            {
                // The array is replaced, not appended to, so earlier entries are dropped.
                m_FailureInfo = new FailureInformation[arrFailureInfo.length];
                for(int i=0; i < arrFailureInfo.length; i++)
                {
                    m_FailureInfo[i] = new FailureInformation();
                    m_FailureInfo[i].DeserializeProperties(arrFailureInfo[i]);
                }
            }
        }
    }
}
