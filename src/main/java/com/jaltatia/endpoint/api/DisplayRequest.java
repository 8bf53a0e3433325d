/*
 * Requests a script display operation for an application session, carrying a session id, an is-new
 * flag and an optional nested application screen. Fields are written and read back in the order
 * appId, sessionId, isNew, appScreen, and each read cuts the input past the found element so the
 * next lookup searches only later text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Requests used to perform operations related to script display
 */

public class DisplayRequest extends BaseRequest {
	public String 				m_sAppId; 			/** application ID for the request */
	public int 					m_nSessionId = -1; 	/** session ID for the request */
	public boolean 				m_bIsNew = false; 	/** indicates whether the request adds a new screen */
	public ApplicationScreen 	m_AppScreen; 

	/**
	 * Class constructor.
	 * 
	 */	
	public DisplayRequest() {
		mCategory = MessageCategory.SCRIPT;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("appId", m_sAppId);
		writer.WriteElementString("sessionId", Integer.toString(m_nSessionId));
		// Booleans travel as the text true or false from Boolean.toString and are read back with
		// GetElementAsBool.
		writer.WriteElementString("isNew", Boolean.toString(m_bIsNew));
		if (m_AppScreen != null) {
			writer.WriteStartElement("appScreen");
			m_AppScreen.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String data) {
		m_sAppId = GetElement(data, "appId");
		int nIndex;
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "appId");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}

		m_nSessionId = GetElementAsInt(data, "sessionId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "sessionId");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}

		m_bIsNew = GetElementAsBool(data, "isNew");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "isNew");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}

		String sAppScreen = GetElement(data, "appScreen");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "appScreen");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);

			// Only a found, non-empty appScreen element creates a screen, whose nested text goes
			// through ApplicationScreen's own DeserializeProperties; otherwise m_AppScreen keeps
			// its prior value.
			if (!sAppScreen.equals("")) {
				m_AppScreen = new ApplicationScreen();
				m_AppScreen.DeserializeProperties(sAppScreen);
			}
		}
	}
}
