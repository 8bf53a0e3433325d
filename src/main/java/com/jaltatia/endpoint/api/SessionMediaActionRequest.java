/*
 * Requests a media action on a connection by naming the connection, an optional conference id, the
 * action and a list of media types, and converts them to and from XML in that order, with the
 * media types written as repeated mediaType elements without a wrapper.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SessionMediaActionRequest extends BaseRequest {
	public int  m_nConnectionId  = -1;	
	public MediaAction  m_eAction;	
	/**
	 * Each non-null entry becomes its own mediaType element; nulls are dropped on write, so a
	 * two-entry array holding one null reads back with length 1.
	 */
	public MediaType  m_eMediaType[];
	public int m_nConferenceId  = -1;
	/**
	 * Gates the conferenceId element on write; the reader sets it from that element's presence.
	 */
	public boolean m_bConferenceIdSpecified = false;

	public SessionMediaActionRequest() {
		mCategory = MessageCategory.SESSION;
	}


        @Override
	public void SerializeProperties(XmlTextWriter writer) {

			writer.WriteElementString("connectionId", Integer
					.toString(m_nConnectionId));
		
			if(m_bConferenceIdSpecified){
				writer.WriteElementString("conferenceId", Integer
					.toString(m_nConferenceId));
			}
			if(m_eAction != null){
				writer.WriteElementString("action", m_eAction
					.toString());
			}

                if (m_eMediaType != null) {
			for (MediaType mt : m_eMediaType) {
				if (mt != null) {
					writer.WriteElementString("mediaType",
								mt.toString());
				}
			}
		}

                        
	}

        /**
         * Reads connectionId, conferenceId, action, then every mediaType element; each step
         * searches only what is left after the previous match.
         */
        @Override
	public void DeserializeProperties(String sXml) {

		// After each element found, the input is cut past it so the next lookup starts there
		String sElement = "";
		String sInput = sXml;

			m_nConnectionId = GetElementAsInt(sInput, "connectionId");
			if (mLastElementFound) {
			int nSeparatorLocation = FindLastIndexOfElement(sInput,
						"connectionId");
				if (nSeparatorLocation != -1) {
					sInput = sInput.substring(nSeparatorLocation + 1);
					}
				}

			m_nConferenceId = GetElementAsInt(sInput, "conferenceId");
			if (mLastElementFound) {
			int nSeparatorLocation = FindLastIndexOfElement(sInput,
						"conferenceId");
			if (nSeparatorLocation != -1) {
					sInput = sInput.substring(nSeparatorLocation + 1);
				}
			}
                                // Captured before the action lookup, which is followed by a new
                                // check of mLastElementFound.
                                m_bConferenceIdSpecified = mLastElementFound; 
			sElement = GetElement(sInput, "action");
			if (mLastElementFound) {
			int nSeparatorLocation = FindLastIndexOfElement(sInput,
						"action");
				if (nSeparatorLocation != -1) {
					sInput = sInput.substring(nSeparatorLocation + 1);
				}
				m_eAction = MediaAction.fromString(sElement);
			}
			
                        // All mediaType items are fetched in one call, and
                        // FindLastIndexOfElementsList is used to trim past the run of repeated
                        // items rather than a single element.
                        String sMediaTypes[] = GetElements(sInput, "mediaType");
                        if (mLastElementFound) {
			int nSeparatorLocation = FindLastIndexOfElementsList(sInput,
						"mediaType",0);
			if (nSeparatorLocation != -1) {
					sInput = sInput.substring(nSeparatorLocation + 1);
				}
                        if(sMediaTypes != null){
                                // The array length equals the number of strings returned, and each
                                // one is converted with MediaType.fromString.
                                m_eMediaType = new MediaType [sMediaTypes.length];
                                 for (int i = 0; i < sMediaTypes.length; i++) {
					m_eMediaType[i] = MediaType.fromString(sMediaTypes[i]);
				}
                        }
                }

}

}
