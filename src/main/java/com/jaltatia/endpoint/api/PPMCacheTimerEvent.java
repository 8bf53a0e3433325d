/*
 * Event carrying a soft-key enable flag and a timer state, tagged with the CONTACTS category. The
 * flag is always written as "true" or "false", and the state only when non-null. Reading takes
 * enableSoftkey first, then looks for TimerState only in the text after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PPMCacheTimerEvent extends BaseMessage {

    /**
     * Defaults to true, so a freshly built event reports the soft key as enabled unless it is
     * cleared.
     */
    public boolean m_bEnableSoftkey = true;
    public TimerState m_eTimerState;

    public PPMCacheTimerEvent() {
		mCategory = MessageCategory.CONTACTS;
	}

    @Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("enableSoftkey", Boolean.toString(m_bEnableSoftkey));

		if (m_eTimerState != null)
			writer.WriteElementString("TimerState", m_eTimerState.toString());
	}

	@Override
	public void DeserializeProperties(String xmlData) {
		// remaining XML after the last element read
		String currentXmlData = xmlData;

		m_bEnableSoftkey = GetElementAsBool(xmlData, "enableSoftkey");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(xmlData, "enableSoftkey");
			if (r != -1)
			{
				r++;
				currentXmlData = xmlData.substring(r);
			}
		}

		String timerTempString = GetElement(currentXmlData, "TimerState");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "TimerState");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}

			m_eTimerState = TimerState.fromString(timerTempString);
		}
	}
}
