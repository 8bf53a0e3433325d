/*
 * Instant-message request carrying a recipient and a body as the to and body elements.
 * DeserializeProperties reads them in the order SerializeProperties writes them. It cuts the XML
 * after the to element, so the body lookup searches only the remaining text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SendInstantMessagePAUCRequest extends BaseRequest
{
    public String m_sTo;
    public String m_sBody;

    public SendInstantMessagePAUCRequest()
    {
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("to", m_sTo);
        writer.WriteElementString("body", m_sBody);
    }

    public void DeserializeProperties(String header_xml)
    {
        m_sTo = GetElement(header_xml, "to");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "to");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        // Because of the earlier cut, a body element placed before to in the XML would not be
        // seen.
        m_sBody = GetElement(header_xml, "body");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "body");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
    }
}
