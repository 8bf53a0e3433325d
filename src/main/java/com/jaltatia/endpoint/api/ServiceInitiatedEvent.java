/*
 * Session event carrying a cause string, a connection id and an optional conference id.
 * connectionId and cause are written unconditionally, but conferenceId is written only when
 * m_bConferenceIdSpecified is true. DeserializeProperties sets that flag from whether the element
 * was found. Elements are read in serialization order, with the XML trimmed past each one found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ServiceInitiatedEvent extends BaseMessage
{
    public String m_sCause;
    public int m_nConnectionId = -1;
    public int m_nConferenceId = -1;
    /**
     * Must be set along with m_nConferenceId, or the id is omitted from the XML.
     */
    public boolean m_bConferenceIdSpecified = false;
    
    public ServiceInitiatedEvent()
    {
        mCategory = MessageCategory.SESSION;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        
        if(m_bConferenceIdSpecified)
            writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));

        writer.WriteElementString("cause", m_sCause);
    }

    public void DeserializeProperties(String header_xml)
    {
        m_nConnectionId = GetElementAsInt(header_xml, "connectionId");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "connectionId");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        // Even when the element is absent, m_nConferenceId takes whatever GetElementAsInt returns;
        // only the flag shows it was missing.
        m_nConferenceId = GetElementAsInt(header_xml, "conferenceId");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "conferenceId");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        // Taken right after the conferenceId lookup, so it describes that element and not cause.
        m_bConferenceIdSpecified = mLastElementFound;
        m_sCause = GetElement(header_xml, "cause");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "cause");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }

    }
}
