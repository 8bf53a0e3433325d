/*
 * OneTouch response carrying a list of OneTouchButton items. They sit under a list wrapper, each
 * in its own oneTouchButtons element, and each item's own SerializeProperties and
 * DeserializeProperties handle its fields.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This returns the list of OneTouchButtons.
 */
public class GetOneTouchButtonListResponse extends BaseResponse 
{	
	public GetOneTouchButtonListResponse () {
		mCategory = MessageCategory.ONETOUCH;
	}
	public OneTouchButton[] m_List;
	/**
	 * Null buttons are dropped, so the array read back can be shorter than the one written. A null
	 * m_List omits the list wrapper entirely.
	 */
	public void SerializeProperties(XmlTextWriter writer) {
		 // serializing an array
		if (m_List != null) {
			writer.WriteStartElement("list");
			
			for (OneTouchButton item : m_List) {
				if (item != null) {
					writer.WriteStartElement("oneTouchButtons");
					item.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
			writer.WriteEndElement();
		}
	}
	public void DeserializeProperties(String xml) {
		{
			int tmp = -1;
			String str = GetElement(xml, "list");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "list");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
			}
			{
				// Each oneTouchButtons fragment builds a fresh OneTouchButton, so array order
				// follows document order.
				String[] strs = GetElements(str, "oneTouchButtons");
				if (mLastElementFound) {
					if (strs != null) {
						m_List = new OneTouchButton[strs.length];
						for(int i=0; i<strs.length;i++) {
							m_List[i] = new OneTouchButton();
							m_List[i].DeserializeProperties(strs[i]);
						}
					}
				}
			}
		}
	}
	
	
};
