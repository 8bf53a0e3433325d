/*
 * Session request carrying a data string and an optional InfoType. The type element is written
 * only when m_eType is set. It is converted back through InfoType.fromString only when the element
 * is present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SendInfoMessageRequest extends BaseRequest
{
    public String m_sData;
    public InfoType m_eType;

    public SendInfoMessageRequest()
    {
        mCategory = MessageCategory.SESSION;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("data", m_sData);
        // A null type is left out of the XML rather than written empty.
        if(m_eType != null)
            writer.WriteElementString("type", m_eType.toString());
    }

    public void DeserializeProperties(String header_xml)
    {
        m_sData= GetElement(header_xml, "data");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "data");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        String sType = GetElement(header_xml, "type");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "type");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
            // Assigned only inside the found branch, so a missing type element leaves m_eType at
            // its previous value, which is null on a new request.
            m_eType = InfoType.fromString(sType);
        }
    }
}
