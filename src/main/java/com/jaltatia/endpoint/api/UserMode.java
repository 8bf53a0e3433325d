/*
 * Holds one user mode: its id and flags, label and note, primary station settings, devices, ring
 * phone strings and a call block setting. SerializeProperties writes the scalars first, then one
 * devices element per UserDevice, one ringPhones element per phone string, and block last.
 * DeserializeProperties walks the same order and trims the consumed text after each field, so
 * later lookups start further on. The two enum fields go through StationMode.fromString and
 * CallBlock.fromString and are assigned only when their element is present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserMode extends XMLObject {
	public String  	m_sId;
	public String  	m_sRowVersion;
	public String  	m_sModeType;
	public boolean  m_bBuiltin;
	public boolean  m_bActive;
	public String  	m_sLabel;
	public String  	m_sNote;
	public StationMode m_ePrimaryStationMode;
	public String  	m_sPrimaryStationClient;
	public String  	m_sPrimaryStationAddress;
	public UserDevice m_Devices[];
	public String  	m_sRingPhones[];
	public CallBlock 	m_eBlock;
	
	/**
	 * Both flags start false, but DeserializeProperties then sets them from GetElementAsBool
	 * whether or not the elements exist.
	 */
	public UserMode() {
		m_bBuiltin = false;
		m_bActive = false;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		xmlWriter.WriteElementString("id", m_sId);
		xmlWriter.WriteElementString("rowVersion", m_sRowVersion);
		xmlWriter.WriteElementString("modeType", m_sModeType);
		xmlWriter.WriteElementString("builtin", Boolean.toString(m_bBuiltin));
		xmlWriter.WriteElementString("active", Boolean.toString(m_bActive));		
		xmlWriter.WriteElementString("label", m_sLabel);
		xmlWriter.WriteElementString("note", m_sNote);
		// A null station mode writes no element, and reading assigns m_ePrimaryStationMode only
		// when that element exists, so a new object keeps null.
		if(m_ePrimaryStationMode != null)
		{
			xmlWriter.WriteElementString("primaryStationMode", m_ePrimaryStationMode.toString());
		}			
		xmlWriter.WriteElementString("primaryStationClient", m_sPrimaryStationClient);
		xmlWriter.WriteElementString("primaryStationAddress", m_sPrimaryStationAddress);
		
		// Devices, then ring phones, then block must stay in this order, because
		// DeserializeProperties reads them in that order from text it trims as it goes.
		if(m_Devices != null)
		{
			for(UserDevice p : m_Devices)
			{
				if(p != null)
				{
					xmlWriter.WriteStartElement("devices");
					p.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
		}

		// Each non-null phone is written as a plain text element named ringPhones; null entries
		// are dropped, so {"100", null} writes one element.
		if(m_sRingPhones != null)
		{
			for(String p : m_sRingPhones)
			{
				if(p != null)
				{
					xmlWriter.WriteElementString("ringPhones", p);
				}
			}
		}

		if(m_eBlock != null)
		{
			xmlWriter.WriteElementString("block", m_eBlock.toString());
		}			
	}

	@Override
	public void DeserializeProperties(String strXML)
	{
		// Id
		m_sId = GetElement(strXML, "id");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "id"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// RowVersion
		m_sRowVersion = GetElement(strXML, "rowVersion");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "rowVersion"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// ModeType
		m_sModeType = GetElement(strXML, "modeType");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "modeType"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// Builtin
		m_bBuiltin = GetElementAsBool(strXML, "builtin");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "builtin"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// Active
		m_bActive = GetElementAsBool(strXML, "active");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "active"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// Label
		m_sLabel = GetElement(strXML, "label");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "label"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// Note
		m_sNote = GetElement(strXML, "note");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "note"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// PrimaryStationMode
		String strPrimaryStationModeType = GetElement(strXML, "primaryStationMode");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "primaryStationMode"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}
			
			m_ePrimaryStationMode = StationMode.fromString(strPrimaryStationModeType);					
		}				
		
		// PrimaryStationClient
		m_sPrimaryStationClient = GetElement(strXML, "primaryStationClient");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "primaryStationClient"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// PrimaryStationAddress
		m_sPrimaryStationAddress = GetElement(strXML, "primaryStationAddress");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "primaryStationAddress"); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// devices
		String saDevicesXML[] = GetElements(strXML, "devices");
		if(mLastElementFound) {
			int nEndIndex = FindLastIndexOfElementsList(strXML, "devices", 0); 
			if(nEndIndex != -1)	{			
				strXML = strXML.substring(nEndIndex+1);
			}					
			
			if(saDevicesXML != null) {
				// The devices array is replaced only when devices elements were found and
				// GetElements returns an array; otherwise the previous array is kept.
				m_Devices = new UserDevice[saDevicesXML.length];
				for(int i = 0; i<saDevicesXML.length; i++) {
					m_Devices[i] = new UserDevice(); 
					m_Devices[i].DeserializeProperties(saDevicesXML[i]);
				}
			}
		}

		// ringPhones
		String saRingPhonesXML[] = GetElements(strXML, "ringPhones");
		// ringPhones elements hold plain text, so each string is copied straight into the new
		// array without further parsing.
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElementsList(strXML, "ringPhones", 0); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
			
			if(saRingPhonesXML != null)
			{
				m_sRingPhones = new String[saRingPhonesXML.length];

				for(int i = 0; i<saRingPhonesXML.length; i++)
				{
					m_sRingPhones[i] = saRingPhonesXML[i]; 
				}
			}
		}
		
		// Block
		String strBlock = GetElement(strXML, "block");
		// Block is read last, from text that already has the ringPhones run trimmed away. If
		// SerializeProperties wrote it earlier, it would sit in text already cut off and be lost.
		// When absent, m_eBlock keeps its prior value, which is null on a new object.
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "block"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}
			
			m_eBlock = CallBlock.fromString(strBlock);
		}				
	}
}
