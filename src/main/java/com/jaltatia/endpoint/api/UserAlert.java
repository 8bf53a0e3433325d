/*
 * Holds the settings for one alert type: whether to play a sound and which file, and whether to
 * show a display alert and its timer value. Booleans travel as the text "true" or "false" and the
 * timer as decimal text. DeserializeProperties reads the five elements in the order
 * SerializeProperties writes them and trims the consumed text after each.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class UserAlert extends XMLObject {
	public String 	m_sAlertType;
	public boolean 	m_bSoundAlert;
	public String 	m_sSoundFile; 	
	public boolean 	m_bDisplayAlert;
	public int 		m_nDisplayTimer;
	
	/**
	 * Both alerts start off and the timer starts at -1. DeserializeProperties assigns every field
	 * from its getter without checking the found flag, so it replaces these defaults even for
	 * missing elements.
	 */
	public UserAlert()
	{
		m_bSoundAlert = false;
		m_bDisplayAlert = false;
		m_nDisplayTimer = -1;
	}
	
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		xmlWriter.WriteElementString("alertType", m_sAlertType);
		xmlWriter.WriteElementString("soundAlert", Boolean.toString(m_bSoundAlert));
		xmlWriter.WriteElementString("soundFile", m_sSoundFile);
		xmlWriter.WriteElementString("displayAlert", Boolean.toString(m_bDisplayAlert));
		// An unset timer of -1 is written as the text "-1" rather than being left out.
		xmlWriter.WriteElementString("displayTimer", Integer.toString(m_nDisplayTimer));
	}

	@Override
	public void DeserializeProperties(String strXML) {
		// AlertType
		m_sAlertType = GetElement(strXML, "alertType");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "alertType"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// SoundAlert
		m_bSoundAlert = GetElementAsBool(strXML, "soundAlert");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "soundAlert"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
				
		// SoundFile
		m_sSoundFile = GetElement(strXML, "soundFile");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "soundFile"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// DisplayAlert
		m_bDisplayAlert = GetElementAsBool(strXML, "displayAlert");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "displayAlert"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
		
		// DisplayTimer
		m_nDisplayTimer = GetElementAsInt(strXML, "displayTimer");
		if(mLastElementFound)
		{
			int nEndIndex = FindLastIndexOfElement(strXML, "displayTimer"); 
			if(nEndIndex != -1)
			{			
				strXML = strXML.substring(nEndIndex+1);
			}					
		}				
	}
}
