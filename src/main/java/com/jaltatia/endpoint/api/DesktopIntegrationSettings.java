/*
 * Nested settings object (not a message, so it sets no category) that holds seven boolean
 * desktop-integration switches. SerializeProperties writes each flag as "true" or "false" in a
 * fixed order. DeserializeProperties reads the flags in that same order. After each element it
 * finds, it cuts the buffer past that element, so every later lookup sees only the remaining text.
 * The write order and the read order must therefore be kept in step when a flag is added or moved.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DesktopIntegrationSettings extends XMLObject
{
	/**
	 * All seven flags start as false, so a freshly built object serializes every switch as
	 * "false".
	 */
	public boolean m_bIntegrateWithOutlook = false;
	public boolean m_bIntegrateWithLotusNotes = false;
	public boolean m_bEnableBrowserDialing = false;
	public boolean m_bEnableDirectorySearch = false;
	public boolean m_bEnableOutlookPop = false;
	public boolean m_bEnableLocalContactPop = false;
	public boolean m_bEnableOfficeDialing = false;
	
	@Override
	public void SerializeProperties(XmlTextWriter xml) 
	{
		xml.WriteElementString("integrateWithOutlook", Boolean.toString(m_bIntegrateWithOutlook));
		xml.WriteElementString("integrateWithLotusNotes", Boolean.toString(m_bIntegrateWithLotusNotes));
		xml.WriteElementString("enableBrowserDialing", Boolean.toString(m_bEnableBrowserDialing));
		xml.WriteElementString("enableDirectorySearch", Boolean.toString(m_bEnableDirectorySearch));
		xml.WriteElementString("enableOutlookPop", Boolean.toString(m_bEnableOutlookPop));
		xml.WriteElementString("enableLocalContactPop", Boolean.toString(m_bEnableLocalContactPop));
		xml.WriteElementString("enableOfficeDialing", Boolean.toString(m_bEnableOfficeDialing));
	}

	@Override
	public void DeserializeProperties(String sBuffer)
	{
		// Each result comes from GetElementAsBool and is assigned even when the element is
		// missing, so the default above can be replaced by that method's result.
		m_bIntegrateWithOutlook = GetElementAsBool(sBuffer, "integrateWithOutlook");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "integrateWithOutlook");
			if(nIndex != -1)
			{
				nIndex += 1;
				// Dropping the text before the cut point keeps the next lookup from matching
				// anything earlier in the buffer.
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_bIntegrateWithLotusNotes = GetElementAsBool(sBuffer, "integrateWithLotusNotes");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "integrateWithLotusNotes");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		// Parsed from the buffer left after the two integration flags, so reordering the elements
		// in the source text would change what is found here.
		m_bEnableBrowserDialing = GetElementAsBool(sBuffer, "enableBrowserDialing");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "enableBrowserDialing");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_bEnableDirectorySearch = GetElementAsBool(sBuffer, "enableDirectorySearch");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "enableDirectorySearch");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_bEnableOutlookPop = GetElementAsBool(sBuffer, "enableOutlookPop");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "enableOutlookPop");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		m_bEnableLocalContactPop = GetElementAsBool(sBuffer, "enableLocalContactPop");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "enableLocalContactPop");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
		
		// The last flag is parsed the same way; the trimmed buffer is not read again after this
		// block.
		m_bEnableOfficeDialing = GetElementAsBool(sBuffer, "enableOfficeDialing");
		if(mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(sBuffer, "enableOfficeDialing");
			if(nIndex != -1)
			{
				nIndex += 1;
				sBuffer = sBuffer.substring(nIndex);
			}
		}
	}

}
