/*
 * Configuration request choosing a station mode together with a station client and a station
 * address. They are sent as stationMode (when set), stationClient and stationAddress. Reading
 * follows the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetOutgoingCallSettingsRequest
 */
public class SetOutgoingCallSettingsRequest extends BaseRequest {


	public StationMode m_eStationMode;
	public String m_sStationClient;
	public String m_sStationAddress;
	
	public SetOutgoingCallSettingsRequest()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}

	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		// A null mode is omitted, while the two strings are always written.
		if (m_eStationMode != null)
			xmlTextWriter.WriteElementString("stationMode", m_eStationMode.toString());
		xmlTextWriter.WriteElementString("stationClient", m_sStationClient);
		xmlTextWriter.WriteElementString("stationAddress", m_sStationAddress);
	}
	public void DeserializeProperties(final String s)
	{
		int end;
		String elem;
		String p = s; // work copy

		elem =  GetElement(p, "stationMode");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "stationMode");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
			// Parsing happens only when the element is present, so otherwise m_eStationMode is
			// left unchanged, which is null on a fresh object.
			m_eStationMode = StationMode.fromString(elem);
		}
		// A found stationMode cuts the work copy past its end, so stationClient is found only if
		// it comes after stationMode.
		m_sStationClient =  GetElement(p, "stationClient");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "stationClient");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
		m_sStationAddress =  GetElement(p, "stationAddress");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "stationAddress");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
	}
}
