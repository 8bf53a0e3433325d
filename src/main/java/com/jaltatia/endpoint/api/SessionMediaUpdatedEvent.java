/*
 * Reports that media on a connection was updated, carrying client, request and connection ids plus
 * audio and video flags, and serializes all five as XML elements in one fixed order that the
 * reader follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SessionMediaUpdatedEvent extends BaseMessage {

	/**
	 * The three ids default to -1 and are written unconditionally, so an id never assigned appears
	 * as -1 in the XML.
	 */
	public int  m_nClientId  = -1;
	public int  m_nRequestId  = -1;
	public int  m_nConnectionId  = -1;
	public boolean m_bAudioUpdated = false;
	public boolean m_bVideoUpdated = false;

	public SessionMediaUpdatedEvent() {
		mCategory = MessageCategory.SESSION;		
	}


        /**
         * No field is optional here; each call writes every element, with the booleans as true or
         * false.
         */
        @Override
	public void SerializeProperties(XmlTextWriter writer) {

			writer.WriteElementString("clientId", Integer
					.toString(m_nClientId));

			writer.WriteElementString("requestId", Integer
					.toString(m_nRequestId));

			writer.WriteElementString("connectionId", Integer
					.toString(m_nConnectionId));

			writer.WriteElementString("audioUpdated", Boolean
					.toString(m_bAudioUpdated));

			writer.WriteElementString("videoUpdated", Boolean
					.toString(m_bVideoUpdated));

	}


        /**
         * Each lookup starts after the previous match, so the XML must list clientId, requestId,
         * connectionId, audioUpdated and videoUpdated in this order for later elements not to be
         * skipped.
         */
        @Override
	public void DeserializeProperties(String sXml) {

		// After each element found, the input is cut past it so the next lookup starts there
		String sInput = sXml;

			// Values are assigned from the lookup whether or not the element is present;
			// mLastElementFound only decides the trimming.
			m_nClientId = GetElementAsInt(sInput, "clientId");
			if (mLastElementFound) {
				int nSeparatorLocation = FindLastIndexOfElement(sInput,
						"clientId");
				if (nSeparatorLocation != -1) {
					sInput = sInput.substring(nSeparatorLocation + 1);
				}
			}

			m_nRequestId = GetElementAsInt(sInput, "requestId");
			if (mLastElementFound) {
				int nSeparatorLocation = FindLastIndexOfElement(sInput,
						"requestId");
				if (nSeparatorLocation != -1) {
					sInput = sInput.substring(nSeparatorLocation + 1);
				}
			}

			m_nConnectionId = GetElementAsInt(sInput, "connectionId");
			if (mLastElementFound) {
				int nSeparatorLocation = FindLastIndexOfElement(sInput,
						"connectionId");
				if (nSeparatorLocation != -1) {
					sInput = sInput.substring(nSeparatorLocation + 1);
				}
			}

			m_bAudioUpdated = GetElementAsBool(sInput, "audioUpdated");
			if (mLastElementFound) {
				int nSeparatorLocation = FindLastIndexOfElement(sInput,
						"audioUpdated");
				if (nSeparatorLocation != -1) {
					sInput = sInput.substring(nSeparatorLocation + 1);
				}
			}

			m_bVideoUpdated = GetElementAsBool(sInput, "videoUpdated");
			if (mLastElementFound) {
				int nSeparatorLocation = FindLastIndexOfElement(sInput,
						"videoUpdated");
				if (nSeparatorLocation != -1) {
					sInput = sInput.substring(nSeparatorLocation + 1);
				}
			}
	}

}
