/*
 * Holds the instant-message handle returned when a session is created and turns it into and out of
 * a single IMHandle element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CreateInstantMessageSessionResponse extends BaseResponse {
    public String m_sIMHandle;

    public CreateInstantMessageSessionResponse() {
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    @Override
    public void SerializeProperties(XmlTextWriter oWriter) {
        oWriter.WriteElementString("IMHandle", m_sIMHandle);
    }

    @Override
    public void DeserializeProperties(String strResponse) {
        // No element is read after this one, so the cut below does not change what this method
        // returns.
        m_sIMHandle = GetElement(strResponse, "IMHandle");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(strResponse, "IMHandle");
            if (nIndex != -1)
            {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }
    }
}
