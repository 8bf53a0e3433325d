/*
 * PPM request naming a server, its port and the action to take. Server and port are always
 * written, with the port as "-1" when unset, and the action only when non-null. Reading follows
 * the same order, and each lookup is limited to the text after the previous element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PPMActionRequest extends BaseRequest {

	public String m_sServer;
	public int m_nServerPort = -1;
	public PPMAction m_eAction;

	public PPMActionRequest() {
		mCategory = MessageCategory.PPM;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("Server", m_sServer);

		writer.WriteElementString("ServerPort", Integer.toString(m_nServerPort));

		if (m_eAction != null)
			writer.WriteElementString("Action", m_eAction.toString());
	}

	@Override
	public void DeserializeProperties(String xmlData) {
		// remaining XML after the last element read
		String currentXmlData = xmlData;

		m_sServer = GetElement(xmlData, "Server");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(xmlData, "Server");
			if (r != -1)
			{
				r++;
				currentXmlData = xmlData.substring(r);
			}
		}

		m_nServerPort = GetElementAsInt(currentXmlData, "ServerPort");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "ServerPort");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}

		String actionTempString = GetElement(currentXmlData, "Action");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "Action");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}

			// Unrecognized action text becomes PPMAction.UNDEFINED rather than null. A missing
			// Action element leaves m_eAction unchanged.
			m_eAction = PPMAction.fromString(actionTempString);
		}
	}   

}
