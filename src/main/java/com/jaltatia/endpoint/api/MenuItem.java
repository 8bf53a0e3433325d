/*
 * Holds a menu entry's key and label text plus integer icon and action codes, and round-trips them
 * through key, label, icon and action elements in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MenuItem extends XMLObject 
{

	public String m_sKey;
	public String m_sLabel;
	public int m_nIcon;
	public int m_nAction;


   public MenuItem()
   {
		// Numbers default to -1 and strings to null, and icon and action are always written, so an
		// unset item still emits -1 for both.
		m_sKey = null;
		m_sLabel = null;
		m_nIcon = -1;
		m_nAction = -1;
   }

   @Override
   public void SerializeProperties(XmlTextWriter xmlWriter)
   {
		xmlWriter.WriteElementString("key", m_sKey);

		xmlWriter.WriteElementString("label", m_sLabel);

		xmlWriter.WriteElementString("icon", Integer.toString(m_nIcon));

		xmlWriter.WriteElementString("action", Integer.toString(m_nAction));
   }

   @Override
   public void DeserializeProperties(String strXml)
   {
		m_sKey = GetElement(strXml, "key");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "key");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}

		m_sLabel = GetElement(strXml, "label");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "label");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}

		// icon is parsed as an int from the text left after label, when label was found.
		m_nIcon = GetElementAsInt(strXml, "icon");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "icon");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}

		m_nAction = GetElementAsInt(strXml, "action");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "action");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}
   }
};
