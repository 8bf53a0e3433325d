/*
 * Holds the result of creating a media session in the media category: connection and session ids
 * plus repeated mediaInfoIn elements, one per MediaInformation entry. Reading follows the write
 * order, cuts the text after each element found, and rebuilds the array from the repeated
 * elements.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CreateMediaSessionResponse extends BaseResponse {
	public int m_nSessionId = -1;
	public int m_nConnectionId = -1;
	public MediaInformation[] m_MediaInfoIn = null;

	public CreateMediaSessionResponse() {
		m_nSessionId = -1;
		m_nConnectionId = -1;
		m_MediaInfoIn = null;
		
		mCategory = MessageCategory.MEDIA;
	}


	@Override
	public void SerializeProperties(XmlTextWriter oWriter) { 
		// Both ids are always written, so an unset response sends -1 for each.
		oWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		oWriter.WriteElementString("sessionId", Integer.toString(m_nSessionId));
		
		if (m_MediaInfoIn != null)
		{
			// Null entries produce no element and disappear on a round trip.
			for (MediaInformation item : m_MediaInfoIn) {
				if (item != null) {
					oWriter.WriteStartElement("mediaInfoIn");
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
		
		String [] astrMediaInfoIn = GetElements(strResponse, "mediaInfoIn");
		if(mLastElementFound) {
			
			int nIndex = this.FindLastIndexOfElementsList (strResponse, "mediaInfoIn", 0);
			if (nIndex != -1) {
				nIndex++;
				strResponse = strResponse.substring(nIndex);
			}
			
			// A new array replaces the old one only when mediaInfoIn elements were found;
			// otherwise m_MediaInfoIn keeps its previous value, null by default.
			if (astrMediaInfoIn != null) {
				m_MediaInfoIn = new MediaInformation[astrMediaInfoIn.length];
				for (int i = 0; i < astrMediaInfoIn.length; i++) {
					m_MediaInfoIn[i] = new MediaInformation();
					m_MediaInfoIn[i].DeserializeProperties(astrMediaInfoIn[i]);
				}
			}
		}
	}
}
