/*
 * Holds the metrics shared by receive and transmit streams: a nested media format, two enums,
 * addresses and ports, and packet, bit-rate, jitter and loss counters. SerializeProperties writes
 * them as child elements in a fixed order and nests MediaFormat's own elements inside a
 * mediaFormat element. DeserializeProperties walks an XML segment in that same order, trimming the
 * segment after each element it finds. The three object-valued members are optional on both sides,
 * while the address strings and every integer are always written.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Common Rx and Tx media metrics. */
public class CommonRxTxMediaMetrics extends XMLObject
{
	/** mediaFormat */
	public MediaFormat m_MediaFormat;
	/** mediaState. */
	public MediaStates m_eMediaState;
	/** srcAddrIP. Source IP address. */
	public String m_sSrcAddrIP;
	/** srcAddrPort. Port number for srcAddrIP. */
	public int m_nSrcAddrPort;
	/** destAddrIP. Destination IP address. */
	public String m_sDestAddrIP;
	/** destAddrPort. Port number for destAddrIP. */
	public int m_nDestAddrPort;
	/** encryption. */
	public EncryptionConfig m_eEncryption;
	/** packetCount. The number of RTP packets. */
	public int m_nPacketCount;
	/** rtcpPacketCount. The number of RTCP packets. */
	public int m_nRtcpPacketCount;
	/** targetBitRate. Target media bit rate. */
	public int m_nTargetBitRate;
	/** actualBitRate. Actual media bit rate. */
	public int m_nActualBitRate;
	/** jitter. Stream jitter. */
	public int m_nJitter;
	/** packetLossTotal. */
	public int m_nPacketLossTotal;
	/** packetLossFraction. */
	public int m_nPacketLossFraction;
	
	public CommonRxTxMediaMetrics()
	{
		// The integers start at -1 to mark them unset and are written as "-1" if never assigned.
		// The format, the two enums and the address strings start null.
		m_nSrcAddrPort = -1;
		m_nDestAddrPort = -1;
		m_nPacketCount = -1;
		m_nRtcpPacketCount = -1;
		m_nTargetBitRate = -1;
		m_nActualBitRate = -1;
		m_nJitter = -1;
		m_nPacketLossTotal = -1;
		m_nPacketLossFraction = -1;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		// The nested format is wrapped in its own start and end element and is written by
		// MediaFormat itself. A null format omits the element entirely.
		if(m_MediaFormat != null)
		{
			xmlWriter.WriteStartElement("mediaFormat");
			m_MediaFormat.SerializeProperties(xmlWriter);
			xmlWriter.WriteEndElement();
		}
		// mediaState and encryption are written only when set, using each enum's toString text.
		// DeserializeProperties passes that text to the matching enum's fromString.
		if(m_eMediaState != null)
			xmlWriter.WriteElementString("mediaState", m_eMediaState.toString());
		// The address strings are written with no null check, unlike the three object-valued
		// members above.
		xmlWriter.WriteElementString("srcAddrIP", m_sSrcAddrIP);
		xmlWriter.WriteElementString("srcAddrPort", Integer.toString(m_nSrcAddrPort));
		xmlWriter.WriteElementString("destAddrIP", m_sDestAddrIP);
		xmlWriter.WriteElementString("destAddrPort", Integer.toString(m_nDestAddrPort));
		if(m_eEncryption != null)
			xmlWriter.WriteElementString("encryption", m_eEncryption.toString());
		xmlWriter.WriteElementString("packetCount", Integer.toString(m_nPacketCount));
		xmlWriter.WriteElementString("rtcpPacketCount", Integer.toString(m_nRtcpPacketCount));
		xmlWriter.WriteElementString("targetBitRate", Integer.toString(m_nTargetBitRate));
		xmlWriter.WriteElementString("actualBitRate", Integer.toString(m_nActualBitRate));
		xmlWriter.WriteElementString("jitter", Integer.toString(m_nJitter));
		xmlWriter.WriteElementString("packetLossTotal", Integer.toString(m_nPacketLossTotal));
		xmlWriter.WriteElementString("packetLossFraction", Integer.toString(m_nPacketLossFraction));
	}
	
	@Override
	public void DeserializeProperties(String sXmlSegment)
	{
		int nElementLocation;
		String sTempString;
		
		// The text that GetElement yields for mediaFormat is parsed by a new MediaFormat only when
		// the element was found and that text is non-empty. Otherwise m_MediaFormat keeps its
		// prior value.
		sTempString = GetElement(sXmlSegment, "mediaFormat");
		if(mLastElementFound)
		{
			// The segment is cut one character past the position FindLastIndexOfElement reports,
			// so every later lookup searches only the remaining text. This is why the reads below
			// have to follow the write order of SerializeProperties.
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "mediaFormat");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
			
			if(!sTempString.equals(""))
			{
				m_MediaFormat = new MediaFormat();
				m_MediaFormat.DeserializeProperties(sTempString);
			}
		}
		
		sTempString = GetElement(sXmlSegment, "mediaState");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "mediaState");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
			
			// The enum is set only when the element was found, so a missing mediaState leaves the
			// field null on a fresh object.
			m_eMediaState = MediaStates.fromString(sTempString);
		}
		
		// Unlike the optional members, the strings and integers from here on are assigned from the
		// lookup whether or not their element exists.
		m_sSrcAddrIP = GetElement(sXmlSegment, "srcAddrIP");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "srcAddrIP");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		m_nSrcAddrPort = GetElementAsInt(sXmlSegment, "srcAddrPort");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "srcAddrPort");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		m_sDestAddrIP = GetElement(sXmlSegment, "destAddrIP");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "destAddrIP");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		m_nDestAddrPort = GetElementAsInt(sXmlSegment, "destAddrPort");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "destAddrPort");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		sTempString = GetElement(sXmlSegment, "encryption");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "encryption");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
			
			// As with mediaState, encryption is parsed only when present and is otherwise left as
			// it was.
			m_eEncryption = EncryptionConfig.fromString(sTempString);
		}
		
		m_nPacketCount = GetElementAsInt(sXmlSegment, "packetCount");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "packetCount");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		m_nRtcpPacketCount = GetElementAsInt(sXmlSegment, "rtcpPacketCount");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "rtcpPacketCount");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		m_nTargetBitRate = GetElementAsInt(sXmlSegment, "targetBitRate");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "targetBitRate");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		m_nActualBitRate = GetElementAsInt(sXmlSegment, "actualBitRate");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "actualBitRate");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		m_nJitter = GetElementAsInt(sXmlSegment, "jitter");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "jitter");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		m_nPacketLossTotal = GetElementAsInt(sXmlSegment, "packetLossTotal");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "packetLossTotal");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		// packetLossFraction is the last element written, so it is also read last.
		m_nPacketLossFraction = GetElementAsInt(sXmlSegment, "packetLossFraction");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "packetLossFraction");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
	}
}
