/*
 * Application-category event naming who asks for an emergency call and which audio device to use.
 * The two string elements are written and read in the order requestor, audioDevice, and the second
 * lookup searches only the text after the first.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/*
 * Used to perform emergency calling
 */

public class EmergencyCallingEvent extends BaseMessage {
	public String 	m_sRequestor; 		/** application or client making the request */
	/**
	 * The speaker default holds only for objects built locally, since DeserializeProperties
	 * assigns this field from the lookup whether or not audioDevice was found.
	 */
	public String 	m_sAudioDevice = "speaker"; 	/** target audio device for the call (default speaker) */
	
	/**
	 * Class constructor.
	 * 
	 */	 
	public EmergencyCallingEvent() {
		mCategory = MessageCategory.APPLICATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("requestor", m_sRequestor);
		writer.WriteElementString("audioDevice", m_sAudioDevice);
	}

	@Override
	public void DeserializeProperties(String data) {
		m_sRequestor = GetElement(data, "requestor");
		int nIndex;
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "requestor");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		

		m_sAudioDevice = GetElement(data, "audioDevice");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "audioDevice");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}		
	}
}
