/*
 * Carries a script display event as XML elements under the script category. SerializeProperties
 * writes screenId, type, subType, action, event and input in that order. DeserializeProperties
 * reads them back in the same order, narrowing the input after each element it finds so the next
 * lookup searches only later text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/*
 * Events used to perform operations related to script display
 */

public class DisplayEvent extends BaseMessage {
	/**
	 * Integer fields default to -1, which SerializeProperties writes out as the text -1 when a
	 * caller never sets them.
	 */
	public int 		m_nType = -1; 			/** type of user function which the event is corresponding to */
	public int 		m_nSubType = -1; 		/** subtype of the user function */
	public String 	m_sScreenId; 			/** name of the screen where this event originates */
	public String 	m_sInput; 				/** function input */
	public int 		m_nAction = -1; 		/** action of the event */
	public int 		m_n_event = -1; 		/** event code */

	/**
	 * Class constructor.
	 * 
	 */	
	public DisplayEvent() {
		mCategory = MessageCategory.SCRIPT;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("screenId", m_sScreenId);
		writer.WriteElementString("type", Integer.toString(m_nType));
		writer.WriteElementString("subType", Integer.toString(m_nSubType));
		writer.WriteElementString("action", Integer.toString(m_nAction));
		writer.WriteElementString("event", Integer.toString(m_n_event));
		writer.WriteElementString("input", m_sInput);
	}

	@Override
	public void DeserializeProperties(String data) {
		// The inherited mLastElementFound flag is checked after each lookup; when it is set, the
		// text is cut just past the index FindLastIndexOfElement reports, so an index of 40 makes
		// the next lookup start at character 41, which is why reads must follow the write order.
		m_sScreenId = GetElement(data, "screenId");
		int nIndex;
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "screenId");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}

		m_nType = GetElementAsInt(data, "type");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "type");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}

		m_nSubType = GetElementAsInt(data, "subType");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "subType");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}

		m_nAction = GetElementAsInt(data, "action");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "action");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}

		m_n_event = GetElementAsInt(data, "event");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "event");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}

		m_sInput = GetElement(data, "input");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "input");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}
	}
}
