/*
 * POPUPNOTIFY-category request holding one flag, written as the dismissAllPopUp element and read
 * back from it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DismissAppointmentRequest extends BaseRequest {

	public boolean m_bDismissAllPopUp;

	public DismissAppointmentRequest() {
		m_bDismissAllPopUp = false;
		mCategory = MessageCategory.POPUPNOTIFY;		
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("dismissAllPopUp", Boolean.toString(this.m_bDismissAllPopUp));
	}

	public void DeserializeProperties(String xml) {
		int lastElementIndex;

		// The flag is assigned from GetElementAsBool even when the element is absent, so the false
		// default does not carry through deserialization.
		this.m_bDismissAllPopUp = GetElementAsBool(xml,"dismissAllPopUp");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "dismissAllPopUp");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
	}

}
