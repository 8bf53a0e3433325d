/*
 * Feature-category event carrying a list of FacParameter name-value pairs. Each pair is written
 * inside its own data element, and on read one object is rebuilt per data element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FACDownloadedEvent extends BaseMessage {
	public FACDownloadedEvent() {
		super();
		mCategory = MessageCategory.FEATURE;
	}
	
	public FacParameter[] m_Data;
	
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_Data != null) {
			// Null entries in m_Data are skipped, so the written count can be smaller than the
			// array length.
			for (FacParameter item : m_Data)  {
				if (item != null) {
					writer.WriteStartElement("data"); 
					item.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
	}	
	
	public void DeserializeProperties(String _sXML) {
		String sXML = _sXML;
		int nIndex;
		String [] arr = GetElements(sXML, "data");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElementsList(sXML, "data", 0);
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
			// A null element array leaves m_Data unchanged.
			if (arr != null) {
				m_Data = new FacParameter[arr.length];
				for (int i = 0; i < arr.length; i++) {
					m_Data[i] = new FacParameter();
					m_Data[i].DeserializeProperties(arr[i]);
				}
			}
		}
	}
}
