/*
 * Holds receive-side audio media metrics and converts them to and from XML child elements through
 * the XMLObject helpers. SerializeProperties writes each metric in a fixed order and nests the two
 * shared metric groups under their own wrapper elements when they are set. DeserializeProperties
 * reads the same elements in that same order, moving a cursor string forward after each one it
 * finds. Both methods must therefore keep one element order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AudioRxMediaMetrics extends XMLObject {

	public AudioRxMediaMetrics() {
	}

	public CommonRxTxMediaMetrics m_CommonRxTx;
	/**
	 * Every int metric starts at -1 and is written even when it was never set, so an unset value
	 * goes out as the text -1.
	 */
	public int m_nAudioOnlyRxTx = -1;
	public CommonRxMediaMetrics m_CommonRx;
	public RemoteSilenceSupState m_eRemoteSilenceSupp;
	public int m_nRecvNetworkQuality = -1;
	public int m_nRecvSamplesPerPkt = -1;
	public int m_nDroppedPackets = -1;
	public int m_nDiscardedPackets = -1;
	public int m_nCatchupPackets = -1;
	public int m_nCorruptPackets = -1;
	public int m_nQueuedBuffersMR = -1;

	public void SerializeProperties(XmlTextWriter xmlOut) {
		// A nested group is written only when it is non-null, inside its own wrapper element, and
		// the group writes its own children within it.
		if( m_CommonRxTx != null )
		{
			xmlOut.WriteStartElement("commonRxTx");
			m_CommonRxTx.SerializeProperties(xmlOut);
			xmlOut.WriteEndElement();
		}
		xmlOut.WriteElementString("audioOnlyRxTx", Integer.toString(m_nAudioOnlyRxTx));
		if( m_CommonRx != null )
		{
			xmlOut.WriteStartElement("commonRx");
			m_CommonRx.SerializeProperties(xmlOut);
			xmlOut.WriteEndElement();
		}
		// The enum is written from its toString text only when it is set; reading it back passes
		// that same text to fromString.
		if( m_eRemoteSilenceSupp != null )
			xmlOut.WriteElementString("remoteSilenceSupp", m_eRemoteSilenceSupp.toString());
		xmlOut.WriteElementString("recvNetworkQuality", Integer.toString(m_nRecvNetworkQuality));
		xmlOut.WriteElementString("recvSamplesPerPkt", Integer.toString(m_nRecvSamplesPerPkt));
		xmlOut.WriteElementString("droppedPackets", Integer.toString(m_nDroppedPackets));
		xmlOut.WriteElementString("discardedPackets", Integer.toString(m_nDiscardedPackets));
		xmlOut.WriteElementString("catchupPackets", Integer.toString(m_nCatchupPackets));
		xmlOut.WriteElementString("corruptPackets", Integer.toString(m_nCorruptPackets));
		xmlOut.WriteElementString("queuedBuffersMR", Integer.toString(m_nQueuedBuffersMR));
	}

	public void DeserializeProperties(String xml) {
		// xmlLeft is the unread remainder. After each element that is found, it is cut to the text
		// after the index FindLastIndexOfElement returns, so every later lookup searches only what
		// follows.
		String xmlLeft = xml;
		String commonRxTxXml = GetElement(xmlLeft, "commonRxTx");
		// mLastElementFound is read straight after the lookup it reports on, before any other
		// lookup runs and can change it.
		if(mLastElementFound)
		{
			String elementName = "commonRxTx";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
			// A found but empty wrapper leaves m_CommonRxTx as it was. Non-empty text makes a
			// fresh object parse only the wrapper's inner text.
			if( !commonRxTxXml.equals("") )
			{
				m_CommonRxTx = new CommonRxTxMediaMetrics();
				m_CommonRxTx.DeserializeProperties(commonRxTxXml);
			}
		}
		
		// The int takes whatever GetElementAsInt returns, whether the element is found or not;
		// only the cursor advance depends on the element being found.
		m_nAudioOnlyRxTx = GetElementAsInt(xmlLeft, "audioOnlyRxTx");
		if(mLastElementFound)
		{
			String elementName = "audioOnlyRxTx";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		
		String commonRxXml = GetElement(xmlLeft, "commonRx");
		if(mLastElementFound)
		{
			String elementName = "commonRx";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
			if( !commonRxXml.equals("") )
			{
				m_CommonRx = new CommonRxMediaMetrics();
				m_CommonRx.DeserializeProperties(commonRxXml);
			}
		}
		String remoteSilSuppStr = GetElement(xmlLeft, "remoteSilenceSupp");
		if(mLastElementFound)
		{
			String elementName = "remoteSilenceSupp";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
			// The enum is parsed only when its element was found; otherwise m_eRemoteSilenceSupp
			// keeps its previous value, which is null on a fresh object.
			m_eRemoteSilenceSupp = RemoteSilenceSupState.fromString(remoteSilSuppStr);
		}
		// The remaining counters use the same read-then-advance pattern, in the order
		// SerializeProperties writes them. Moving one here without moving it there leaves its
		// element behind the cursor, where later lookups cannot see it.
		m_nRecvNetworkQuality = GetElementAsInt(xmlLeft, "recvNetworkQuality");
		if(mLastElementFound)
		{
			String elementName = "recvNetworkQuality";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_nRecvSamplesPerPkt = GetElementAsInt(xmlLeft, "recvSamplesPerPkt");
		if(mLastElementFound)
		{
			String elementName = "recvSamplesPerPkt";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_nDroppedPackets = GetElementAsInt(xmlLeft, "droppedPackets");
		if(mLastElementFound)
		{
			String elementName = "droppedPackets";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_nDiscardedPackets = GetElementAsInt(xmlLeft, "discardedPackets");
		if(mLastElementFound)
		{
			String elementName = "discardedPackets";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_nCatchupPackets = GetElementAsInt(xmlLeft, "catchupPackets");
		if(mLastElementFound)
		{
			String elementName = "catchupPackets";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_nCorruptPackets = GetElementAsInt(xmlLeft, "corruptPackets");
		if(mLastElementFound)
		{
			String elementName = "corruptPackets";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		m_nQueuedBuffersMR = GetElementAsInt(xmlLeft, "queuedBuffersMR");
		if(mLastElementFound)
		{
			String elementName = "queuedBuffersMR";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
	}
}
