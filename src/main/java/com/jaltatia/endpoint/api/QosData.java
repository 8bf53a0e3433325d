/*
 * Describes QoS parameters for one media type and carries them as XML through XMLObject: DSCP and
 * 802.1p tags, a port range, RTCP monitoring and RSVP reservation options. SerializeProperties
 * emits the fields as child elements in a fixed order and skips the two enum fields when they are
 * null. DeserializeProperties reads them in that same order from a working string that is trimmed
 * past each element it finds. The enum fields are converted with MediaType.fromString and
 * QosRSVPType.fromString only when their element is present, so an absent element leaves them at
 * their prior value, which is null for a fresh object.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class QosData
	extends
		XMLObject
{

	public MediaType m_eMediaType;
	/**
	 * Every scalar field is serialized without a check, so these -1 and false defaults are what
	 * gets written for fields never assigned.
	 */
	public int m_nTag8021p = -1;
	public int m_nDscp = -1;
	public int m_nPortLow = -1;
	public int m_nPortHigh = -1;
	public boolean m_bRtcpEnabled = false;
	/**
	 * Written without a null check, unlike the two enum fields.
	 */
	public String m_sRtcpMonitorAddress;
	public int m_nRtcpMonitorPort = -1;
	public int m_nRtcpPeriod = -1;
	public boolean m_bRsvpEnabled = false;
	public QosRSVPType m_eRsvpType;
	public int m_nRsvpRefreshInterval = -1;
	public boolean m_bRsvpFailedRetryReservation = false;
	
	public QosData()
	{
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		// When mediaType is unset, no element is written, and DeserializeProperties then leaves
		// m_eMediaType untouched on read.
		if(m_eMediaType != null)
			xmlWriter.WriteElementString("mediaType", m_eMediaType.toString());
		xmlWriter.WriteElementString("tag8021p", Integer.toString(m_nTag8021p));
		xmlWriter.WriteElementString("dscp", Integer.toString(m_nDscp));
		xmlWriter.WriteElementString("portLow",  Integer.toString(m_nPortLow));
		xmlWriter.WriteElementString("portHigh",  Integer.toString(m_nPortHigh));
		xmlWriter.WriteElementString("rtcpEnabled", Boolean.toString(m_bRtcpEnabled));
		xmlWriter.WriteElementString("rtcpMonitorAddress", m_sRtcpMonitorAddress);
		xmlWriter.WriteElementString("rtcpMonitorPort", Integer.toString(m_nRtcpMonitorPort));
		xmlWriter.WriteElementString("rtcpPeriod",  Integer.toString(m_nRtcpPeriod));
		xmlWriter.WriteElementString("rsvpEnabled", Boolean.toString(m_bRsvpEnabled));
		if(m_eRsvpType != null)
			xmlWriter.WriteElementString("rsvpType", m_eRsvpType.toString());
		xmlWriter.WriteElementString("rsvpRefreshInterval",  Integer.toString(m_nRsvpRefreshInterval));
		xmlWriter.WriteElementString("rsvpFailedRetryReservation", Boolean.toString(m_bRsvpFailedRetryReservation));		
	}

	@Override
	public void DeserializeProperties(String xmlString)
	{		
		// Cursor into the input. Each element is searched for only in the text left after the
		// previous element found, so the order here must match SerializeProperties.
		String sCurrentXml = xmlString;

		// mediaType
		String sMediaType = GetElement(sCurrentXml, "mediaType");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "mediaType");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
			m_eMediaType = MediaType.fromString(sMediaType);
		}
		
		// tag8021p
		m_nTag8021p = GetElementAsInt(sCurrentXml, "tag8021p");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "tag8021p");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}
		
		// dscp
		m_nDscp = GetElementAsInt(sCurrentXml, "dscp");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "dscp");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}

		// portLow
		m_nPortLow = GetElementAsInt(sCurrentXml, "portLow");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "portLow");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}
		
		// portHigh
		m_nPortHigh = GetElementAsInt(sCurrentXml, "portHigh");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "portHigh");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}

		// rtcpEnabled
		m_bRtcpEnabled = GetElementAsBool(sCurrentXml, "rtcpEnabled");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "rtcpEnabled");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}
		
		// rtcpMonitorAddress
		m_sRtcpMonitorAddress = GetElement(sCurrentXml, "rtcpMonitorAddress");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "rtcpMonitorAddress");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}
		
		// rtcpMonitorPort
		m_nRtcpMonitorPort = GetElementAsInt(sCurrentXml, "rtcpMonitorPort");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "rtcpMonitorPort");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}
		
		// rtcpPeriod
		m_nRtcpPeriod = GetElementAsInt(sCurrentXml, "rtcpPeriod");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "rtcpPeriod");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}
		
		// rsvpEnabled
		m_bRsvpEnabled = GetElementAsBool(sCurrentXml, "rsvpEnabled");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "rsvpEnabled");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}
		
		// rsvpType
		String sRsvpType = GetElement(sCurrentXml, "rsvpType");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "rsvpType");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
			// QosRSVPType.fromString returns UNDEFINED for any text other than "controlled" or
			// "gauranteed", including an empty element.
			m_eRsvpType = QosRSVPType.fromString(sRsvpType);
		}
		
		// rsvpRefreshInterval
		m_nRsvpRefreshInterval = GetElementAsInt(sCurrentXml, "rsvpRefreshInterval");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "rsvpRefreshInterval");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}
		
		// rsvpFailedRetryReservation
		m_bRsvpFailedRetryReservation = GetElementAsBool(sCurrentXml, "rsvpFailedRetryReservation");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "rsvpFailedRetryReservation");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}
	}
}
