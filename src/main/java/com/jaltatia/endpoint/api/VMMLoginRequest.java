/*
 * Voicemail login request carrying a profile id, user name and password. Serialization always
 * writes all three, the id as decimal text. Deserialization reads them back in the order
 * profileId, username, password, trimming the XML past each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VMMLoginRequest extends BaseRequest
{
    // Member variables.
    public int m_nProfileId;
    public String m_sUsername;
    public String m_sPassword;

    // Constructor
    public VMMLoginRequest()
    {
        // -1 is the unset profile id; since profileId is always written, a request whose id was
        // never set sends -1.
        m_nProfileId = -1;
        mCategory = MessageCategory.VOICEMAIL;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("profileId", Integer.toString(m_nProfileId));
        writer.WriteElementString("username", m_sUsername);
        writer.WriteElementString("password", m_sPassword);
    }

    public void DeserializeProperties(String xml)
    {
        int index = -1;

        // After each found element the text up to just past it is dropped. So username is seen
        // only if it follows profileId, and password only if it follows username.
        m_nProfileId = GetElementAsInt(xml, "profileId");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "profileId");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }

        m_sUsername = GetElement(xml, "username");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "username");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }

        m_sPassword = GetElement(xml, "password");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "password");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }
    }
}
