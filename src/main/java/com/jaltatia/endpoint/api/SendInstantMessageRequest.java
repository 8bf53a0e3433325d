/*
 * Instant-message request that nests a whole InstantMessage inside a message element, followed by
 * a Primary string. Serialization passes the nested fields to InstantMessage.SerializeProperties
 * between start and end tags. Deserialization extracts the message element's content and hands it
 * to a fresh InstantMessage.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SendInstantMessageRequest extends BaseRequest
{
    public InstantMessage m_Message;
    public String m_sPrimary;

    public SendInstantMessageRequest()
    {
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        // With no message set, the message element is omitted and only Primary is written.
        if(m_Message != null)
        {
            writer.WriteStartElement("message");
            m_Message.SerializeProperties(writer);
            writer.WriteEndElement();
        }
        writer.WriteElementString("Primary", m_sPrimary);
    }

    public void DeserializeProperties(String header_xml)
    {
        String sContent = GetElement(header_xml, "message");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "message");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
            // An empty message element yields no InstantMessage, so m_Message stays null on a new
            // request.
            if(!sContent.equals(""))
            {
                m_Message = new InstantMessage();
                m_Message.DeserializeProperties(sContent);
            }
        }        
        m_sPrimary = GetElement(header_xml, "Primary");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "Primary");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
    }
}
