/*
 * Holds transmit-side audio metrics: an optional shared receive/transmit group, one int value and
 * an optional transmit group. They are serialized in that order and read back in that order by
 * advancing a cursor string past each element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AudioTxMediaMetrics extends XMLObject {

	public AudioTxMediaMetrics() {
	}

	public CommonRxTxMediaMetrics m_CommonRxTx;
	/**
	 * Defaults to -1 and is always written, so an unset value goes out as -1.
	 */
	public int m_nAudioOnlyRxTx = -1;
	public CommonTxMediaMetrics m_CommonTx;

	public void SerializeProperties(XmlTextWriter xmlOut) {
		if( m_CommonRxTx != null )
		{
			xmlOut.WriteStartElement("commonRxTx");
			m_CommonRxTx.SerializeProperties(xmlOut);
			xmlOut.WriteEndElement();
		}
		xmlOut.WriteElementString("audioOnlyRxTx", Integer.toString(m_nAudioOnlyRxTx));
		if( m_CommonTx != null )
		{
			xmlOut.WriteStartElement("commonTx");
			m_CommonTx.SerializeProperties(xmlOut);
			xmlOut.WriteEndElement();
		}
	}

	public void DeserializeProperties(String xml) {

		String xmlLeft = xml;
		
		String commonRxTxXml = GetElement(xmlLeft, "commonRxTx");
		if(mLastElementFound)
		{
			String elementName = "commonRxTx";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
			// Empty wrapper text leaves the nested field null on a fresh object; only non-empty
			// text builds a new group and parses its inner XML.
			if( !commonRxTxXml.equals("") )
			{
				m_CommonRxTx = new CommonRxTxMediaMetrics();
				m_CommonRxTx.DeserializeProperties(commonRxTxXml);
			}
		}
		m_nAudioOnlyRxTx = GetElementAsInt(xmlLeft, "audioOnlyRxTx");
		if(mLastElementFound)
		{
			String elementName = "audioOnlyRxTx";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
		}
		String commonTxXml = GetElement(xmlLeft, "commonTx");
		if(mLastElementFound)
		{
			String elementName = "commonTx";
			int nLastIndex = FindLastIndexOfElement(xmlLeft, elementName);
			if(nLastIndex != -1)
				xmlLeft = xmlLeft.substring(nLastIndex + 1);
			// The transmit group follows the same rule: it is built only when its element is found
			// and non-empty, and otherwise the field keeps its prior value.
			if( !commonTxXml.equals("")  )
			{
				m_CommonTx = new CommonTxMediaMetrics();
				m_CommonTx.DeserializeProperties(commonTxXml);
			}
		}
	}
}
