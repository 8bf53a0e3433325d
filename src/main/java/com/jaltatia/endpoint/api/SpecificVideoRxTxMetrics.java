/*
 * Per-direction video statistics: target and actual frame rate, fast-update count, octet count and
 * resolution, all held as integers. Every field is always written as decimal text in a fixed
 * order. DeserializeProperties follows that order, trimming its input past each element it finds
 * so later lookups scan only the remaining text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SpecificVideoRxTxMetrics extends XMLObject {
	public int m_nTargetFrameRate;
	public int m_nActualFrameRate;
	public int m_nFastUpdateCount;
	public int m_nOctetCount;
	public int m_nResolutionWidth;
	public int m_nResolutionHeight;

	/**
	 * -1 stands for a metric not yet filled in; it is written as "-1" if left unchanged, so a
	 * reader cannot tell it from an explicit -1.
	 */
	public SpecificVideoRxTxMetrics ()
	{
		m_nTargetFrameRate = -1;
		m_nActualFrameRate = -1;
		m_nFastUpdateCount = -1;
		m_nOctetCount = -1;
		m_nResolutionWidth = -1;
		m_nResolutionHeight = -1;
	}

	@Override
	public void SerializeProperties(XmlTextWriter theWriter) {
		theWriter.WriteElementString("targetFrameRate", Integer.toString(m_nTargetFrameRate));
		theWriter.WriteElementString("actualFrameRate", Integer.toString(m_nActualFrameRate));
		theWriter.WriteElementString("fastUpdateCount", Integer.toString(m_nFastUpdateCount));
		// Held in an int, so the count is limited to Integer.MAX_VALUE, 2147483647.
		theWriter.WriteElementString("octetCount", Integer.toString(m_nOctetCount));
		theWriter.WriteElementString("resolutionWidth", Integer.toString(m_nResolutionWidth));
		theWriter.WriteElementString("resolutionHeight", Integer.toString(m_nResolutionHeight));
	}

	@Override
	public void DeserializeProperties(String theStr) {
		int endOfStartElement;

		// Each field takes the getter's result whether or not its element exists, so the -1
		// defaults do not survive parsing.
		m_nTargetFrameRate = GetElementAsInt(theStr, "targetFrameRate");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "targetFrameRate");
			// Example: with only resolutionWidth and resolutionHeight present, the first four
			// lookups fail and leave theStr whole, and the last two still match in order.
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_nActualFrameRate = GetElementAsInt(theStr, "actualFrameRate");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "actualFrameRate");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_nFastUpdateCount = GetElementAsInt(theStr, "fastUpdateCount");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "fastUpdateCount");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_nOctetCount = GetElementAsInt(theStr, "octetCount");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "octetCount");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_nResolutionWidth = GetElementAsInt(theStr, "resolutionWidth");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "resolutionWidth");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_nResolutionHeight = GetElementAsInt(theStr, "resolutionHeight");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "resolutionHeight");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
	}

}
