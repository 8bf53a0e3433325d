package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/// <summary>
/// Google Apps download status.
/// </summary>
public class GoogleappsDownloadStatusEvent extends BaseMessage {

	/// <summary>
	/// Google Apps download status code: 0 - downloading has been started, 1 - downloading was success, 2 - downloading failed
	/// <br> Therefore a download of Google Apps has started if the status code is 0, and the download is complete when either a 1 or 2 is
	/// received.
	/// </summary>
	
	public int m_nStatus = -1;
	/// <summary>
	/// Information about the downloaded apps: success, downloadInfo, returnCode, reason, downloadStarted, downloadComplete
	/// </summary>
	
	public String m_sNotification;

	/**
	 * This is an event, not a request or response. It uses the UPGRADE category, not the
	 * UPGRADE_UI category of the install permission messages.
	 */
	public GoogleappsDownloadStatusEvent() {
		mCategory = MessageCategory.UPGRADE;
	}

	/**
	 * Both elements are always written. An unset status goes out as -1, which matches none of the
	 * 0, 1, 2 codes.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		// Element 'status' is REQUIRED
		writer.WriteElementString("status", Integer.toString(m_nStatus));
		// Element 'notification' is REQUIRED
		writer.WriteElementString("notification", m_sNotification);
	}

	@Override
	public void DeserializeProperties(String inputXML)
	{
		// Element 'status' is REQUIRED
		m_nStatus = GetElementAsInt(inputXML, "status");
		// The cut past status means notification is only looked for after it, so notification must
		// follow status in the input.
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "status");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}
		// Element 'notification' is REQUIRED
		m_sNotification = GetElement(inputXML, "notification");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "notification");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}
	}


}
