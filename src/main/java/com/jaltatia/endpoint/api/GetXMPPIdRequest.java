package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Carries one optional element, SIPURI. Without it, the request is about the logged-in SIP URI.
 */
public class GetXMPPIdRequest extends BaseRequest {

	/// <summary>
	/// The SIP URI to get an XMPP ID for. This must be in the format sip:user@host.
	/// If m_bSIPURISpecified is false, the XMPP ID of the logged-in SIP URI is returned.
	/// </summary>
	
	public String m_sSIPURI;
	/// <summary>
	/// Set to true if you are specifying a SIP URI to get the ID for.
	/// </summary>
	
	public boolean m_bSIPURISpecified = false;

	public GetXMPPIdRequest() {
		mCategory = MessageCategory.PRESENCE;
	}

	/**
	 * The flag, not the string, decides the output: a set m_sSIPURI with the flag false is
	 * dropped.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		// Element 'SIPURI' isn't required. Write it if it's marked Specified.
		if (m_bSIPURISpecified) 
			writer.WriteElementString("SIPURI", m_sSIPURI);
	}

	@Override
	public void DeserializeProperties(String inputXML)
	{
		// Element 'SIPURI' isn't required, but it is marked Specified.
		m_sSIPURI = GetElement(inputXML, "SIPURI");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "SIPURI");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}
		// The flag mirrors presence, so an empty SIPURI element round-trips as specified.
		m_bSIPURISpecified = mLastElementFound; // Set Specified to true also when null value is received
	}


}
