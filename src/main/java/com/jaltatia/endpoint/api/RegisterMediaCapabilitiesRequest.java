/*
 * Serializes media capabilities for a request tagged with the media category: media formats, an
 * optional screen resolution and crypto suite, RTCP feedback types and four flags. Lists go out as
 * one element per non-null entry, and nested objects as wrapper elements filled by the object's
 * own SerializeProperties. DeserializeProperties reads the fields back in write order, parsing
 * each wrapper's inner text into a new object and slicing the input past every element it finds.
 * That slicing ties read order to write order: moving a write earlier without moving its read
 * leaves the field unread.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RegisterMediaCapabilitiesRequest extends BaseRequest {
	
	public MediaFormat[] m_MediaFormats;
	public boolean m_bForceAll;
	public boolean m_bMultiStreamPayload;
	public VideoSize m_ScreenResolution;
	public CryptoSuiteType m_CryptoSuiteType;
	public boolean m_bPrompting;
	public RtcpFeedback[] m_RtcpFeedbackTypes;
	public boolean m_bActiveTalkerEnabled;
	
	/**
	 * All four flags default to false and are always written, so the receiver sees each of them
	 * even when unset.
	 */
	public RegisterMediaCapabilitiesRequest() {
		mCategory = MessageCategory.MEDIA;
		m_bForceAll = false;
		m_bMultiStreamPayload = false;
		m_bPrompting = false;
		m_bActiveTalkerEnabled = false;
	}
	
	public void SerializeProperties(XmlTextWriter rWriter) 
	{
		if ( m_MediaFormats != null ) {
	    	
	    	for (MediaFormat pMediaFormat : m_MediaFormats) {
	    		
	    		// Skipping nulls means the written count can be lower than the array length:
	    		// {format, null, format} produces two mediaFormats elements.
	    		if (pMediaFormat != null) {

	    			rWriter.WriteStartElement("mediaFormats");
	    			pMediaFormat.SerializeProperties(rWriter);
	    			rWriter.WriteEndElement();
	    		}
	    	}
		}

		rWriter.WriteElementString("forceAll", Boolean.toString(m_bForceAll));
		rWriter.WriteElementString("multiStreamPayload", Boolean.toString(m_bMultiStreamPayload));
		rWriter.WriteElementString("prompting", Boolean.toString(m_bPrompting));
		
		// Resolution and crypto suite are optional; a null field writes no wrapper at all.
		if ( m_ScreenResolution != null ) {

			rWriter.WriteStartElement("ScreenResolution");
			m_ScreenResolution.SerializeProperties(rWriter);
			rWriter.WriteEndElement();
    	}

		if ( m_CryptoSuiteType != null ) {

			rWriter.WriteStartElement("CryptoSuiteType");
			m_CryptoSuiteType.SerializeProperties(rWriter);
			rWriter.WriteEndElement();
    	}
		
		if (m_RtcpFeedbackTypes != null) {
	    	
	    	for (RtcpFeedback pRtcpFeedbackType : m_RtcpFeedbackTypes) {
	    		
	    		if (pRtcpFeedbackType != null) {
	    			
	    			rWriter.WriteStartElement("rtcpFeedbackTypes");
	    			pRtcpFeedbackType.SerializeProperties(rWriter);
	    			rWriter.WriteEndElement();
	    		}
	    	}
		}

		rWriter.WriteElementString("activeTalkerEnabled", Boolean.toString(m_bActiveTalkerEnabled));
	}
	
	public void DeserializeProperties(String rString) 
	{
		String[] sMediaFormats = GetElements(rString, "mediaFormats");	
    	
    	// When the list was found, the input is cut past the index FindLastIndexOfElementsList
    	// returns, so forceAll and the fields after it are searched only in what follows.
    	if (mLastElementFound) {
    		
    		int nLastIndex = FindLastIndexOfElementsList(rString, "mediaFormats", 0);
    		if (nLastIndex != -1) {
    			rString = rString.substring(nLastIndex + 1);
        	}
    		
    		if (sMediaFormats != null) {
	    		m_MediaFormats = new MediaFormat[sMediaFormats.length];
	    		
	        	for (int i = 0; i < sMediaFormats.length; i++) {
	        		
	        		// Every matched string yields its own MediaFormat, and m_MediaFormats is
	        		// replaced by a new array sized to the match count rather than merged with
	        		// earlier entries.
	        		m_MediaFormats[i] = new MediaFormat();
	        		m_MediaFormats[i].DeserializeProperties(sMediaFormats[i]);
	        	}
    		}
    	}
    	
		// The flag is assigned from the lookup unconditionally; mLastElementFound governs only the
		// slicing.
		m_bForceAll = GetElementAsBool(rString, "forceAll");

    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "forceAll");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
    	}

		m_bMultiStreamPayload = GetElementAsBool(rString, "multiStreamPayload");

    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "multiStreamPayload");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
    	}

		m_bPrompting = GetElementAsBool(rString, "prompting");

    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "prompting");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
    	}
		
		String sScreenResolution = GetElement(rString, "ScreenResolution");
    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "ScreenResolution");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
			
    		// Empty content keeps the existing m_ScreenResolution instead of building an empty
    		// VideoSize.
    		if (!sScreenResolution.equals("")) {
                m_ScreenResolution = new VideoSize();
                m_ScreenResolution.DeserializeProperties(sScreenResolution);
            }
    	} 
    	
		String sCryptoSuiteType = GetElement(rString, "CryptoSuiteType");
    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "CryptoSuiteType");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
			
    		// Likewise, empty CryptoSuiteType content leaves the field unchanged.
    		if (!sCryptoSuiteType.equals("")) {
                m_CryptoSuiteType = new CryptoSuiteType();
                m_CryptoSuiteType.DeserializeProperties(sCryptoSuiteType);
            }
    	}

    	String[] sRtcpFeedbackTypes = GetElements(rString, "rtcpFeedbackTypes");
    	
    	if (mLastElementFound) {
    		
    		int nLastIndex = FindLastIndexOfElementsList(rString, "rtcpFeedbackTypes", 0);
    		if (nLastIndex != -1) {
    			rString = rString.substring(nLastIndex + 1);
        	}
    		
    		if (sRtcpFeedbackTypes != null) {
	    		m_RtcpFeedbackTypes = new RtcpFeedback[sRtcpFeedbackTypes.length];
	    		
	        	for (int i = 0; i < sRtcpFeedbackTypes.length; i++) {
	        		
	        		// One RtcpFeedback per matched rtcpFeedbackTypes element, each parsing its own
	        		// inner text.
	        		m_RtcpFeedbackTypes[i] = new RtcpFeedback();
	        		m_RtcpFeedbackTypes[i].DeserializeProperties(sRtcpFeedbackTypes[i]);
	        	}
    		}
    	}
    	
    	// Read from what remains once the feedback list and all earlier fields have been sliced
    	// away.
    	m_bActiveTalkerEnabled = GetElementAsBool(rString, "activeTalkerEnabled");

    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "activeTalkerEnabled");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
    	}
	}
}
