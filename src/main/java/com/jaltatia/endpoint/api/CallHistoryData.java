/*
 * Holds one call history record and converts it to and from XML through the XMLObject
 * serialization hooks. SerializeProperties writes the scalar fields as child elements and writes
 * remote users, properties, events and redirect data as wrapped nested elements, skipping null
 * entries. DeserializeProperties reads the fields back in the same order. After each element it
 * finds, it cuts the input string past that element, so later lookups only see the text that
 * follows; the element order in both methods therefore has to stay the same. The inherited
 * mLastElementFound flag, checked after every lookup, decides whether the string is cut and
 * whether nested objects are built.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CallHistoryData extends XMLObject
{
    /**
     * When null, no remoteUsers element is written. Null entries inside the array are skipped, so
     * a round trip can return a shorter array with shifted indices.
     */
    public RemoteUser[] m_RemoteUsers;
    /**
     * The -1 defaults here and on the next two fields are what gets serialized if nothing assigns
     * them first.
     */
    public int m_nCallHistoryId = -1;
    public long m_nStartTime = -1;
    public long m_nDuration = -1;
    public String m_sType;
    public boolean m_bIncoming = false;
    public boolean m_bMissed = false;
    public boolean m_bEntryEnded = false;
    public boolean m_bIsConference = false;
    public boolean m_bIsGroupPage = false;
    public boolean m_bIsSOCall = false;
    public String m_sLineAppearanceOwner;
    /**
     * Gates whether lineAppearanceOwner is written at all. DeserializeProperties sets it from
     * whether that element was present, so an absent owner and a present but empty one stay
     * distinct across a round trip.
     */
    public boolean m_bLineAppearanceOwnerSpecified = false;
    /**
     * Property data specific for a particular History Record
     */
    public SingleProperty[] m_Properties;
    /**
     * Call (Media) history event details
     */
    public HistoryEventData[] m_Events;
    /**
     * The call redirection information
     */
    public CallRedirectionData m_RedirectData; // may be null
    /**
     * The instant message of the entry.
     */
    public String m_sInstantMsg;

    /**
     * The XMPP id of the remote user.
     */
    public String m_sXmppId;
    public boolean m_bIsPrivacyEnabled = false;
    public boolean m_bIsRemoteSession= false;

	/**
	 * The dialog id of the entry.
	 */
    public String m_sDialogID;
    public boolean m_bIsFinalDialogId = false;
    
    /**
     * -1 until set, and written as "-1" in that case.
     */
    public int m_nLineId = -1; 
    /**
     * Number of missed instant messages for this entry. Initially it is 0
     */
    public int m_nMissedIM = 0;
    
    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // This is written first because DeserializeProperties looks for callHistoryId before
        // anything else and cuts the string after it.
        xmlWriter.WriteElementString("callHistoryId", Integer.toString(m_nCallHistoryId));

        // The wrapper is written even for a zero-length array, which reads back as found with no
        // remoteUser children.
        if (m_RemoteUsers != null)
        {
            xmlWriter.WriteStartElement("remoteUsers");
            for (RemoteUser user : m_RemoteUsers)
            {
                if (user != null)
                {
                    xmlWriter.WriteStartElement("remoteUser");
                    user.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
            xmlWriter.WriteEndElement();
        }
        xmlWriter.WriteElementString("startTime", Long.toString(m_nStartTime));
        xmlWriter.WriteElementString("duration", Long.toString(m_nDuration));
        xmlWriter.WriteElementString("type", m_sType);
        xmlWriter.WriteElementString("incoming", Boolean.toString(m_bIncoming));
        xmlWriter.WriteElementString("missed", Boolean.toString(m_bMissed));
        xmlWriter.WriteElementString("entryEnded", Boolean.toString(m_bEntryEnded));
        xmlWriter.WriteElementString("isConference", Boolean.toString(m_bIsConference));
        xmlWriter.WriteElementString("isGroupPage", Boolean.toString(m_bIsGroupPage));
        xmlWriter.WriteElementString("isSOCall", Boolean.toString(m_bIsSOCall));
        // m_sLineAppearanceOwner is ignored on output unless the flag is set.
        if (m_bLineAppearanceOwnerSpecified)
            xmlWriter.WriteElementString("lineAppearanceOwner", m_sLineAppearanceOwner);
        if (m_Properties != null)
        {
            xmlWriter.WriteStartElement("properties");
            for (SingleProperty property : m_Properties)
            {
                if (property != null)
                {
                    xmlWriter.WriteStartElement("property");
                    property.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
            xmlWriter.WriteEndElement();
        }
        if (m_Events != null)
        {
            xmlWriter.WriteStartElement("events");
            for (HistoryEventData data : m_Events)
            {
                if (data != null)
                {
                    xmlWriter.WriteStartElement("event");
                    data.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();
                }
            }
            xmlWriter.WriteEndElement();
        }
        // A null m_RedirectData omits the element, which leaves the field null again when the XML
        // is read back.
        if (m_RedirectData != null)
        {
            xmlWriter.WriteStartElement("redirectData");
            m_RedirectData.SerializeProperties(xmlWriter);
            xmlWriter.WriteEndElement();
        }
        // Unlike the nested data, these string fields are written unconditionally, including when
        // they are null.
        xmlWriter.WriteElementString("instantMsg", m_sInstantMsg);
        xmlWriter.WriteElementString("xmppId", m_sXmppId);
        xmlWriter.WriteElementString("isPrivacyEnabled", Boolean.toString(m_bIsPrivacyEnabled));
        xmlWriter.WriteElementString("isRemoteSession", Boolean.toString(m_bIsRemoteSession));
        xmlWriter.WriteElementString("dialogID", m_sDialogID);
        xmlWriter.WriteElementString("isFinalDialogId", Boolean.toString(m_bIsFinalDialogId));
        xmlWriter.WriteElementString("lineId", Integer.toString(m_nLineId));
        xmlWriter.WriteElementString("missedIM", Integer.toString(m_nMissedIM));
    }

    @Override
    public void DeserializeProperties(String s)
    {
        // The field is assigned whether or not the element was found, so its -1 default is
        // replaced by whatever the getter returns for a missing element. The same holds for every
        // scalar field below.
        m_nCallHistoryId = GetElementAsInt(s, "callHistoryId");
        if (mLastElementFound)
        {
            // Cutting at the returned index plus one drops this element from the remaining text.
            // For example, an index of 20 leaves s starting at position 21, so the next lookup
            // cannot match anything that appeared earlier.
            int nIndex = FindLastIndexOfElement(s, "callHistoryId");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        // The remote user fragments are parsed from sContent, the inner text of the wrapper, not
        // from s, so the string can be cut before the list itself is read.
        String sContent = GetElement(s, "remoteUsers");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "remoteUsers");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        // This call refreshes mLastElementFound, so the following check is about remoteUser
        // children, not about the wrapper.
        String[] saContents = GetElements(sContent, "remoteUser");
        if (mLastElementFound)
        {
            // If the children are reported found but the array is null, m_RemoteUsers keeps its
            // previous value.
            if (saContents != null)
            {
                m_RemoteUsers = new RemoteUser[saContents.length];
                for (int i=0; i<saContents.length; i++)
                {
                    // Each fragment gets its own new RemoteUser, so the array length equals the
                    // number of fragments returned.
                    m_RemoteUsers[i] = new RemoteUser();
                    m_RemoteUsers[i].DeserializeProperties(saContents[i]);
                }
            }
        }
        m_nStartTime = GetElementAsLong(s, "startTime");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "startTime");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_nDuration = GetElementAsLong(s, "duration");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "duration");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_sType = GetElement(s, "type");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "type");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_bIncoming = GetElementAsBool(s, "incoming");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "incoming");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_bMissed = GetElementAsBool(s, "missed");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "missed");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_bEntryEnded = GetElementAsBool(s, "entryEnded");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "entryEnded");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_bIsConference = GetElementAsBool(s, "isConference");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "isConference");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_bIsGroupPage = GetElementAsBool(s, "isGroupPage");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "isGroupPage");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_bIsSOCall = GetElementAsBool(s, "isSOCall");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "isSOCall");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_sLineAppearanceOwner = GetElement(s, "lineAppearanceOwner");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "lineAppearanceOwner");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        // This records whether lineAppearanceOwner was present. It must be read here, before the
        // properties lookup refreshes the flag.
        m_bLineAppearanceOwnerSpecified = mLastElementFound;
        sContent = GetElement(s, "properties");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "properties");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        // saContents is reused for each nested list. It is only stored when the flag for this call
        // is set.
        saContents = GetElements(sContent, "property");
        if (mLastElementFound)
        {
            if (saContents != null)
            {
                m_Properties = new SingleProperty[saContents.length];
                for (int i=0; i<saContents.length; i++)
                {
                    m_Properties[i] = new SingleProperty();
                    m_Properties[i].DeserializeProperties(saContents[i]);
                }
            }
        }
        sContent = GetElement(s, "events");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "events");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        // Events follow the same pattern as remote users and properties: the wrapper is cut from s
        // and the children are read from its content.
        saContents = GetElements(sContent, "event");
        if (mLastElementFound)
        {
            if (saContents != null)
            {
                m_Events = new HistoryEventData[saContents.length];
                for (int i=0; i<saContents.length; i++)
                {
                    m_Events[i] = new HistoryEventData();
                    m_Events[i].DeserializeProperties(saContents[i]);
                }
            }
        }
        sContent = GetElement(s, "redirectData");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "redirectData");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
            // A redirectData element with empty content leaves m_RedirectData unchanged, so it
            // stays null on a fresh object.
            if (!sContent.equals(""))
            {
                m_RedirectData = new CallRedirectionData();
                m_RedirectData.DeserializeProperties(sContent);
            }
        }
        m_sInstantMsg = GetElement(s, "instantMsg");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "instantMsg");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_sXmppId = GetElement(s, "xmppId");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "xmppId");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_bIsPrivacyEnabled = GetElementAsBool(s, "isPrivacyEnabled");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "isPrivacyEnabled");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_bIsRemoteSession = GetElementAsBool(s, "isRemoteSession");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "isRemoteSession");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        // The dialog id is read before isFinalDialogId because that is their order in the
        // serialized output.
        m_sDialogID = GetElement(s, "dialogID");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "dialogID");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_bIsFinalDialogId = GetElementAsBool(s, "isFinalDialogId");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "isFinalDialogId");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        m_nLineId = GetElementAsInt(s, "lineId");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "lineId");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
        // missedIM is the last element the serializer writes, so it is the last one read here.
        m_nMissedIM = GetElementAsInt(s, "missedIM");
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(s, "missedIM");
            if (nIndex != -1)
                s = s.substring(nIndex+1);
        }
    }
}
