/*
 * SCRIPT-category request naming an app, a numeric type, an optional MenuItem and ListItem, and a
 * screen number. Serialization writes appId, type, menuItem, listItem and screen. Deserialization
 * reads them in that same order, trims the text after each element it finds, and builds each
 * nested item from its element's inner text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DisplayAddRequest extends BaseRequest {

	public String m_sAppId;
	public int m_nType;
	public MenuItem m_MenuItem;
	public ListItem m_ListItem;
	public int m_nScreen;

	public DisplayAddRequest() {
		// Type and screen start at -1, and -1 is written for them when they are not set.
		m_nType = -1;
		m_nScreen = -1;
		mCategory = MessageCategory.SCRIPT;		
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("appId", this.m_sAppId);
		writer.WriteElementString("type", Integer.toString(this.m_nType));

		// Each nested item is wrapped in its own element and left out when null, so either item,
		// both or neither may appear.
		if (this.m_MenuItem != null) {
			writer.WriteStartElement("menuItem");
			this.m_MenuItem.SerializeProperties(writer);
			writer.WriteEndElement();
		}

		if (this.m_ListItem != null) {
			writer.WriteStartElement("listItem");
			this.m_ListItem.SerializeProperties(writer);
			writer.WriteEndElement();
		}

		writer.WriteElementString("screen", Integer.toString(this.m_nScreen));
	}

	public void DeserializeProperties(String xml) {
		String tempStr;
		int lastElementIndex;

		tempStr = GetElement(xml,"appId");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "appId");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
		this.m_sAppId = tempStr;

		this.m_nType = GetElementAsInt(xml,"type");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "type");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}

		tempStr = GetElement(xml,"menuItem");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "menuItem");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
			// A menuItem element that is found but empty creates no MenuItem, leaving the field as
			// it was.
			if (!tempStr.equals("")) {
				this.m_MenuItem = new MenuItem();
				this.m_MenuItem.DeserializeProperties(tempStr);
			}
		}

		tempStr = GetElement(xml,"listItem");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "listItem");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
			if (!tempStr.equals("")) {
				this.m_ListItem = new ListItem();
				this.m_ListItem.DeserializeProperties(tempStr);
			}
		}

		// screen is read last, from text already trimmed past any nested items, so in the XML it
		// has to come after them.
		this.m_nScreen = GetElementAsInt(xml,"screen");
		if (mLastElementFound) {
			lastElementIndex = FindLastIndexOfElement(xml, "screen");
			if (lastElementIndex != -1)
				xml = xml.substring(lastElementIndex+1);
		}
	}

}
