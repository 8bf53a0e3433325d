package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SerializeProperties and DeserializeProperties must list elements in the same order, because each
 * read searches only the text left after the previous element found.
 */
public class SessionRejectedEvent extends BaseMessage{
/* Message: an incoming session on a line appearance is rejected.
 * Remote user information is provided.
 * The missedCallEntry property indicates whether the session generated a missed call entry.
 */
	public SessionRejectedEvent()
	{
		super();
		// Set after super() so the SESSION category replaces any value the base constructor
		// assigns.
		super.mCategory = MessageCategory.SESSION;
	}

	//int connectionId: Identifies the SIP line appearance (aka connection) of this session.
	public int m_nConnectionId = -1;
	//MediaType mediaType: Media category of this session.
	public MediaType m_eMediaType;
	//String remoteAddress: The SIP uniform resource identifier (URI) representing the remote party.
	public String m_sRemoteAddress;
	//String remoteUserExtension: Dialable extension "user" of the remote party. Specified only if available.
	public String m_sRemoteUserExtension;
	/**
	 * Each Specified flag marks an optional element. The element is written only when the flag is
	 * true, and deserialization sets the flag from whether the element was present.
	 */
	public boolean m_bRemoteUserExtensionSpecified = false;
	//String remoteUserName: Display name of the remote user.
	public String m_sRemoteUserName;
	//int remoteUserContactId: ID of the presence contact matching this session.
	public int m_nRemoteUserContactId = -1;
	public boolean m_bRemoteUserContactIdSpecified = false;
	//String subject: Subject of this session.
	public String m_sSubject;
	//boolean remoteSession: true if this session is associated with a remote user.
	public boolean m_bRemoteSession = false;
	//boolean idPrivacySet: Identifies if identity of caller is being withheld.
	public boolean m_bIdPrivacySet = false;
	//int lineAppearanceId: Identifies the SIP line appearance instance.
	public int m_nLineAppearanceId = -1;
	//String lineAppearanceOwner: User name of the owner of the line appearance used on this session.
	public String m_sLineAppearanceOwner;
	public boolean m_bLineAppearanceOwnerSpecified = false;
	//RedirectReason redirectReason: The redirect reason, if the session was redirected.
	public RedirectReason m_eRedirectReason;
	//String redirectName: The redirect name, if the session was redirected.
	public String m_sRedirectName;
	public boolean m_bRedirectNameSpecified = false;
	//String redirectNumber: The redirect number, if the session was redirected.
	public String m_sRedirectNumber;
	public boolean m_bRedirectNumberSpecified = false;
	//PropertyList propertyList: Proprietary properties specific to the PBX.
	public SingleProperty[] m_PropertyList;
	//int ringMode: Integer representing the ring mode.
	public int m_nRingMode = -1;
	public boolean m_bRingModeSpecified = false;
	//boolean missedCallEntry: Flag indicating that the session generated a missed call entry.
	public boolean m_bMissedCallEntry = false;

