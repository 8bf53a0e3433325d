/*
 * Carries the lists of call sessions and conference sessions as a SESSION-category message and
 * converts them to and from XML. Serializing wraps each non-null entry in a callSessions or
 * conferenceSessions element inside a callList or confList wrapper. Deserializing pulls out each
 * wrapper, splits it into entries and lets a fresh entry object parse each one.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CallSessionInfoListEvent extends BaseMessage {
	/**
	 * List of call sessions.
	 */
	public CallSessionInformation [] m_CallList;

	/**
	 * List of conference sessions.
	 */
	public ConferenceListElement [] m_ConfList;

	public CallSessionInfoListEvent() {
		mCategory = MessageCategory.SESSION;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		// A null list writes no wrapper at all, while an empty array writes an empty wrapper. Null
		// entries are skipped, so a list of three with one null comes back as two entries.
		if (m_CallList != null) {
			writer.WriteStartElement("callList");
			for (CallSessionInformation event: m_CallList) {
				if (event != null) {
					writer.WriteStartElement("callSessions");
					event.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
			writer.WriteEndElement();
		}
		if (m_ConfList != null) {
			writer.WriteStartElement("confList");
			for (ConferenceListElement event: m_ConfList) {
				if (event != null) {
					writer.WriteStartElement("conferenceSessions");
					event.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
			writer.WriteEndElement();
		}
	}

	public void DeserializeProperties(String xml) {
		String content =  GetElement(xml, "callList");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "callList");
			if (pos != -1) {
				pos++;
				xml = xml.substring(pos);
			}
		}
		// Entries are split out of the wrapper's content, not out of the remaining xml. When no
		// entries are found, m_CallList keeps whatever it held before.
		String [] array = GetElements(content, "callSessions"); 
		if (mLastElementFound&&(array != null)){
			m_CallList = new CallSessionInformation [array.length];
			for (int i = 0; (i < array.length); i++){
				m_CallList[i] =  new CallSessionInformation ();
				m_CallList[i].DeserializeProperties(array[i]);
			}
		}
		content =  GetElement(xml, "confList");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(xml, "confList");
			if (pos != -1) {
				pos++;
				xml = xml.substring(pos);
			}
		}
		array = GetElements(content, "conferenceSessions"); 
		if (mLastElementFound&&(array != null)){
			m_ConfList = new ConferenceListElement [array.length];
			for (int i = 0; (i < array.length); i++){
				m_ConfList[i] =  new ConferenceListElement ();
				m_ConfList[i].DeserializeProperties(array[i]);
			}
		}
	}
}
