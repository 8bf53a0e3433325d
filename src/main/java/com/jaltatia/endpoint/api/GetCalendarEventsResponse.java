/*
 * Calendar reply holding an array of CalendarEventData, written inside one list element with an
 * event child per non-null entry and parsed back the same way.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;


public class GetCalendarEventsResponse extends BaseResponse {

	public CalendarEventData m_List[];

	public GetCalendarEventsResponse() {
		mCategory = MessageCategory.CALENDAR;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		CalendarEventData propertyObject = null;
		CalendarEventData objects[] = null;

		objects = m_List;
		if (objects != null) {
			xmlWriter.WriteStartElement("list");
			for (int i = 0; i < objects.length; i++) {
				propertyObject = objects[i];
				// Null entries are dropped, so the parsed array can be shorter than the one
				// serialized.
				if (propertyObject != null) {
					xmlWriter.WriteStartElement("event");
					propertyObject.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
			xmlWriter.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String inData) {
		String xml = inData;
		String element = null;
		String elements[] = null;
		int currIndx;
		// The list body is isolated first so event lookups search only inside it.
		element = this.GetElement(xml, "list");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElement(xml, "list");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
		// The array is rebuilt only when event elements were found; a list with four events gives
		// an array of four, while no events keeps the previous array.
		elements = this.GetElements(element, "event");
		if (mLastElementFound) {
			if (elements != null) {
				m_List = new CalendarEventData[elements.length];
				for (int i = 0; i < elements.length; i++) {
					m_List[i] = new CalendarEventData();
					m_List[i].DeserializeProperties(elements[i]);
				}
			}
		}
	}
}
