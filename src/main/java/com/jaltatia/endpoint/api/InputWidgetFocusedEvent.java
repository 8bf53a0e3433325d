/*
 * Button-category event telling whether the focused input widget handles button events itself,
 * carried as one boolean XML element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class InputWidgetFocusedEvent extends BaseMessage {
	public InputWidgetFocusedEvent() {
		super();
		mCategory = MessageCategory.BUTTON;
	}
	
	public boolean m_bWidgetHandlesButtonEvent = false;
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		// The element name starts with a capital letter. DeserializeProperties looks it up with
		// the identical spelling, so the two must change together.
		writer.WriteElementString("WidgetHandlesButtonEvent", Boolean.toString(m_bWidgetHandlesButtonEvent));
	}

	@Override
	public void DeserializeProperties(String messageContent) {
		m_bWidgetHandlesButtonEvent = GetElementAsBool(messageContent, "WidgetHandlesButtonEvent");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "WidgetHandlesButtonEvent");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
	}
}
