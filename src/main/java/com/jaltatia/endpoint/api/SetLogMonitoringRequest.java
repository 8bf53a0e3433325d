/*
 * Configuration request naming a log file and whether monitoring of it is on, sent as two
 * elements, logFile then enabled.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetLogMonitoringRequest
 */
public class SetLogMonitoringRequest extends BaseRequest {

	
	public String m_sLogFile;
	public boolean m_bEnabled;

	public SetLogMonitoringRequest()
	{
		mCategory = MessageCategory.CONFIGURATION;
		// Monitoring stays off unless the caller sets the flag.
		m_bEnabled = false;  
	}

	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		xmlTextWriter.WriteElementString("logFile", m_sLogFile);
		// The flag goes out as the text "true" or "false" from Boolean.toString.
		xmlTextWriter.WriteElementString("enabled", Boolean.toString(m_bEnabled));
	}
	public void DeserializeProperties(final String s)
	{
		int end;
		String p = s; // work copy

		m_sLogFile =  GetElement(p, "logFile");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "logFile");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
		// Read after a found logFile has been cut from the work copy, so enabled must follow
		// logFile in the input to be seen.
		m_bEnabled = GetElementAsBool(p, "enabled");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "enabled");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
	}
}
