/*
 * Writes a session's statistics as XML and reads them back: a session id followed by up to four
 * nested blocks, audio and video in each direction. SerializeProperties writes the id and then
 * each non-null block in a fixed order, and each block fills in its own content.
 * DeserializeProperties searches for the same elements in that same order, moving its search
 * window forward past each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SessionStatistics extends XMLObject{

	//int sessionId: This element identifies the id of the session.
	public int m_nSessionId = -1;
	//MediaSessionStatistics AudioRxstatistics: Media statistics for Audio Rx stream
	public MediaSessionStatistics m_AudioRxstatistics;
	//MediaSessionStatistics AudioTxstatistics: Media statistics for Audio Tx stream
	public MediaSessionStatistics m_AudioTxstatistics;
	//VideoSessionStatistics VideoRxstatistics: Media statistics for Video Rx stream
	public VideoSessionStatistics m_VideoRxstatistics;
	//VideoSessionStatistics VideoTxstatistics: Media statistics for Video Tx stream
	public VideoSessionStatistics m_VideoTxstatistics;

	/**
	 * The id is always written, even when it is still -1. A statistics block is written only when
	 * its field is non-null, and it is wrapped in an element named after the field.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter xtw)
	{
		xtw.WriteElementString("sessionId", Integer.toString(m_nSessionId));
		if(null != m_AudioRxstatistics)
		{
			xtw.WriteStartElement("AudioRxstatistics");
			m_AudioRxstatistics.SerializeProperties(xtw);
			xtw.WriteEndElement();
		}
		if(null != m_AudioTxstatistics)
		{
			xtw.WriteStartElement("AudioTxstatistics");
			m_AudioTxstatistics.SerializeProperties(xtw);
			xtw.WriteEndElement();
		}
		if(null != m_VideoRxstatistics)
		{
			xtw.WriteStartElement("VideoRxstatistics");
			m_VideoRxstatistics.SerializeProperties(xtw);
			xtw.WriteEndElement();
		}
		if(null != m_VideoTxstatistics)
		{
			xtw.WriteStartElement("VideoTxstatistics");
			m_VideoTxstatistics.SerializeProperties(xtw);
			xtw.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String sXml)
	{
		// After each element found, the text is cut past that element's last occurrence
		m_nSessionId = GetElementAsInt(sXml, "sessionId");
		// The substring is taken only when the element was found. A missing element leaves the
		// text unchanged for the next lookup, and its field keeps its current value.
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "sessionId");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
		}
		
		String ArxStat = GetElement(sXml, "AudioRxstatistics");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "AudioRxstatistics");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
			// A block that is present but empty creates no object, so the field stays as it was,
			// which is null on a new instance.
			if (!ArxStat.equals("")){
				m_AudioRxstatistics = new MediaSessionStatistics();
				m_AudioRxstatistics.DeserializeProperties(ArxStat);
			}
		}
		
		String AtxStat = GetElement(sXml, "AudioTxstatistics");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "AudioTxstatistics");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
			if (!AtxStat.equals("")){
				m_AudioTxstatistics = new MediaSessionStatistics();
				m_AudioTxstatistics.DeserializeProperties(AtxStat);
			}
		}
		
		String VrxStat = GetElement(sXml, "VideoRxstatistics");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "VideoRxstatistics");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
			// Video blocks are parsed into VideoSessionStatistics, while the two audio blocks
			// above use MediaSessionStatistics.
			if (!VrxStat.equals("")){
				m_VideoRxstatistics = new VideoSessionStatistics();
				m_VideoRxstatistics.DeserializeProperties(VrxStat);
			}
		}
		
		String VtxStat = GetElement(sXml, "VideoTxstatistics");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sXml, "VideoTxstatistics");
			if(nIndex != -1)
			{
				sXml = sXml.substring(nIndex + 1);
			}
			if (!VtxStat.equals("")){
				m_VideoTxstatistics = new VideoSessionStatistics();
				m_VideoTxstatistics.DeserializeProperties(VtxStat);
			}
		}
	}

}
