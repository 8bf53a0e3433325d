/*
 * Holds a keyed menu of MenuItem objects nested in XML. It writes the key, then each non-null
 * MenuItem inside a menuItems element, with the item filling in its own content. Reading trims the
 * input past key, collects every menuItems fragment and deserializes each one into a new MenuItem.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ScreenMenu extends XMLObject
{
	public String m_sKey;
	public MenuItem [] m_MenuItems;


  @Override
  public void SerializeProperties(XmlTextWriter xtw)
  {
    xtw.WriteElementString("key", m_sKey);
    if (m_MenuItems != null)
    {
      for (MenuItem curItem : m_MenuItems)
      {
        if (curItem != null)
        {
          // This wrapper name must match the name GetElements looks for when reading.
          xtw.WriteStartElement("menuItems");
          curItem.SerializeProperties(xtw);
          xtw.WriteEndElement();
        }
      }
    }
  }

	@Override
  public void DeserializeProperties(String xml)
	{
		int nLastIndex = -1;

    m_sKey = GetElement(xml, "key");
    if (this.mLastElementFound)
    {
      nLastIndex = this.FindLastIndexOfElement(xml, "key");
      if (nLastIndex != -1)
      {
        xml= xml.substring(nLastIndex + 1);
      }
    }

		String [] menuItems = GetElements(xml, "menuItems");
 		if (this.mLastElementFound)
		{
      nLastIndex = FindLastIndexOfElementsList(xml, "menuItems", 0);
      if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
      if (menuItems != null)
      {
        // Replaces m_MenuItems only when menuItems elements were found and returned; otherwise the
        // current array stays.
        this.m_MenuItems = new MenuItem[menuItems.length];
        for (int i = 0; i < menuItems.length; i++)
        {
          m_MenuItems[i] = new MenuItem();
          m_MenuItems[i].DeserializeProperties(menuItems[i]);
        }
      }
    }

  }

}
