/*
 * Session event reporting whether a call was preserved, with its connection and conference ids.
 * SerializeProperties writes callPreserved, connectionId and conferenceId in that order.
 * DeserializeProperties reads them back in the same order, trimming the XML after each element it
 * finds so the next lookup searches only the text that follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SendCallPreservedEvent extends BaseMessage
{
    public boolean m_bCallPreserved = false; ///< true if the call is preserved, false otherwise
    /**
     * Both ids start at -1 until set or deserialized.
     */
    public int m_nConnectionId = -1; ///< connection id of the call
    public int m_nConferenceId = -1; ///< conference id associated with the call

    public SendCallPreservedEvent()
    {
        mCategory = MessageCategory.SESSION;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("callPreserved", Boolean.toString(m_bCallPreserved));
        writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
    }

    public void DeserializeProperties(String header_xml)
    {
        m_bCallPreserved = GetElementAsBool(header_xml, "callPreserved");
        if(mLastElementFound)
        {
            // Everything up to the element's last index is dropped, so a later element placed
            // before callPreserved in the XML would not be found. Only the local reference is
            // reassigned, so the caller's string is untouched.
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "callPreserved");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        m_nConnectionId = GetElementAsInt(header_xml, "connectionId");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "connectionId");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        m_nConferenceId = GetElementAsInt(header_xml, "conferenceId");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "conferenceId");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
    }
}
