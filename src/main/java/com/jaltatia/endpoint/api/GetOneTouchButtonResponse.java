/*
 * OneTouch response that wraps one OneTouchButton inside a oneTouchButton element. The button's
 * own methods write and read its fields.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This returns the OneTouchButton. 
 */
public class GetOneTouchButtonResponse extends BaseResponse 
{	
	public GetOneTouchButtonResponse () {
		mCategory = MessageCategory.ONETOUCH;
	}
	public OneTouchButton m_OneTouchButton;
	public void SerializeProperties(XmlTextWriter writer) {
		// A null button writes no element at all.
		if (m_OneTouchButton != null) {
			writer.WriteStartElement("oneTouchButton");
			m_OneTouchButton.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}
	public void DeserializeProperties(String xml) {
		{
			int tmp = -1;
			String str = GetElement(xml, "oneTouchButton");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "oneTouchButton");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
				// An empty oneTouchButton element builds no button, so m_OneTouchButton is not
				// assigned, just as when the element is missing.
				if (!str.equals("")) {
					m_OneTouchButton = new OneTouchButton();
					m_OneTouchButton.DeserializeProperties(str);
				}
			}
		}
	}
	
	
};
