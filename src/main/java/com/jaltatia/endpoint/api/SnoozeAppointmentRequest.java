/*
 * POPUPNOTIFY request carrying one flag, written as snoozeAllPopUp and read back from that
 * element; the flag defaults to false and is serialized even when never changed.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SnoozeAppointmentRequest extends BaseRequest {
	public boolean m_bSnoozeAllPopUp;

	public SnoozeAppointmentRequest ()
	{
		m_bSnoozeAllPopUp = false;

		mCategory = MessageCategory.POPUPNOTIFY;
	}

	@Override
	public void SerializeProperties(XmlTextWriter theWriter) {
		{
			theWriter.WriteElementString("snoozeAllPopUp", Boolean.toString(m_bSnoozeAllPopUp));
		}
	}

	@Override
	public void DeserializeProperties(String theStr) {
		int endOfStartElement;

		// The getter's result replaces the field whether or not the element is present.
		m_bSnoozeAllPopUp = GetElementAsBool(theStr, "snoozeAllPopUp");
		if ( mLastElementFound ) {
			endOfStartElement=FindLastIndexOfElement( theStr, "snoozeAllPopUp");
			if ( endOfStartElement != -1 ) {
				theStr = theStr.substring(endOfStartElement+1);
			}
		}
	}

}