	@Override
	public void SerializeProperties(XmlTextWriter xtw)
	{
		// connectionId is always written, so an event that was never filled in sends -1.
		xtw.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		// Enum fields have no Specified flag; a null value leaves the element out entirely.
		if(null != m_eMediaType)
		{
			xtw.WriteElementString("mediaType", m_eMediaType.toString());
		}
		xtw.WriteElementString("remoteAddress", m_sRemoteAddress);
		if(m_bRemoteUserExtensionSpecified)
		{
			xtw.WriteElementString("remoteUserExtension", m_sRemoteUserExtension);
		}
		xtw.WriteElementString("remoteUserName", m_sRemoteUserName);
		if(m_bRemoteUserContactIdSpecified)
		{
			xtw.WriteElementString("remoteUserContactId", Integer.toString(m_nRemoteUserContactId));
		}
		xtw.WriteElementString("subject", m_sSubject);
		xtw.WriteElementString("remoteSession", Boolean.toString(m_bRemoteSession));
		xtw.WriteElementString("idPrivacySet", Boolean.toString(m_bIdPrivacySet));
		xtw.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));
		if(m_bLineAppearanceOwnerSpecified)
		{
			xtw.WriteElementString("lineAppearanceOwner", m_sLineAppearanceOwner);
		}
		if(null != m_eRedirectReason)
		{
			xtw.WriteElementString("redirectReason", m_eRedirectReason.toString());
		}
		if(m_bRedirectNameSpecified)
		{
			xtw.WriteElementString("redirectName", m_sRedirectName);
		}
		if(m_bRedirectNumberSpecified)
		{
			xtw.WriteElementString("redirectNumber", m_sRedirectNumber);
		}
		if(null != m_PropertyList)
		{
			xtw.WriteStartElement("propertyList");
			for(SingleProperty object : m_PropertyList)
			{
				// Null entries are skipped, so after a round trip the array holds only the
				// non-null properties and may be shorter.
				if(null != object)
				{
					xtw.WriteStartElement("property");
					object.SerializeProperties(xtw);
					xtw.WriteEndElement();
				}
			}
			xtw.WriteEndElement();
		}
		if(m_bRingModeSpecified)
		{
			xtw.WriteElementString("ringMode", Integer.toString(m_nRingMode));
		}
		xtw.WriteElementString("missedCallEntry", Boolean.toString(m_bMissedCallEntry));
	}

	@Override
	public void DeserializeProperties(String sXml)
	{
		// After each element found, the text is cut past that element's last occurrence
		m_nConnectionId = GetElementAsInt(sXml, "connectionId");
		// When connectionId is missing the text is not cut, and the next lookup searches the whole
		// message.
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "connectionId");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		// mediaType is assigned only when the element is found; otherwise it keeps its previous
		// value, which is null on a fresh event.
		String sMediaType = GetElement(sXml, "mediaType");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "mediaType");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
			m_eMediaType = MediaType.fromString(sMediaType);
		}
		m_sRemoteAddress = GetElement(sXml, "remoteAddress");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "remoteAddress");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_sRemoteUserExtension = GetElement(sXml, "remoteUserExtension");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "remoteUserExtension");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		// Read right after the remoteUserExtension lookups, before the next GetElement call
		// changes mLastElementFound.
		m_bRemoteUserExtensionSpecified = mLastElementFound;
		m_sRemoteUserName = GetElement(sXml, "remoteUserName");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "remoteUserName");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_nRemoteUserContactId = GetElementAsInt(sXml, "remoteUserContactId");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "remoteUserContactId");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_bRemoteUserContactIdSpecified = mLastElementFound;
		m_sSubject = GetElement(sXml, "subject");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "subject");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_bRemoteSession = GetElementAsBool(sXml, "remoteSession");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "remoteSession");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_bIdPrivacySet = GetElementAsBool(sXml, "idPrivacySet");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "idPrivacySet");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_nLineAppearanceId = GetElementAsInt(sXml, "lineAppearanceId");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "lineAppearanceId");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_sLineAppearanceOwner = GetElement(sXml, "lineAppearanceOwner");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "lineAppearanceOwner");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_bLineAppearanceOwnerSpecified = mLastElementFound;
		String sRedirectReason = GetElement(sXml, "redirectReason");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "redirectReason");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
			m_eRedirectReason = RedirectReason.fromString(sRedirectReason);
		}
		m_sRedirectName = GetElement(sXml, "redirectName");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "redirectName");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_bRedirectNameSpecified = mLastElementFound;
		m_sRedirectNumber = GetElement(sXml, "redirectNumber");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "redirectNumber");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_bRedirectNumberSpecified = mLastElementFound;
		// Cutting past propertyList's last occurrence also drops anything that came before it. For
		// example, if ringMode arrived ahead of propertyList, it would be cut away and
		// m_bRingModeSpecified would end false.
		String sPropertyListXml = GetElement(sXml, "propertyList");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "propertyList");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		// Properties are parsed from the extracted propertyList text, not from the rest of the
		// message.
		String[] sPropertyList = GetElements(sPropertyListXml, "property");
		if(mLastElementFound && (null != sPropertyList))
		{
			// A new array is sized to the number of property entries, and each entry is parsed
			// into its own SingleProperty.
			m_PropertyList = new SingleProperty[sPropertyList.length];
			for(int i = 0; i < sPropertyList.length; i++)
			{
				m_PropertyList[i] = new SingleProperty();
				m_PropertyList[i].DeserializeProperties(sPropertyList[i]);
			}
		}
		m_nRingMode = GetElementAsInt(sXml, "ringMode");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "ringMode");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		m_bRingModeSpecified = mLastElementFound;
		m_bMissedCallEntry = GetElementAsBool(sXml, "missedCallEntry");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "missedCallEntry");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
	}

}
