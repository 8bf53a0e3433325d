/*
 * Session-category event describing an established connection, converted to and from XML through
 * the BaseMessage helpers. Several optional values travel with a companion Specified flag:
 * SerializeProperties emits the value only when its flag is set, and DeserializeProperties sets
 * the flag from whether the element was found. The nested LineAppearance and the MediaType value
 * are instead optional by being null. Reads follow the write order and trim the input after each
 * element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class EstablishedEvent extends BaseMessage {
	public EstablishedEvent() {
		super();
		mCategory = MessageCategory.SESSION;
	}
	
	public int m_nConnectionId = -1;
	public int m_nConferenceId = -1;
	/**
	 * Each Specified flag gates whether its partner field is written, so setting the value alone
	 * without the flag leaves it out of the XML.
	 */
	public boolean m_bConferenceIdSpecified = false;
	public String m_sGsid;
	public boolean m_bGsidSpecified = false;
	public String m_sRemoteUserName;
	public LineAppearance m_LineAppearance;
	public boolean m_bIsFocus = false;
	public boolean m_bAudioSecure = false;
	public boolean m_bAudioSecureSpecified = false;
	public boolean m_bVideoSecure = false;
	public boolean m_bVideoSecureSpecified = false;
	public boolean m_bE2ESecurityIndication = false;
	public boolean m_bE2ESecurityIndicationSpecified = false;
    public boolean m_bRemoteSession = false;
	public MediaType m_eMediaType;

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		if (m_bConferenceIdSpecified) {
			writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		}
		if (m_bGsidSpecified) {
			writer.WriteElementString("gsid", m_sGsid);
		}
		writer.WriteElementString("remoteUserName", m_sRemoteUserName);
		// lineAppearance is wrapped in its own start and end element, and its children come from
		// LineAppearance.SerializeProperties.
		if (m_LineAppearance != null) {
			writer.WriteStartElement("lineAppearance");
			m_LineAppearance.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		// IsFocus and remoteSession have no Specified flag, so they are always written, as "false"
		// when unset.
		writer.WriteElementString("IsFocus", Boolean.toString(m_bIsFocus));
		if (m_bAudioSecureSpecified) {
			writer.WriteElementString("audioSecure", Boolean.toString(m_bAudioSecure));
		}
		if (m_bVideoSecureSpecified) {
			writer.WriteElementString("videoSecure", Boolean.toString(m_bVideoSecure));
		}
		if (m_bE2ESecurityIndicationSpecified) {
			writer.WriteElementString("E2ESecurityIndication", Boolean.toString(m_bE2ESecurityIndication));
		}
		writer.WriteElementString("remoteSession", Boolean.toString(m_bRemoteSession));

		// The enum's toString supplies the element text, which is what the read side later hands
		// to MediaType.fromString.
		if (m_eMediaType != null) {
			writer.WriteElementString("mediaType", m_eMediaType.toString());
		}		
	}	
	
	public void DeserializeProperties(String _sXML) {
		String sXML = _sXML;
		int nIndex;
		m_nConnectionId = GetElementAsInt(sXML, "connectionId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "connectionId");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_nConferenceId = GetElementAsInt(sXML, "conferenceId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "conferenceId");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		// The flag is taken from mLastElementFound after the conferenceId lookup, so no other Get
		// call may run between that read and this assignment, or the flag would describe the wrong
		// element.
		m_bConferenceIdSpecified = mLastElementFound;
		m_sGsid = GetElement(sXML, "gsid");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "gsid");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_bGsidSpecified = mLastElementFound;
		m_sRemoteUserName = GetElement(sXML, "remoteUserName");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "remoteUserName");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		// The nested element's inner XML is kept as a string and handed to a new LineAppearance
		// only when it is non-empty, so an empty lineAppearance element leaves m_LineAppearance as
		// it was.
		String sLineAppearance = GetElement(sXML, "lineAppearance");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "lineAppearance");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
			if (!sLineAppearance.equals("")) {
				m_LineAppearance = new LineAppearance();
				m_LineAppearance.DeserializeProperties(sLineAppearance);
			}
		}
		m_bIsFocus = GetElementAsBool(sXML, "IsFocus");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "IsFocus");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_bAudioSecure = GetElementAsBool(sXML, "audioSecure");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "audioSecure");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_bAudioSecureSpecified = mLastElementFound;
		m_bVideoSecure = GetElementAsBool(sXML, "videoSecure");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "videoSecure");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_bVideoSecureSpecified = mLastElementFound;
		m_bE2ESecurityIndication = GetElementAsBool(sXML, "E2ESecurityIndication");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "E2ESecurityIndication");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_bE2ESecurityIndicationSpecified = mLastElementFound;
        m_bRemoteSession = GetElementAsBool(sXML, "remoteSession");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sXML, "remoteSession");
            if (nIndex != -1)
                sXML = sXML.substring(nIndex + 1);
        }
		// The media type is converted only when found. If the element is absent, m_eMediaType
		// stays null in a fresh object and is then omitted on serialization.
		String sTemp = GetElement(sXML, "mediaType");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "mediaType");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
			m_eMediaType = MediaType.fromString(sTemp);
		}
	}
}
