package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This event is fired when the audio receiving quality test is over
 *
 */
public class ReceiveClarityTestEndedEvent extends BaseMessage
{
	// Instance.
	public int m_nStatusCode = -1;
	public String m_sReason;
	public int m_nReceiveClarity = -1;

	public ReceiveClarityTestEndedEvent()
	{
		// Super.
		super();

		// Set.
		mCategory = MessageCategory.AUDIO;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{

		xmlWriter.WriteElementString("statusCode",
			Integer.toString(m_nStatusCode));

		xmlWriter.WriteElementString("reason", m_sReason);
		xmlWriter.WriteElementString("receiveClarity",
			Integer.toString(m_nReceiveClarity));
	}

	@Override
	public void DeserializeProperties(String xmlString) {
		// Fields are read in this order: statusCode, reason, receiveClarity. Each element found
		// trims the string past it, so input in a different order loses the fields that came
		// earlier.
		String sCurrentString = xmlString;

		// Now perform a GetElementAsInt()
		m_nStatusCode = GetElementAsInt(sCurrentString, "statusCode");
		if (mLastElementFound) {
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString,
					"statusCode");
			if (nElementStartPos != -1)
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
		}

		m_sReason = GetElement(sCurrentString, "reason");
		if (mLastElementFound) {
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString,
					"reason");
			if (nElementStartPos != -1)
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
		}

		// Now perform a GetElementAsInt()
		m_nReceiveClarity = GetElementAsInt(sCurrentString, "receiveClarity");
		if (mLastElementFound) {
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString,
					"receiveClarity");
			if (nElementStartPos != -1)
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
		}
	}
}
