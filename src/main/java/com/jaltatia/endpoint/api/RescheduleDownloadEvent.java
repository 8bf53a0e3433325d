/*
 * Upgrade-category event carrying a reschedule time as a single integer element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RescheduleDownloadEvent extends BaseMessage
{
	/**
	 * -1 until set; serialization writes it unconditionally as a decimal string, so an unset time
	 * goes out as -1, and DeserializeProperties replaces it with GetElementAsInt's result.
	 */
	public int		m_nRescheduleTime = -1;

	public RescheduleDownloadEvent()
	{
		mCategory = MessageCategory.UPGRADE;
	}

	public void SerializeProperties(XmlTextWriter objWriter)
	{
		objWriter.WriteElementString("rescheduleTime", Integer.toString(m_nRescheduleTime));
	}

	public void DeserializeProperties(String strXml)
	{
		int nLength;

		m_nRescheduleTime = GetElementAsInt(strXml, "rescheduleTime");
		if (mLastElementFound)
		{
			nLength = FindLastIndexOfElement(strXml, "rescheduleTime");
			if (nLength != -1)
				strXml = strXml.substring(nLength + 1);
		}
	}
}
