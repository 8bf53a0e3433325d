/*
 * OneTouch request naming a single button by id, sent as one buttonId element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This triggers a request to get information for one button
 */
public class GetOneTouchButtonRequest extends BaseRequest 
{	
	public GetOneTouchButtonRequest () {
		mCategory = MessageCategory.ONETOUCH;
	}
	/**
	 * Stays -1 until set, and is written as the text "-1" if never assigned.
	 */
	public int m_nButtonId=-1;
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("buttonId", Integer.toString(m_nButtonId));
	}
	public void DeserializeProperties(String xml) {
		{
			int tmp = -1;
			// m_nButtonId is overwritten with the lookup result even when buttonId is absent.
			m_nButtonId= GetElementAsInt(xml, "buttonId");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "buttonId");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
			}	
		}
	}
	
	
};
