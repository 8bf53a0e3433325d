/*
 * Signaling-service status reply in the SIGNAL category, written and read as flat XML child
 * elements through the BaseResponse serialization hooks. SerializeProperties emits the status,
 * four flags and one signalingManagerList element per manager. DeserializeProperties reads them
 * back in that same order, cutting the input past each element it finds so the next lookup starts
 * after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SignalingServiceStatusResponse extends BaseResponse {
	public ServiceAvailabilityStatus m_eStatus;
	public boolean m_bPrimary;
	public boolean m_bASTCapable;
	public boolean m_bFailover;
	public boolean m_bCallStateActive;
	public SignalingManagerInformation [] m_SignalingManagerList;

	/**
	 * These defaults hold only for a freshly built object; DeserializeProperties assigns all four
	 * flags from the boolean getter whether or not each element was found.
	 */
	public SignalingServiceStatusResponse ()
	{
		m_bPrimary = true;
		m_bASTCapable = true;
		m_bFailover = false;
		m_bCallStateActive = true;

		mCategory = MessageCategory.SIGNAL;
	}

	@Override
	public void SerializeProperties(XmlTextWriter theWriter) {


		// A null status is left out of the XML entirely, and the reader then leaves m_eStatus
		// unassigned.
		if ( m_eStatus != null ) {
			theWriter.WriteElementString("status", m_eStatus.toString());
		}
		theWriter.WriteElementString("primary", Boolean.toString(m_bPrimary));
		theWriter.WriteElementString("ASTCapable", Boolean.toString(m_bASTCapable));
		theWriter.WriteElementString("failover", Boolean.toString(m_bFailover));
		theWriter.WriteElementString("callStateActive", Boolean.toString(m_bCallStateActive));
		// Each non-null manager gets its own wrapper element holding its properties; null slots
		// are dropped, so three entries with one null produce two elements.
		if ( m_SignalingManagerList != null ) {
			for (SignalingManagerInformation object : m_SignalingManagerList) {
				if ( object != null ) {
					theWriter.WriteStartElement("signalingManagerList");
					object.SerializeProperties(theWriter);
					theWriter.WriteEndElement();
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String theStr) {
		String strTmp;
		String[] elements;

		strTmp = GetElement(theStr, "status");
		if ( mLastElementFound ) {
			int endOfStartElement;
			endOfStartElement = FindLastIndexOfElement(theStr, "status");
			if (endOfStartElement != -1) {
				// Example: if the returned index is 40, substring(41) keeps only the text after
				// it, so later lookups cannot rematch the status.
				theStr = theStr.substring(endOfStartElement+1);
			}
			m_eStatus = ServiceAvailabilityStatus.fromString(strTmp);
		}
		m_bPrimary = GetElementAsBool(theStr, "primary");
		if (mLastElementFound) {
			int endOfStartElement=FindLastIndexOfElement( theStr, "primary");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_bASTCapable = GetElementAsBool(theStr, "ASTCapable");
		if (mLastElementFound) {
			int endOfStartElement=FindLastIndexOfElement( theStr, "ASTCapable");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_bFailover = GetElementAsBool(theStr, "failover");
		if (mLastElementFound) {
			int endOfStartElement=FindLastIndexOfElement( theStr, "failover");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		m_bCallStateActive = GetElementAsBool(theStr, "callStateActive");
		if (mLastElementFound) {
			int endOfStartElement=FindLastIndexOfElement( theStr, "callStateActive");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
		elements = GetElements(theStr, "signalingManagerList");
		if ( mLastElementFound ) {
			int endOfStartElement;
			endOfStartElement = FindLastIndexOfElementsList(theStr,"signalingManagerList", 0);
			if (endOfStartElement != -1) {
				theStr = theStr.substring(endOfStartElement+1);
			}
			if ( elements != null ) {
				// The array is rebuilt at the size GetElements returned, and each entry parses its
				// own element text; when no list is found, the field keeps its prior value.
				m_SignalingManagerList = new SignalingManagerInformation[elements.length];
				for( int i = 0; i < elements.length; i++ ) {
					m_SignalingManagerList[i] = new SignalingManagerInformation();
					m_SignalingManagerList[i].DeserializeProperties(elements[i]);
				}
			}
		}
	}

}
