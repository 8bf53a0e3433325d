/*
 * Reply carrying contact data rules in the CONTACTS category, as one ContactDataRules object
 * wrapped in a rules element. The wrapper is written only when m_Rules is set.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetContactDataRulesResponse extends BaseResponse
{
    public GetContactDataRulesResponse()
    {
        mCategory = MessageCategory.CONTACTS;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_Rules != null)
        {
            writer.WriteStartElement("rules");
            m_Rules.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    public void DeserializeProperties(String strXml)
    {
        String rulesXml = GetElement(strXml, "rules");
        if(mLastElementFound != false)
        {
            int posrulesXml = FindLastIndexOfElement(strXml, "rules");
            if(posrulesXml != -1)
            {
                posrulesXml = posrulesXml + 1;
                strXml = strXml.substring(posrulesXml);
            }

            // An empty rules element builds nothing, so to a caller a missing element and an empty
            // one both leave m_Rules null on a fresh response.
            if(!rulesXml.equals(""))
            {
                m_Rules = new ContactDataRules();
                m_Rules.DeserializeProperties(rulesXml);
            }
        }
    }

    public ContactDataRules m_Rules;
}
