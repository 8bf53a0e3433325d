/*
 * Session request that sends a message text to a remote party named by a connection id, a remote
 * address, or both. Each identifier is optional and has a Specified flag that SerializeProperties
 * checks before writing it. DeserializeProperties sets each flag from whether its element was
 * found, so absent fields stay absent across a round trip. The message element is written
 * unconditionally.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SendIMMessageRequest extends BaseRequest
{
    public int m_nConnectionId = -1; ///< connection id of the remote user to which the message is sent
    /**
     * Must be set to true along with m_nConnectionId, otherwise the id is left out of the XML.
     */
    public boolean m_bConnectionIdSpecified = false;
    public String m_sRemoteAddress; ///< remote address of the user to which the message is sent
    public boolean m_bRemoteAddressSpecified = false;
    public String m_sMessage; ///< text of the message
    
    public SendIMMessageRequest()
    {
        mCategory = MessageCategory.SESSION;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_bConnectionIdSpecified)
            writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        if(m_bRemoteAddressSpecified)
            writer.WriteElementString("remoteAddress", m_sRemoteAddress);
        writer.WriteElementString("message", m_sMessage);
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
        // Taken straight after the connectionId lookup, so it reflects that element rather than
        // remoteAddress.
        m_bConnectionIdSpecified = mLastElementFound;
        m_sRemoteAddress = GetElement(header_xml, "remoteAddress");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "remoteAddress");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        m_bRemoteAddressSpecified = mLastElementFound;
        m_sMessage = GetElement(header_xml, "message");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "message");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
    }
}
