/*
 * Holds six QoS settings, four flags and two integers, and converts them to and from XML through
 * the XMLObject base. SerializeProperties writes one child element per field in a fixed order.
 * DeserializeProperties reads the fields back in that same order, trimming its working copy of the
 * input past each element it finds, so each later lookup searches only the remaining text. Both
 * methods must keep the same element names and order, or a field that appears before the previous
 * one in the input will not be seen.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class QOSSetting
	extends
		XMLObject
{
	public boolean m_bEnableWLANQoS = false;
	public boolean m_bAutoDwnlQoSParam = false;
	public boolean m_bUseVPN = false;
	public boolean m_bWirelessAdapterPresent = false;

	/**
	 * Both integers start at -1, which is what SerializeProperties writes if they are never
	 * assigned.
	 */
	public int m_nDSCP = -1;
	public int m_nTag8021p = -1;

	// Construction
	public QOSSetting()
	{
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		xmlWriter.WriteElementString("enableWLANQoS", Boolean.toString(m_bEnableWLANQoS));
		xmlWriter.WriteElementString("autoDwnlQoSParam", Boolean.toString(m_bAutoDwnlQoSParam));
		xmlWriter.WriteElementString("useVPN", Boolean.toString(m_bUseVPN));
		xmlWriter.WriteElementString("wirelessAdapterPresent", Boolean.toString(m_bWirelessAdapterPresent));
		xmlWriter.WriteElementString("DSCP", Integer.toString(m_nDSCP));
		xmlWriter.WriteElementString("tag8021p", Integer.toString(m_nTag8021p));
	}

	@Override
	public void DeserializeProperties(String xmlString)
	{
		// Working copy that shrinks as elements are consumed; the caller's string itself is
		// unchanged.
		String sCurrentXml = xmlString;

		// enableWLANQoS
		m_bEnableWLANQoS = GetElementAsBool(sCurrentXml, "enableWLANQoS");
		if (mLastElementFound)
		{
			// Skipping to one past the returned index moves the search start forward for the next
			// field; -1 means no position was returned, so the text is kept whole.
			int nPos = FindLastIndexOfElement(sCurrentXml, "enableWLANQoS");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}

		// autoDwnlQoSParam
		m_bAutoDwnlQoSParam = GetElementAsBool(sCurrentXml, "autoDwnlQoSParam");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "autoDwnlQoSParam");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}

		// useVPN
		m_bUseVPN = GetElementAsBool(sCurrentXml, "useVPN");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "useVPN");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}

		// wirelessAdapterPresent
		m_bWirelessAdapterPresent = GetElementAsBool(sCurrentXml, "wirelessAdapterPresent");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "wirelessAdapterPresent");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}

		// DSCP
		m_nDSCP = GetElementAsInt(sCurrentXml, "DSCP");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "DSCP");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}

		// tag8021p
		m_nTag8021p= GetElementAsInt(sCurrentXml, "tag8021p");
		if (mLastElementFound)
		{
			int nPos = FindLastIndexOfElement(sCurrentXml, "tag8021p");
			if (nPos != -1)
				sCurrentXml = sCurrentXml.substring(nPos + 1);
		}		
	}
}
