/*
 * Carries one media session update for a connection and session: the current and previous sending
 * and receiving media parameters, each held as an array of MediaInformation. SerializeProperties
 * writes the two ids, then one wrapper element per non-null array entry, in the order tx, rx,
 * previous tx, previous rx. DeserializeProperties reads them back in that same order, cutting its
 * working string after each found element so every later lookup only sees the text that follows.
 * The constructor tags the message with the MEDIA category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This request is sent in order to update the state of a media session.
 * 
 */
public class UpdateMediaSessionRequest
extends BaseRequest
{
	
	/**
	 * Constructor for objects of type UpdateMediaSessionRequest
 	 */
	public UpdateMediaSessionRequest()
	{
		super();
		// Set after super() so this category is the value left on the new object.
		mCategory =  MessageCategory.MEDIA;
	}

	/**
	 * Serializes properties of the UpdateMediaSessionRequest to XML content.
	 * @param p_xmlWriter XmlTextWriter
	 */
	@Override
	public void SerializeProperties(XmlTextWriter p_xmlWriter)
	{
		// Both ids are always written, even when never set, in which case the default -1 goes out
		// as "-1".
		p_xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		p_xmlWriter.WriteElementString("sessionId", Integer.toString(m_nSessionId));
		// A null array writes nothing for its group, and a null entry inside it is skipped, so an
		// array {a, null, b} yields two txMediaInfo elements and reads back as an array of length
		// 2.
		if (m_TxMediaInfo != null)
		{
			for (MediaInformation mediaInfo : m_TxMediaInfo)
			{
				if (mediaInfo != null)
				{
					// Each entry gets its own wrapper element, and the entry writes its fields
					// inside it.
					p_xmlWriter.WriteStartElement("txMediaInfo");
					
					mediaInfo.SerializeProperties(p_xmlWriter);
					
					p_xmlWriter.WriteEndElement();
				}
			}
		}

		if (m_RxMediaInfo != null)
		{
			for (MediaInformation mediaInfo : m_RxMediaInfo)
			{
				if (mediaInfo != null)
				{
					p_xmlWriter.WriteStartElement("rxMediaInfo");
					
					mediaInfo.SerializeProperties(p_xmlWriter);
					
					p_xmlWriter.WriteEndElement();
				}
			}
		}

		// Previous parameters come after the current ones; the reader depends on this order.
		if (m_TxPreviousMediaInfo != null)
		{
			for (MediaInformation mediaInfo : m_TxPreviousMediaInfo)
			{
				if (mediaInfo != null)
				{
					p_xmlWriter.WriteStartElement("txPreviousMediaInfo");
					
					mediaInfo.SerializeProperties(p_xmlWriter);
					
					p_xmlWriter.WriteEndElement();
				}
			}
		}

		if (m_RxPreviousMediaInfo != null)
		{
			for (MediaInformation mediaInfo : m_RxPreviousMediaInfo)
			{
				if (mediaInfo != null)
				{
					p_xmlWriter.WriteStartElement("rxPreviousMediaInfo");
					
					mediaInfo.SerializeProperties(p_xmlWriter);
					
					p_xmlWriter.WriteEndElement();
				}
			}
		}

	}

	/**
	 * Deserializes properties of the UpdateMediaSessionRequest from XML content.
	 * @param p_sProperties String
	 */
	@Override
	public void DeserializeProperties(String p_sProperties)
	{
		String sTemp = null;

		sTemp = p_sProperties;

		// Fields must be read in the order SerializeProperties writes them, because each found
		// element trims sTemp and anything before the cut can no longer be matched.
		m_nConnectionId = GetElementAsInt(sTemp, "connectionId");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "connectionId");
			
			if (index != -1)
			{
				index++;
				// Keep only the text after the found position, so the next lookup starts past this
				// element.
				sTemp = sTemp.substring(index);
			}			

		}
		m_nSessionId = GetElementAsInt(sTemp, "sessionId");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "sessionId");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
		// When no txMediaInfo is found the existing array is left untouched, so on a new object it
		// stays null.
		String[] sTempTxMediaInfo = null;

		sTempTxMediaInfo = GetElements(sTemp, "txMediaInfo");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElementsList(sTemp, "txMediaInfo", 0);
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

			if (sTempTxMediaInfo != null)
			{
				// A new array replaces any earlier one, sized to the number of strings returned,
				// with one fresh MediaInformation filled from each string.
				m_TxMediaInfo = new MediaInformation[sTempTxMediaInfo.length];
				
				for (int i = 0; i < sTempTxMediaInfo.length; i++)
				{
					m_TxMediaInfo[i] = new MediaInformation();
					
					m_TxMediaInfo[i].DeserializeProperties(sTempTxMediaInfo[i]);
				}
			}
		}
		String[] sTempRxMediaInfo = null;

		sTempRxMediaInfo = GetElements(sTemp, "rxMediaInfo");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElementsList(sTemp, "rxMediaInfo", 0);
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

			if (sTempRxMediaInfo != null)
			{
				m_RxMediaInfo = new MediaInformation[sTempRxMediaInfo.length];
				
				for (int i = 0; i < sTempRxMediaInfo.length; i++)
				{
					m_RxMediaInfo[i] = new MediaInformation();
					
					m_RxMediaInfo[i].DeserializeProperties(sTempRxMediaInfo[i]);
				}
			}
		}
		String[] sTempTxPreviousMediaInfo = null;

		sTempTxPreviousMediaInfo = GetElements(sTemp, "txPreviousMediaInfo");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElementsList(sTemp, "txPreviousMediaInfo", 0);
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

			if (sTempTxPreviousMediaInfo != null)
			{
				m_TxPreviousMediaInfo = new MediaInformation[sTempTxPreviousMediaInfo.length];
				
				for (int i = 0; i < sTempTxPreviousMediaInfo.length; i++)
				{
					m_TxPreviousMediaInfo[i] = new MediaInformation();
					
					m_TxPreviousMediaInfo[i].DeserializeProperties(sTempTxPreviousMediaInfo[i]);
				}
			}
		}
		String[] sTempRxPreviousMediaInfo = null;

		sTempRxPreviousMediaInfo = GetElements(sTemp, "rxPreviousMediaInfo");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElementsList(sTemp, "rxPreviousMediaInfo", 0);
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

			if (sTempRxPreviousMediaInfo != null)
			{
				// Same rebuild as the other groups: length follows the returned strings, not any
				// earlier array.
				m_RxPreviousMediaInfo = new MediaInformation[sTempRxPreviousMediaInfo.length];
				
				for (int i = 0; i < sTempRxPreviousMediaInfo.length; i++)
				{
					m_RxPreviousMediaInfo[i] = new MediaInformation();
					
					m_RxPreviousMediaInfo[i].DeserializeProperties(sTempRxPreviousMediaInfo[i]);
				}
			}
		}
	}

	/**
	 * Unique connection identifier.
	 */
	public int m_nConnectionId = -1;
	/**
	 * Unique session identifier.
	 */
	public int m_nSessionId = -1;
	/**
	 * The TX or sending media parameters.
	 */
	public MediaInformation[] m_TxMediaInfo;
	/**
	 * The RX or receive media parameters.
	 */
	public MediaInformation[] m_RxMediaInfo;
	/**
	 * The previous TX or sending media parameters.
	 */
	public MediaInformation[] m_TxPreviousMediaInfo;
	/**
	 * The previous RX or receive media parameters.
	 */
	public MediaInformation[] m_RxPreviousMediaInfo;
}
