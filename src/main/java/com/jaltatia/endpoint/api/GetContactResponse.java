/*
 * Reply carrying one Contact wrapped in a contact element, in the CONTACTS category. The wrapper
 * is left out when m_Contact is null.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetContactResponse extends BaseResponse
{
    public GetContactResponse()
    {
        mCategory = MessageCategory.CONTACTS;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_Contact != null)
        {
            writer.WriteStartElement("contact");
            m_Contact.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    public void DeserializeProperties(String strXml)
    {
        String contactXml = GetElement(strXml, "contact");
        if(mLastElementFound != false)
        {
            int posContactXml = FindLastIndexOfElement(strXml, "contact");
            if(posContactXml != -1)
            {
                posContactXml = posContactXml + 1;
                strXml = strXml.substring(posContactXml);
            }

            // An empty contact element creates no Contact, so on a fresh response null means
            // either absent or empty; a reused instance keeps its earlier m_Contact.
            if(!contactXml.equals(""))
            {
                m_Contact = new Contact();
                m_Contact.DeserializeProperties(contactXml);
            }
        }
    }

    public Contact m_Contact;
}
