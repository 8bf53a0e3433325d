/*
 * Event in the APPLICATION category reporting one boolean outcome, written unconditionally as
 * setModeSuccess and read back with GetElementAsBool.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;


public class FipsSetModeEvent extends BaseMessage {

	public boolean m_bSetModeSuccess = false;

	public FipsSetModeEvent() {
		mCategory = MessageCategory.APPLICATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("setModeSuccess", Boolean.toString(m_bSetModeSuccess));
	}

	@Override
	public void DeserializeProperties(String inData) {
		String xml = inData;
		// The parsed value is assigned whether or not the element was present; mLastElementFound
		// is checked only to advance the text.
		m_bSetModeSuccess = this.GetElementAsBool(xml, "setModeSuccess");
		if (mLastElementFound) {
			int currIndx = this.FindLastIndexOfElement(xml, "setModeSuccess");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
		}
	}

}
