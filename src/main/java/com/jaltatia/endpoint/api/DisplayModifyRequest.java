/*
 * Holds a script display update addressed to an application and screen, optionally carrying one
 * menu item and one list item as nested XML. Serialization writes appId and type, then each nested
 * item wrapped in its own element only when it is non-null, then screen. Deserialization walks the
 * same order over a shrinking copy of the input and hands each nested element's text to a fresh
 * item's own DeserializeProperties.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Requests used to update script display
 */

public class DisplayModifyRequest extends BaseRequest {   
	public String 		m_sAppId; 			/** application ID for the request */
	public int 			m_nType = -1; 		/** requested operation */
	public MenuItem 	m_MenuItem; 		/** information for a menu item operation */
	public ListItem 	m_ListItem; 		/** information for a list item operation */
	public int 			m_nScreen = -1; 	/** screen ID for the request */

	/**
	 * Class constructor.
	 * 
	 */	
	public DisplayModifyRequest() {
		mCategory = MessageCategory.SCRIPT;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("appId", m_sAppId);
		writer.WriteElementString("type", Integer.toString(m_nType));
		// A null item writes no element at all, so on the receiving side the matching field is
		// never assigned.
		if (m_MenuItem != null) {
			writer.WriteStartElement("menuItem");
			m_MenuItem.SerializeProperties(writer);
			writer.WriteEndElement();
		}

		if (m_ListItem != null) {
			writer.WriteStartElement("listItem");
			m_ListItem.SerializeProperties(writer);
			writer.WriteEndElement();
		}

		writer.WriteElementString("screen", Integer.toString(m_nScreen));
	}

	@Override
	public void DeserializeProperties(String data) {
		m_sAppId = GetElement(data, "appId");
		int nIndex;
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "appId");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}

		m_nType = GetElementAsInt(data, "type");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "type");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}

		String sMenuItem = GetElement(data, "menuItem");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "menuItem");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);

			// The nested item is built only when its element was found and has non-empty content;
			// otherwise m_MenuItem keeps its prior value, null on a newly constructed request.
			if (!sMenuItem.equals("")) {
				m_MenuItem = new MenuItem();
				m_MenuItem.DeserializeProperties(sMenuItem);
			}
		}

		String sListItem = GetElement(data, "listItem");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "listItem");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);

			if (!sListItem.equals("")) {
				m_ListItem = new ListItem();
				m_ListItem.DeserializeProperties(sListItem);
			}
		}

		m_nScreen = GetElementAsInt(data, "screen");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(data, "screen");
			if (nIndex != -1)
				data = data.substring(nIndex + 1);
		}
	}
}
