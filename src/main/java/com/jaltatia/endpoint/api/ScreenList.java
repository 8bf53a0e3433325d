/*
 * Holds a keyed list of ListItem objects as a nested XML structure rather than a standalone
 * message. The key is written first, then each non-null item inside its own listItems element,
 * with the item writing that element's content itself. Reading takes the key, then hands each
 * listItems fragment to a fresh ListItem to parse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ScreenList extends XMLObject
{
	public String m_sKey;
	public ListItem [] m_ListItems;


  @Override
  public void SerializeProperties(XmlTextWriter xtw)
  {
    xtw.WriteElementString("key", m_sKey);
    if (m_ListItems != null)
    {
      for (ListItem curItem :m_ListItems)
      {
        if (curItem != null)
        {
          xtw.WriteStartElement("listItems");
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

		String [] listItems = GetElements(xml, "listItems");
 		if (this.mLastElementFound)
		{
      nLastIndex = FindLastIndexOfElementsList(xml, "listItems", 0);
      if (nLastIndex != -1)
			{
				xml = xml.substring(nLastIndex + 1);
			}
      if (listItems != null)
      {
        // Null items are never written, so the rebuilt array has one entry for each listItems
        // element found.
        this.m_ListItems = new ListItem[listItems.length];
        for (int i = 0; i < listItems.length; i++)
        {
          m_ListItems[i] = new ListItem();
          m_ListItems[i].DeserializeProperties(listItems[i]);
        }
      }
    }
  }

}
