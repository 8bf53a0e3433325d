/*
 * A NETWORK-category event carrying two strings, written as Type then Data elements and read back
 * in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DateTimeNotificationEvent extends BaseMessage {
    public String m_sType;

    public String m_sData;


    public DateTimeNotificationEvent()
    {
        mCategory= MessageCategory.NETWORK;

    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("Type", m_sType);
        writer.WriteElementString("Data", m_sData);
    }

    public void DeserializeProperties(String xml)
    {
        // When Type is found, the input is cut after it, so Data is then searched only in the
        // remaining text; both fields are assigned even when absent.
        m_sType = GetElement(xml,"Type");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"Type");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_sData = GetElement(xml,"Data");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"Data");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

    }
}
