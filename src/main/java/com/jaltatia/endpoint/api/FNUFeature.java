/*
 * Carries optional FNUType, PUBType and label values, each paired with a Specified flag, plus a
 * list of parameter strings, a default-label flag and a PUBPayload. The parameter list is written
 * as repeated parameter elements inside one FNUData wrapper. DeserializeProperties extracts that
 * wrapper first and then splits it into entries.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FNUFeature extends XMLObject {
	public String m_sFNUType;
	public boolean m_bFNUTypeSpecified = false;
	public String m_sPUBType;
	public boolean m_bPUBTypeSpecified = false;
	public String [] m_sFNUData;
	/**
	 * Starts true, but DeserializeProperties assigns it unconditionally, so the read result
	 * replaces the default whether or not isDefaultLabel was present.
	 */
	public boolean m_bIsDefaultLabel = true;
	public String m_sLabel;
	public boolean m_bLabelSpecified = false;
	public String m_sPUBPayload;

	public void SerializeProperties(XmlTextWriter writer) {
		if (m_bFNUTypeSpecified) {
			writer.WriteElementString("FNUType", m_sFNUType);
		}
		if (m_bPUBTypeSpecified) {
			writer.WriteElementString("PUBType", m_sPUBType);
		}
        // A null array writes no FNUData element at all, while an array holding only nulls writes
        // an empty wrapper.
        if (m_sFNUData != null) {
		    writer.WriteStartElement("FNUData"); 
		    for (String item : m_sFNUData) {
			    if (item != null) {
				    writer.WriteElementString("parameter", item);
			    }
		    }
		    writer.WriteEndElement();
        }
		writer.WriteElementString("isDefaultLabel", Boolean.toString(m_bIsDefaultLabel));
		if (m_bLabelSpecified) {
			writer.WriteElementString("label", m_sLabel);
		}
		writer.WriteElementString("PUBPayload", m_sPUBPayload);
	}	

	public void DeserializeProperties(String _sXML) {
		String sXML = _sXML;
		int nIndex;   	
		m_sFNUType = GetElement(sXML, "FNUType");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "FNUType");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_bFNUTypeSpecified = mLastElementFound;
		m_sPUBType = GetElement(sXML, "PUBType");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "PUBType");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_bPUBTypeSpecified = mLastElementFound;
		String sTemp = GetElement(sXML, "FNUData");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "FNUData");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
	    // Parameters are searched in the extracted FNUData text, not in sXML, so parameter
	    // elements outside the wrapper are ignored, and mLastElementFound on the next line
	    // reflects this lookup.
	    String [] arr = GetElements(sTemp, "parameter");
		if (mLastElementFound) {
            if (arr != null) {
				// Entries are copied into a fresh array instead of keeping arr itself.
				m_sFNUData = new String[arr.length];
				for (int i = 0; i < arr.length; i++) {
					m_sFNUData[i] = arr[i];
                }
            }
		}
		m_bIsDefaultLabel = GetElementAsBool(sXML, "isDefaultLabel");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "isDefaultLabel");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_sLabel = GetElement(sXML, "label");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "label");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_bLabelSpecified = mLastElementFound;
		m_sPUBPayload = GetElement(sXML, "PUBPayload");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "PUBPayload");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
	}
}
