/*
 * Reply giving the local user's current presence in the PRESENCE category, as one PresenceData
 * wrapped in a presence element. Nothing is written when m_Presence is null.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetCurrentLocalUserPresenceResponse extends BaseResponse
{
    public GetCurrentLocalUserPresenceResponse()
    {
        mCategory = MessageCategory.PRESENCE;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_Presence != null)
        {
            writer.WriteStartElement("presence");
            m_Presence.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    public void DeserializeProperties(String strXml)
    {
        String presenceXml = GetElement(strXml, "presence");
        if(mLastElementFound != false)
        {
            int posPresenceXml = FindLastIndexOfElement(strXml, "presence");
            if(posPresenceXml != -1)
            {
                posPresenceXml = posPresenceXml + 1;
                strXml = strXml.substring(posPresenceXml);
            }

            // An empty presence element builds no PresenceData, so m_Presence keeps its prior
            // value, which is null on a fresh response, and a null presence is never written back.
            if(!presenceXml.equals(""))
            {
                m_Presence = new PresenceData();
                m_Presence.DeserializeProperties(presenceXml);
            }
        }
    }

    public PresenceData m_Presence;
}
