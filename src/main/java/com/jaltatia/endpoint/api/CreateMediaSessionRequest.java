/*
 * Describes a request in the media category that creates a media session on a connection. It holds
 * a session id, a connection id, an optional media type and a list of MediaCreateInformation
 * entries. The entries are written as repeated mediaInfo elements, and each entry writes and reads
 * its own content. DeserializeProperties reads the elements in the order SerializeProperties
 * writes them and cuts away the front of the text after each one found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CreateMediaSessionRequest extends BaseRequest {
	public int m_nSessionId = -1;
	public int m_nConnectionId = -1;
	public MediaType m_eMediaType = null;
	/**
	 * Null means no mediaInfo elements are written, and it stays null after reading when none are
	 * found.
	 */
	public MediaCreateInformation[] m_MediaInfo = null;

	public CreateMediaSessionRequest() {
		m_nSessionId = -1;
		m_nConnectionId = -1;
		m_eMediaType = null;
		m_MediaInfo = null;
		
		mCategory = MessageCategory.MEDIA;
	}


	@Override
	public void SerializeProperties(XmlTextWriter oWriter) { 
		// connectionId comes before sessionId here, and DeserializeProperties reads them in that
		// same order.
		oWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		oWriter.WriteElementString("sessionId", Integer.toString(m_nSessionId));
		if(m_eMediaType != null) {
			oWriter.WriteElementString("mediaType", m_eMediaType.toString());
		}
		
		if (m_MediaInfo != null)
		{
			// Null entries are skipped, so the array rebuilt on reading can be shorter than the
			// one written.
			for (MediaCreateInformation item : m_MediaInfo) {
				if (item != null) {
					oWriter.WriteStartElement("mediaInfo");
						item.SerializeProperties(oWriter);
					oWriter.WriteEndElement();
				}
			}
		}
	}

		
	@Override
	public void DeserializeProperties(String strResponse) { 
		m_nConnectionId = GetElementAsInt (strResponse, "connectionId");
		if(mLastElementFound) {
			int nIndex = FindLastIndexOfElement(strResponse, "connectionId");
			if(nIndex != -1) {
				nIndex++;
				strResponse = strResponse.substring(nIndex);
			}
		}
		
		m_nSessionId = GetElementAsInt (strResponse, "sessionId");
		if(mLastElementFound) {
			int nIndex = FindLastIndexOfElement(strResponse, "sessionId");
			if(nIndex != -1) {
				nIndex++;
				strResponse = strResponse.substring(nIndex);
			}
		}
		
		String strMediaType = GetElement (strResponse, "mediaType");
		if(mLastElementFound) {
			int nIndex = FindLastIndexOfElement(strResponse, "mediaType");
			if(nIndex != -1) {
				nIndex++;
				strResponse = strResponse.substring(nIndex);
			}
			m_eMediaType = MediaType.fromString(strMediaType);
		}
		
		// Each string from GetElements becomes a new MediaCreateInformation that parses its own
		// slice, and this replaces any earlier array.
		String [] astrMediaInfo = GetElements(strResponse, "mediaInfo");
		if(mLastElementFound) {
			
			int nIndex = this.FindLastIndexOfElementsList (strResponse, "mediaInfo", 0);
			if (nIndex != -1) {
				nIndex++;
				strResponse = strResponse.substring(nIndex);
			}
			
			if (astrMediaInfo != null) {
				m_MediaInfo = new MediaCreateInformation[astrMediaInfo.length];
				for (int i = 0; i < astrMediaInfo.length; i++) {
					m_MediaInfo[i] = new MediaCreateInformation();
					m_MediaInfo[i].DeserializeProperties(astrMediaInfo[i]);
				}
			}
		}
	}
}
