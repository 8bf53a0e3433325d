package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * CONFIGURATION-category event naming an updated log file and the data that changed in it.
 */
public class LogUpdatedEvent extends BaseMessage 
{
	/**
	 * Constructor
	 */
	public LogUpdatedEvent()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}
	
	/**
	 * The log file that was updated
	 */
	public String m_sLogFile;

	/**
	 * The data from the log indicating what has changed
	 */
	public String m_sData;

	/**
	 * Serializes LogUpdatedEvent object into XML format
	 * @param writer the instance of XMLTextWriter class
	 * @see XmlTextWriter#XmlTextWriter()
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		// logFile must be written before data, because the reader trims past logFile before
		// looking for data.
		writer.WriteElementString("logFile", m_sLogFile);
		writer.WriteElementString("data", m_sData);
	}

	/**
	 * Deserializes LogUpdatedEvent object from xml document
	 * @param xml XML document containing serialized info about LogUpdatedEvent
	 */
	public void DeserializeProperties(String xml)
	{
		String p = xml;
		// Both fields are assigned whether or not their elements were found.
		m_sLogFile = GetElement(p, "logFile");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "logFile");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
		
		m_sData = GetElement(p, "data");
		if(this.mLastElementFound)
		{
			int i = FindLastIndexOfElement(p, "data");
			if(i != -1)
				p = p.substring(i + 1) ;
		}
	}
}
