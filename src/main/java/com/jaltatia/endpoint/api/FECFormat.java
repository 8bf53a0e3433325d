/*
 * Holds a protected payload type, an optional FecAlgorithm value and optional nested
 * ReedSolomonInformation, converted to and from XML in that order through the XMLObject helpers.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FECFormat  extends XMLObject {
	public int m_nProtectedPayloadType = -1;
	public FecAlgorithm m_eFecAlgorithm;
	public ReedSolomonInformation m_ReedSolomonInfo;

	public void SerializeProperties(XmlTextWriter writer) {
		// The payload type is always written, so the default -1 appears in the output when it was
		// never set.
		writer.WriteElementString("protectedPayloadType", Integer.toString(m_nProtectedPayloadType));
		if (m_eFecAlgorithm != null) {
			writer.WriteElementString("fecAlgorithm", m_eFecAlgorithm.toString());
		}
		if (m_ReedSolomonInfo != null) {
			writer.WriteStartElement("reedSolomonInfo");
			m_ReedSolomonInfo.SerializeProperties(writer);
			writer.WriteEndElement();
		}
	}

	public void DeserializeProperties(String _sXML) {
		String sXML = _sXML;
		int nIndex; 
		m_nProtectedPayloadType = GetElementAsInt(sXML, "protectedPayloadType");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "protectedPayloadType");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		String sTemp = GetElement(sXML, "fecAlgorithm");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "fecAlgorithm");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
			// The algorithm is converted only when its element was found, so a missing element
			// leaves m_eFecAlgorithm null in a new object.
			m_eFecAlgorithm = FecAlgorithm.fromString(sTemp);
		}
		sTemp = GetElement(sXML, "reedSolomonInfo");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "reedSolomonInfo");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
			// An empty reedSolomonInfo body creates no nested object, which keeps it absent on the
			// next serialization.
			if (!sTemp.equals("")) {
				m_ReedSolomonInfo = new ReedSolomonInformation();
				m_ReedSolomonInfo.DeserializeProperties(sTemp);
			}
		}
	}
}
