/*
 * A SYSTEM-category event carrying a time value as a long, a GMT flag and a source description,
 * serialized as dateTime, isGMT and sourceInfo and parsed back in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DateTimeInfoEvent extends BaseMessage {
    /**
     * Defaults to -1 and is always written by Long.toString, so an unset time goes out as "-1".
     */
    public long m_nDateTime = -1;

    public boolean m_bIsGMT = false;

    public String m_sSourceInfo;


    public DateTimeInfoEvent()
    {
        mCategory= MessageCategory.SYSTEM;

    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("dateTime", Long.toString(m_nDateTime));
        writer.WriteElementString("isGMT", Boolean.toString(m_bIsGMT));
        writer.WriteElementString("sourceInfo", m_sSourceInfo);
    }

    public void DeserializeProperties(String xml)
    {
        // Each lookup assigns its field even when the element is missing; after a match the input
        // is cut, so the next element is searched only beyond it.
        m_nDateTime = GetElementAsLong(xml,"dateTime");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"dateTime");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_bIsGMT = GetElementAsBool(xml,"isGMT");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"isGMT");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        m_sSourceInfo = GetElement(xml,"sourceInfo");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"sourceInfo");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

    }
}
