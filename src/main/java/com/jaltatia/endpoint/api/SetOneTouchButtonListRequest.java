/*
 * One-touch request that wraps an array of buttons in one "list" element. Each non-null button is
 * nested as a "oneTouchButtons" child, and reading rebuilds them as a new OneTouchButton array.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetOneTouchButtonListRequest
 */
public class SetOneTouchButtonListRequest extends BaseRequest {


	public OneTouchButton[] m_List;
	
	public SetOneTouchButtonListRequest()
	{
		mCategory = MessageCategory.ONETOUCH;
	}

	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		if (m_List != null)
		{
			// The wrapper is written whenever the array exists, so an empty or all-null array
			// yields an empty "list" element.
			xmlTextWriter.WriteStartElement("list");
			for (OneTouchButton otb : m_List)
			{
				if (otb != null)
				{
					xmlTextWriter.WriteStartElement("oneTouchButtons");
					otb.SerializeProperties(xmlTextWriter);
					xmlTextWriter.WriteEndElement();
				}
			}
			xmlTextWriter.WriteEndElement();
		}
	}
	public void DeserializeProperties(final String s)
	{
		int i;
		int end;
		String p = s;
		String l;
		String[] list;

		l =  GetElement(p, "list");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "list");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
		// Buttons are searched in the list body l, not in the work copy, so button elements
		// outside "list" are ignored.
		list = GetElements(l, "oneTouchButtons");
		if ((mLastElementFound == true) && (list != null))
		{
			// Replaced only when buttons were found; otherwise any earlier m_List stays.
			m_List = new OneTouchButton[list.length];
			for (i = 0; i < list.length; i++)
			{
				m_List[i] = new OneTouchButton();
				m_List[i].DeserializeProperties(list[i]);
			}
		}
	}
}
