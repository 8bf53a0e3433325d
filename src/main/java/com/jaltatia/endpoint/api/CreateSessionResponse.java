/*
 * Holds the result of a session-creation request and converts it to and from XML under the SESSION
 * category. SerializeProperties writes targetId, connectionId, remoteAddress and requestURL on
 * every call, and writes the two optional elements only when their Specified flags are true.
 * DeserializeProperties reads the elements in that same order, trims the input past each one it
 * finds, and sets each flag from whether its element was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * m_nTargetId starts at -2, unlike the -1 used for the other ids, so an unset target is written as
 * -2.
 */
public class CreateSessionResponse extends BaseResponse
{
	// propReq: targetId, int
	public int m_nTargetId = -2;
	// propReq: connectionId, int
	public int m_nConnectionId = -1;
	// propReq: remoteAddress
	public String m_sRemoteAddress;
	// propOpt: remoteUserExtension
	public String m_sRemoteUserExtension;
	public boolean m_bRemoteUserExtensionSpecified = false;
	// propOpt: request url
	public String m_sRequestURL;
	// propOpt: remoteUserContactId
	public int m_nRemoteUserContactId = -1;
	public boolean m_bRemoteUserContactIdSpecified = false;

	/**
	 * Class constructor
	 */
	public CreateSessionResponse()
	{
		super();
		this.mCategory = MessageCategory.SESSION;
	}

	/** {@inheritDoc} */
	@Override public void SerializeProperties(XmlTextWriter writer)
	{
		// Properties
		writer.WriteElementString("targetId", Integer.toString(m_nTargetId));
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		writer.WriteElementString("remoteAddress", m_sRemoteAddress);
		if (m_bRemoteUserExtensionSpecified) {
			writer.WriteElementString("remoteUserExtension", m_sRemoteUserExtension);
		}
		writer.WriteElementString("requestURL", m_sRequestURL);
		if (m_bRemoteUserContactIdSpecified) {
			writer.WriteElementString("remoteUserContactId", Integer.toString(m_nRemoteUserContactId));
		}
	}

	/** {@inheritDoc} */
	@Override public void DeserializeProperties(String sXML)
	{
		int nIndex = 0;
	
		// Properties
		m_nTargetId = GetElementAsInt(sXML, "targetId");
		// targetId is read again from the text remaining after its returned position, and that
		// second read sets the final value.
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "targetId");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
				m_nTargetId = GetElementAsInt(sXML, "targetId");
			}
		}
		m_nConnectionId = GetElementAsInt(sXML, "connectionId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "connectionId");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_sRemoteAddress = GetElement(sXML, "remoteAddress");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "remoteAddress");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_sRemoteUserExtension = GetElement(sXML, "remoteUserExtension");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "remoteUserExtension");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		// A missing remoteUserExtension clears the flag, so a reserialized response omits the
		// element instead of writing a stale value.
		m_bRemoteUserExtensionSpecified = mLastElementFound;
		m_sRequestURL = GetElement(sXML, "requestURL");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "requestURL");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_nRemoteUserContactId = GetElementAsInt(sXML, "remoteUserContactId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "remoteUserContactId");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		// remoteUserContactId follows the same rule: the id is written later only if this lookup
		// found it.
		m_bRemoteUserContactIdSpecified = mLastElementFound;
	}
}
