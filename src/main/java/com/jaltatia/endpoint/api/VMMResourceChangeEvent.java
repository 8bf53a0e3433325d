/*
 * Event reporting changed voicemail server settings: server name, display name, mailbox and
 * password, each optional. Every value is paired with a Specified flag. Serialization writes only
 * flagged values, and deserialization sets each flag from whether its element was found, so a
 * round trip keeps the same set of elements. Elements are read in the order serverName,
 * displayName, mailbox, password, with the XML trimmed past each one found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VMMResourceChangeEvent extends BaseMessage
{
    // Member variables.
    public String m_sServerName;
    public boolean m_bServerNameSpecified;
    public String m_sDisplayName;
    public boolean m_bDisplayNameSpecified;
    public String m_sMailbox;
    public boolean m_bMailboxSpecified;
    public String m_sPassword;
    public boolean m_bPasswordSpecified;

    // Constructor
    public VMMResourceChangeEvent()
    {
        m_bServerNameSpecified = false;
        m_bDisplayNameSpecified = false;
        m_bMailboxSpecified = false;
        m_bPasswordSpecified = false;
        // This event uses the VMM category, unlike the voicemail requests and responses above,
        // which use VOICEMAIL.
        mCategory = MessageCategory.VMM;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        // A value set without its flag is not written, while a flag set with a null value still
        // passes null to the writer.
        if (m_bServerNameSpecified)
        {
            writer.WriteElementString("serverName", m_sServerName);
        }
        if (m_bDisplayNameSpecified)
        {
            writer.WriteElementString("displayName", m_sDisplayName);
        }
        if (m_bMailboxSpecified)
        {
            writer.WriteElementString("mailbox", m_sMailbox);
        }
        if (m_bPasswordSpecified)
        {
            writer.WriteElementString("password", m_sPassword);
        }
    }

    public void DeserializeProperties(String xml)
    {
        int index = -1;

        // As each element is found, the XML is cut one past its returned index. If serverName
        // comes after mailbox in the input, mailbox is no longer visible when it is looked up.
        m_sServerName = GetElement(xml, "serverName");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "serverName");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }
        m_bServerNameSpecified = mLastElementFound;

        m_sDisplayName = GetElement(xml, "displayName");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "displayName");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }
        m_bDisplayNameSpecified = mLastElementFound;

        m_sMailbox = GetElement(xml, "mailbox");
        if (mLastElementFound)
        {
            index = FindLastIndexOfElement(xml, "mailbox");
            if (index != -1)
            {
                index = index + 1;
                xml = xml.substring(index);
            }
        }
        m_bMailboxSpecified = mLastElementFound;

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
        // Whenever mLastElementFound is false after the lookup, m_bPasswordSpecified is cleared
        // even if it was set before.
        m_bPasswordSpecified = mLastElementFound;
    }

}
