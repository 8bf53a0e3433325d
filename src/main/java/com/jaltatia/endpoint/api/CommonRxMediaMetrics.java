/*
 * Holds three receive-side measurements, serialized as the child elements oneWayNetworkDelay,
 * packetizationDelay and jitterBufferSize in that order. DeserializeProperties parses them back in
 * the same order from an XML segment, trimming the segment after each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Common Rx media metrics. */
public class CommonRxMediaMetrics extends XMLObject
{
	/** The one-way network delay. */
	public int m_nOneWayNetworkDelay;
	/** The packetization delay. */
	public int m_nPacketizationDelay;
	/** The size of the jitter buffer. */
	public int m_nJitterBufferSize;
	
	public CommonRxMediaMetrics()
	{
		// -1 marks a value that was never set. It is still written as "-1", because
		// SerializeProperties has no presence check.
		m_nOneWayNetworkDelay = -1;
		m_nPacketizationDelay = -1;
		m_nJitterBufferSize = -1;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		xmlWriter.WriteElementString("oneWayNetworkDelay", Integer.toString(m_nOneWayNetworkDelay));
		xmlWriter.WriteElementString("packetizationDelay", Integer.toString(m_nPacketizationDelay));
		xmlWriter.WriteElementString("jitterBufferSize", Integer.toString(m_nJitterBufferSize));
	}
	
	@Override
	public void DeserializeProperties(String sXmlSegment)
	{
		int nElementLocation;
		
		// Each value is assigned from GetElementAsInt whether or not its element exists. When the
		// element is found, the segment is trimmed past the reported position, so later searches
		// see only the remaining text and the read order must follow the write order.
		m_nOneWayNetworkDelay = GetElementAsInt(sXmlSegment, "oneWayNetworkDelay");	
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "oneWayNetworkDelay");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		m_nPacketizationDelay = GetElementAsInt(sXmlSegment, "packetizationDelay");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "packetizationDelay");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		m_nJitterBufferSize = GetElementAsInt(sXmlSegment, "jitterBufferSize");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "jitterBufferSize");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
	}
}
