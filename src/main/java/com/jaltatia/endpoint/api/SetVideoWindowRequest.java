/*
 * Positions the local and remote video windows in a VIDEODISPLAY-category request. Each non-null
 * VideoWindow is nested in its own localWindow or remoteWindow element and rebuilt from that
 * element's text. Reading depends on order: localWindow is looked up first and the text is cut
 * past it, so remoteWindow is searched only after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetVideoWindowRequest extends BaseRequest {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_LocalWindow != null) {
			writer.WriteStartElement("localWindow");
			m_LocalWindow.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if (m_RemoteWindow != null) {
			writer.WriteStartElement("remoteWindow");
			m_RemoteWindow.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String data) {
		String localwindow_str = GetElement(data, "localWindow");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "localWindow");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
			// An empty localWindow element creates no VideoWindow, so m_LocalWindow keeps its
			// prior value.
			if (!localwindow_str.equals("")) {
				m_LocalWindow = new VideoWindow();
				m_LocalWindow.DeserializeProperties(localwindow_str);
			}
		}
		// Searches only the text after localWindow when that element was found, and the whole
		// input otherwise.
		String remotewindow_str = GetElement(data, "remoteWindow");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "remoteWindow");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
			// An empty element leaves m_RemoteWindow unchanged, as with the local window.
			if (!remotewindow_str.equals("")) {
				m_RemoteWindow = new VideoWindow();
				m_RemoteWindow.DeserializeProperties(remotewindow_str);
			}
		}
	}

	public SetVideoWindowRequest() {
		mCategory = MessageCategory.VIDEODISPLAY;
	}

	public VideoWindow m_LocalWindow;

	public VideoWindow m_RemoteWindow;

}
