/*
 * Softphone configuration block: SIP and license server addresses, directory server settings and
 * dialing-plan prefixes, all held as strings. Each optional field is paired with a Specified flag.
 * SerializeProperties writes an optional element only when its flag is set, and
 * DeserializeProperties sets each flag from whether that element was found. Elements are read in
 * the order they are written, and the input is trimmed past each one found, so the sequence must
 * stay aligned between the two methods.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SoftphoneSettings extends XMLObject {
	/**
	 * Always written, with no Specified flag, unlike the optional fields below.
	 */
	public String m_sSipServerAddr;
	public String m_sLicenseServerAddr;
	public String m_sLdapServer;
	public String m_sLdapServerPort;
	public String m_sLdapTopDN;
	public String m_sDpOutsideLinePrefix;
	public String m_sDpInternationalPrefix;
	public String m_sDpCountryCode;
	public String m_sDpAreaCode;
	public String m_sDpLongDistancePrefix;
	public String m_sDpLocalCallPrefix;
	/**
	 * Each flag gates its matching string field on output and records that field's presence on
	 * input; a value set without its flag is left out of the XML.
	 */
	public boolean m_bLdapServerSpecified;
	public boolean m_bLdapServerPortSpecified;
	public boolean m_bLdapTopDNSpecified;
	public boolean m_bDpOutsideLinePrefixSpecified;
	public boolean m_bDpInternationalPrefixSpecified;
	public boolean m_bDpCountryCodeSpecified;
	public boolean m_bDpAreaCodeSpecified;
	public boolean m_bDpLongDistancePrefixSpecified;
	public boolean m_bDpLocalCallPrefixSpecified;

	/**
	 * All flags start false, so a new object serializes only the two server addresses until a
	 * caller sets both a value and its flag.
	 */
	public SoftphoneSettings ()
	{
		m_bLdapServerSpecified = false;
		m_bLdapServerPortSpecified = false;
		m_bLdapTopDNSpecified = false;
		m_bDpOutsideLinePrefixSpecified = false;
		m_bDpInternationalPrefixSpecified = false;
		m_bDpCountryCodeSpecified = false;
		m_bDpAreaCodeSpecified = false;
		m_bDpLongDistancePrefixSpecified = false;
		m_bDpLocalCallPrefixSpecified = false;
	}

	@Override
	public void SerializeProperties(XmlTextWriter theWriter) {
		{
			// Written unconditionally, even if never assigned; how a null value is rendered
			// depends on XmlTextWriter.
			theWriter.WriteElementString("sipServerAddr", m_sSipServerAddr);
			theWriter.WriteElementString("licenseServerAddr", m_sLicenseServerAddr);
			// Example: with only m_bDpAreaCodeSpecified set, the output is sipServerAddr,
			// licenseServerAddr and dpAreaCode, in that order.
			if ( m_bLdapServerSpecified )
				theWriter.WriteElementString("ldapServer", m_sLdapServer);
			if ( m_bLdapServerPortSpecified )
				theWriter.WriteElementString("ldapServerPort", m_sLdapServerPort);
			if ( m_bLdapTopDNSpecified )
				theWriter.WriteElementString("ldapTopDN", m_sLdapTopDN);
			if ( m_bDpOutsideLinePrefixSpecified )
				theWriter.WriteElementString("dpOutsideLinePrefix", m_sDpOutsideLinePrefix);
			if ( m_bDpInternationalPrefixSpecified )
				theWriter.WriteElementString("dpInternationalPrefix", m_sDpInternationalPrefix);
			if ( m_bDpCountryCodeSpecified )
				theWriter.WriteElementString("dpCountryCode", m_sDpCountryCode);
			if ( m_bDpAreaCodeSpecified )
				theWriter.WriteElementString("dpAreaCode", m_sDpAreaCode);
			if ( m_bDpLongDistancePrefixSpecified )
				theWriter.WriteElementString("dpLongDistancePrefix", m_sDpLongDistancePrefix);
			if ( m_bDpLocalCallPrefixSpecified )
				theWriter.WriteElementString("dpLocalCallPrefix", m_sDpLocalCallPrefix);
		}
	}

	@Override
	public void DeserializeProperties(String theStr) {
		int endOfStartElement;

		// A missing required address raises no flag; the field just takes the getter's result.
		m_sSipServerAddr = GetElement(theStr, "sipServerAddr");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "sipServerAddr");
			if ( endOfStartElement != -1 ) {
				// Example: a returned index of 25 leaves theStr starting at index 26, just past
				// the sipServerAddr match.
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_sLicenseServerAddr = GetElement(theStr, "licenseServerAddr");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "licenseServerAddr");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		// Each optional block reads its element, trims past it when found, then copies
		// mLastElementFound into the flag, so an absent element clears the flag rather than
		// keeping an earlier true.
		m_sLdapServer = GetElement(theStr, "ldapServer");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "ldapServer");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		// This assignment must come right after its own lookup, because the next GetElement call
		// reuses mLastElementFound for its own element.
		m_bLdapServerSpecified = mLastElementFound;
		m_sLdapServerPort = GetElement(theStr, "ldapServerPort");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "ldapServerPort");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_bLdapServerPortSpecified = mLastElementFound;
		m_sLdapTopDN = GetElement(theStr, "ldapTopDN");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "ldapTopDN");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_bLdapTopDNSpecified = mLastElementFound;
		m_sDpOutsideLinePrefix = GetElement(theStr, "dpOutsideLinePrefix");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "dpOutsideLinePrefix");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_bDpOutsideLinePrefixSpecified = mLastElementFound;
		m_sDpInternationalPrefix = GetElement(theStr, "dpInternationalPrefix");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "dpInternationalPrefix");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_bDpInternationalPrefixSpecified = mLastElementFound;
		m_sDpCountryCode = GetElement(theStr, "dpCountryCode");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "dpCountryCode");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_bDpCountryCodeSpecified = mLastElementFound;
		m_sDpAreaCode = GetElement(theStr, "dpAreaCode");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "dpAreaCode");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_bDpAreaCodeSpecified = mLastElementFound;
		m_sDpLongDistancePrefix = GetElement(theStr, "dpLongDistancePrefix");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "dpLongDistancePrefix");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_bDpLongDistancePrefixSpecified = mLastElementFound;
		m_sDpLocalCallPrefix = GetElement(theStr, "dpLocalCallPrefix");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "dpLocalCallPrefix");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_bDpLocalCallPrefixSpecified = mLastElementFound;
	}

}
