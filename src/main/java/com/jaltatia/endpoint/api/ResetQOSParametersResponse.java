/*
 * Configuration-category reply to a QOS reset, carrying the resulting parameters nested inside a
 * data element that QOSParameters itself serializes and parses.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ResetQOSParametersResponse extends BaseResponse
{
	public QOSParameters	m_Data;

	public ResetQOSParametersResponse()
	{
		mCategory = MessageCategory.CONFIGURATION;
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		// With no data, nothing is written, not even an empty data element.
		if (m_Data != null)
		{
			objWriter.WriteStartElement("data");
			m_Data.SerializeProperties(objWriter);
			objWriter.WriteEndElement();
		}
	}

	public void DeserializeProperties(String strXml)
	{
		int nLength;
		String strData;

		strData = GetElement(strXml, "data");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "data");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);

			// Empty data content leaves m_Data as it was instead of building an empty
			// QOSParameters.
			if (!strData.equals(""))
			{
				m_Data = new QOSParameters();
				m_Data.DeserializeProperties(strData);
			}
		}
	}
}
