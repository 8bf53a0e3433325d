/*
 * Holds the transmit-side RTP 802.1p tag and DSCP value. Both are written as two child elements
 * and read back in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Common Tx media data. */
public class CommonTxMediaMetrics extends XMLObject
{
	/** rtp8021pTag. The RTP 802.1p tag setting. */
	public int m_nRtp8021pTag;
	/** rtpDSCPVal. The RTP DSCP value. */
	public int m_nRtpDSCPVal;
	
	public CommonTxMediaMetrics()
	{
		// -1 stands for unset and is written out as "-1", since both values are always serialized.
		m_nRtp8021pTag = -1;
		m_nRtpDSCPVal = -1;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		xmlWriter.WriteElementString("rtp8021pTag", Integer.toString(m_nRtp8021pTag));
		xmlWriter.WriteElementString("rtpDSCPVal", Integer.toString(m_nRtpDSCPVal));
	}
	
	@Override
	public void DeserializeProperties(String sXmlSegment)
	{
		int nElementLocation;
		
		// Once rtp8021pTag is found, the segment is trimmed past it, so the rtpDSCPVal lookup sees
		// only the text after it; swapping the two reads would break that.
		m_nRtp8021pTag = GetElementAsInt(sXmlSegment, "rtp8021pTag");
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "rtp8021pTag");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
		
		m_nRtpDSCPVal = GetElementAsInt(sXmlSegment, "rtpDSCPVal");	
		if(mLastElementFound)
		{
			nElementLocation = FindLastIndexOfElement(sXmlSegment, "rtpDSCPVal");
			if (nElementLocation != -1)
				sXmlSegment = sXmlSegment.substring(nElementLocation + 1);
		}
	}
}
