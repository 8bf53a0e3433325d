/*
 * AUDIO-category event with one Button value, written as a digit element when set and turned back
 * into a Button through Button.fromString.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DigitReleasedEvent extends BaseMessage {

	public Button m_eDigit;

	public DigitReleasedEvent() {
		mCategory = MessageCategory.AUDIO;
	}

	public void SerializeProperties(XmlTextWriter writer) {
		// When no button is set, the digit element is skipped, so the body is empty.
		if (this.m_eDigit != null)
			writer.WriteElementString("digit", this.m_eDigit.toString());
	}

	public void DeserializeProperties(String xml) {
		String tempStr;
		int lastElementIndex;

		tempStr = GetElement(xml,"digit");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "digit");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);

			// m_eDigit is reassigned only if the digit element was present; otherwise its previous
			// value remains.
			m_eDigit = Button.fromString(tempStr);
		}
	}

}
