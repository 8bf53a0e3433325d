/*
 * Carries an incoming session notification (category SESSION) and converts it to and from XML
 * elements. SerializeProperties writes the fields as flat child elements in a fixed order, with a
 * nested element for the line appearance and a wrapper that holds one "property" element per list
 * entry. DeserializeProperties reads the same elements back in that same order, shrinking the text
 * after each hit so that later lookups search only what follows. Optional values travel with a
 * paired boolean "Specified" flag that decides whether the element is written and records whether
 * it was present when read.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class IncomingSessionEvent extends BaseMessage {
	public IncomingSessionEvent() {
		super();
		// The category is set after the base constructor runs, so it replaces whatever the base
		// class assigned.
		mCategory = MessageCategory.SESSION;
	}
	
	/**
	 * These are initial values only: DeserializeProperties overwrites both plain int ids with
	 * whatever GetElementAsInt returns, even when the element is absent.
	 */
	public int m_nConnectionId = -1;
	public int m_nTargetId = -2;
	public MediaType m_eMediaType;
	public String m_sMediaTypeString;
	public String m_sRemoteAddress;
	public String m_sRemoteUserExtension;
	/**
	 * Each boolean ending in "Specified" pairs with the field just above it. It gates writing that
	 * element and is set from the lookup result on reading, so the paired value alone does not
	 * show whether the element was present.
	 */
	public boolean m_bRemoteUserExtensionSpecified = false;
	public String m_sRemoteUserName;
	public int m_nRemoteUserContactId = -1;
	public boolean m_bRemoteUserContactIdSpecified = false;
	public String m_sSubject;
	/**
	 * Booleans without a Specified flag, such as this one, idPrivacySet and m_bVdnRedirected, are
	 * written on every call and overwritten on every read.
	 */
	public boolean m_bRemoteSession = false;
	public boolean m_bIdPrivacySet = false;
	public LineAppearance m_LineAppearance;
	public CallType m_eCallType;
	public RedirectReason m_eRedirectReason;
	public String m_sRedirectName;
	public boolean m_bRedirectNameSpecified = false;
	public String m_sRedirectNumber;
	public boolean m_bRedirectNumberSpecified = false;
	/**
	 * A null array means no "propertyList" element is written. Null entries inside the array are
	 * skipped, so a round trip can return a shorter array than was sent.
	 */
	public SingleProperty [] m_PropertyList;
	public int m_nRingMode = -1;
	public boolean m_bRingModeSpecified = false;
	public int m_nRingDelay = -1;
	public boolean m_bRingDelaySpecified = false;
	public int m_nNumberOfRings = -1;
	public boolean m_bNumberOfRingsSpecified = false;
	public boolean m_bVdnRedirected = false;
	public int m_nCallState = -1;
	public boolean m_bCallStateSpecified = false;
	public String m_sUuiInfo;
	public boolean m_bUuiInfoSpecified = false;
	public String m_sCollectedDigits;
	public boolean m_bCollectedDigitsSpecified = false;
	public String m_sReasonText;
	public boolean m_bReasonTextSpecified = false;
	public String m_sRemoteUserId;
	public boolean m_bRemoteUserIdSpecified = false;
	public String m_sGsid;
	public boolean m_bGsidSpecified = false;
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		// The two ids are written on every call, so a reader always sees them, including the
		// initial -1 and -2 when they were never set.
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		writer.WriteElementString("targetId", Integer.toString(m_nTargetId));
		// Enums and nested objects are guarded by a null check rather than a flag. A null value
		// simply omits the element, and on reading the field is assigned only if the element is
		// found.
		if (m_eMediaType != null) {
			writer.WriteElementString("mediaType", m_eMediaType.toString());
		}
		// Plain strings are written even when null; what the writer emits in that case depends on
		// XmlTextWriter.
		writer.WriteElementString("mediaTypeString", m_sMediaTypeString);
		writer.WriteElementString("remoteAddress", m_sRemoteAddress);
		if (m_bRemoteUserExtensionSpecified) {
			writer.WriteElementString("remoteUserExtension", m_sRemoteUserExtension);
		}
		writer.WriteElementString("remoteUserName", m_sRemoteUserName);
		if (m_bRemoteUserContactIdSpecified) {
			writer.WriteElementString("remoteUserContactId", Integer.toString(m_nRemoteUserContactId));
		}
		writer.WriteElementString("subject", m_sSubject);
		writer.WriteElementString("remoteSession", Boolean.toString(m_bRemoteSession));
		writer.WriteElementString("idPrivacySet", Boolean.toString(m_bIdPrivacySet));
		// The nested object writes its own children between the "lineAppearance" start and end
		// tags, so WriteEndElement must follow to close the element.
		if (m_LineAppearance != null) {
			writer.WriteStartElement("lineAppearance");
			m_LineAppearance.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if (m_eCallType != null) {
			writer.WriteElementString("callType", m_eCallType.toString());
		}
		if (m_eRedirectReason != null) {
			writer.WriteElementString("redirectReason", m_eRedirectReason.toString());
		}
		if (m_bRedirectNameSpecified) {
			writer.WriteElementString("redirectName", m_sRedirectName);
		}
		if (m_bRedirectNumberSpecified) {
			writer.WriteElementString("redirectNumber", m_sRedirectNumber);
		}
		// The items are wrapped: "propertyList" encloses one "property" element per non-null
		// entry. DeserializeProperties relies on this shape by splitting the items out of the
		// wrapper's content.
		if (m_PropertyList != null) {
			writer.WriteStartElement("propertyList");
			for (SingleProperty tmp : m_PropertyList) {
				if (tmp != null) {
					writer.WriteStartElement("property");
					tmp.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
			writer.WriteEndElement();
		}
		if (m_bRingModeSpecified) {
			writer.WriteElementString("ringMode", Integer.toString(m_nRingMode));
		}
		if (m_bRingDelaySpecified) {
			writer.WriteElementString("ringDelay", Integer.toString(m_nRingDelay));
		}
		if (m_bNumberOfRingsSpecified) {
			writer.WriteElementString("numberOfRings", Integer.toString(m_nNumberOfRings));
		}
		// "VdnRedirected" and "CallState" are capitalised differently from the neighbouring
		// elements. DeserializeProperties uses exactly the same spelling, so both methods must
		// change together.
		writer.WriteElementString("VdnRedirected", Boolean.toString(m_bVdnRedirected));
		if (m_bCallStateSpecified) {
			writer.WriteElementString("CallState", Integer.toString(m_nCallState));
		}
		if (m_bUuiInfoSpecified) {
			writer.WriteElementString("uuiInfo", m_sUuiInfo);
		}
		if (m_bCollectedDigitsSpecified) {
			writer.WriteElementString("collectedDigits", m_sCollectedDigits);
		}
		if (m_bReasonTextSpecified) {
			writer.WriteElementString("reasonText", m_sReasonText);
		}
		if (m_bRemoteUserIdSpecified) {
			writer.WriteElementString("remoteUserId", m_sRemoteUserId);
		}
		// This element is written last and read last, matching the order DeserializeProperties
		// expects.
		if (m_bGsidSpecified) {
			writer.WriteElementString("gsid", m_sGsid);
		}		
	}

	@Override
	public void DeserializeProperties(String messageContent) {
		// Each value is looked up first. When mLastElementFound is set, the text is cut just past
		// the position FindLastIndexOfElement reports, so the next lookup searches only the
		// remainder. The reads therefore follow the order in which SerializeProperties writes the
		// elements.
		m_nConnectionId = GetElementAsInt(messageContent, "connectionId");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "connectionId");
			// A -1 index leaves the text untouched, so the next lookup still searches all of the
			// remaining content.
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_nTargetId = GetElementAsInt(messageContent, "targetId");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "targetId");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		// The enum text is converted only when the element was found. Otherwise m_eMediaType keeps
		// its current value, which is null on a fresh instance.
		String tmp = GetElement(messageContent, "mediaType");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "mediaType");
			if (index != -1) messageContent = messageContent.substring(index + 1);
			m_eMediaType = MediaType.fromString(tmp);
		}
		m_sMediaTypeString = GetElement(messageContent, "mediaTypeString");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "mediaTypeString");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_sRemoteAddress = GetElement(messageContent, "remoteAddress");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "remoteAddress");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_sRemoteUserExtension = GetElement(messageContent, "remoteUserExtension");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "remoteUserExtension");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		// Records whether "remoteUserExtension" was present, and SerializeProperties later uses
		// this to decide whether to write it back.
		m_bRemoteUserExtensionSpecified = mLastElementFound;
		m_sRemoteUserName = GetElement(messageContent, "remoteUserName");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "remoteUserName");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_nRemoteUserContactId = GetElementAsInt(messageContent, "remoteUserContactId");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "remoteUserContactId");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bRemoteUserContactIdSpecified = mLastElementFound;
		m_sSubject = GetElement(messageContent, "subject");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "subject");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bRemoteSession = GetElementAsBool(messageContent, "remoteSession");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "remoteSession");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bIdPrivacySet = GetElementAsBool(messageContent, "idPrivacySet");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "idPrivacySet");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		// The nested LineAppearance is built only when the element is present and its content is
		// not the empty string. Otherwise m_LineAppearance keeps its current value.
		tmp = GetElement(messageContent, "lineAppearance");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "lineAppearance");
			if (index != -1) messageContent = messageContent.substring(index + 1);
			if (!tmp.equals("")) {
				m_LineAppearance = new LineAppearance();
				m_LineAppearance.DeserializeProperties(tmp);
			}
		}
		tmp = GetElement(messageContent, "callType");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "callType");
			if (index != -1) messageContent = messageContent.substring(index + 1);
			m_eCallType = CallType.fromString(tmp);
		}
		tmp = GetElement(messageContent, "redirectReason");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "redirectReason");
			if (index != -1) messageContent = messageContent.substring(index + 1);
			m_eRedirectReason = RedirectReason.fromString(tmp);
		}
		m_sRedirectName = GetElement(messageContent, "redirectName");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "redirectName");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bRedirectNameSpecified = mLastElementFound;
		m_sRedirectNumber = GetElement(messageContent, "redirectNumber");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "redirectNumber");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bRedirectNumberSpecified = mLastElementFound;
		// The wrapper is looked up in the main text, but the "property" items are then split out
		// of the wrapper content in tmp, not out of the main text.
		tmp = GetElement(messageContent, "propertyList");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "propertyList");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		String [] split = GetElements(tmp, "property");
		// mLastElementFound is checked after GetElements, so it concerns the "property" lookup
		// rather than the wrapper. The array is rebuilt with one new SingleProperty per split
		// item.
		if (mLastElementFound && split != null) {
			m_PropertyList = new SingleProperty [split.length];
			for (int i = 0; i < split.length; i++) {
				m_PropertyList[i] = new SingleProperty();
				m_PropertyList[i].DeserializeProperties(split[i]);
			}
		}
		// When the property list was found, the text has been cut past it, so the ring settings
		// are searched only in what follows the list.
		m_nRingMode = GetElementAsInt(messageContent, "ringMode");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "ringMode");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bRingModeSpecified = mLastElementFound;
		m_nRingDelay = GetElementAsInt(messageContent, "ringDelay");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "ringDelay");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bRingDelaySpecified = mLastElementFound;
		m_nNumberOfRings = GetElementAsInt(messageContent, "numberOfRings");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "numberOfRings");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bNumberOfRingsSpecified = mLastElementFound;
		// There is no Specified flag here, so an absent element still overwrites m_bVdnRedirected
		// with whatever GetElementAsBool returns.
		m_bVdnRedirected = GetElementAsBool(messageContent, "VdnRedirected");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "VdnRedirected");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_nCallState = GetElementAsInt(messageContent, "CallState");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "CallState");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bCallStateSpecified = mLastElementFound;
		m_sUuiInfo = GetElement(messageContent, "uuiInfo");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "uuiInfo");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bUuiInfoSpecified = mLastElementFound;
		m_sCollectedDigits = GetElement(messageContent, "collectedDigits");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "collectedDigits");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bCollectedDigitsSpecified = mLastElementFound;
		m_sReasonText = GetElement(messageContent, "reasonText");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "reasonText");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bReasonTextSpecified = mLastElementFound;
		m_sRemoteUserId = GetElement(messageContent, "remoteUserId");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "remoteUserId");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bRemoteUserIdSpecified = mLastElementFound;
		m_sGsid = GetElement(messageContent, "gsid");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "gsid");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		// After the last read, a field whose element was absent holds either its prior value or
		// the getter's result, depending on whether its assignment above is conditional.
		m_bGsidSpecified = mLastElementFound;
	}
}
