/*
 * Holds an endpoint's status fields and converts them to and from XML through the XMLObject base.
 * SerializeProperties writes all eight fields as child elements in a fixed order.
 * DeserializeProperties reads them back in that same order. After each element it finds, it trims
 * the working text, so every later lookup searches only what remains.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class EndpointInfo extends XMLObject {
	public String m_sEndpointType;
	public String m_sSoftwareVersion;
	/**
	 * The three flags default to false and are written as the literal text "true" or "false" via
	 * Boolean.toString.
	 */
	public boolean m_bRegistered = false;
	public String m_sRegisteredUsername;
	public String m_sActiveControllerIP;
	public String m_sCurrentState;
	public boolean m_bUpdatePending = false;
	public boolean m_bVideoCapable = false;
	
	public EndpointInfo() {
		super();
	}

	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("endpointType", m_sEndpointType);
		writer.WriteElementString("softwareVersion", m_sSoftwareVersion);
		writer.WriteElementString("registered", Boolean.toString(m_bRegistered));
        writer.WriteElementString("registeredUsername", m_sRegisteredUsername);
        // This element name is capitalised unlike its neighbours, and the read in
        // DeserializeProperties uses the identical spelling, so both must change together.
        writer.WriteElementString("ActiveControllerIP", m_sActiveControllerIP);
        writer.WriteElementString("currentState", m_sCurrentState);
        writer.WriteElementString("updatePending", Boolean.toString(m_bUpdatePending));
        writer.WriteElementString("videoCapable", Boolean.toString(m_bVideoCapable));
	}	
	
	/**
	 * Every field is assigned unconditionally from its getter, so an absent element replaces the
	 * field's current value with whatever the getter yields instead of keeping the default.
	 */
	public void DeserializeProperties(String _sXML) {
		String sXML = _sXML;
		int nIndex;
		m_sEndpointType = GetElement(sXML, "endpointType");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "endpointType");
			// Cutting at nIndex + 1 drops text only from the local working copy sXML; the _sXML
			// argument itself is left as passed in.
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_sSoftwareVersion = GetElement(sXML, "softwareVersion");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "softwareVersion");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_bRegistered = GetElementAsBool(sXML, "registered");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "registered");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_sRegisteredUsername = GetElement(sXML, "registeredUsername");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "registeredUsername");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_sActiveControllerIP = GetElement(sXML, "ActiveControllerIP");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "ActiveControllerIP");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_sCurrentState = GetElement(sXML, "currentState");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "currentState");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_bUpdatePending = GetElementAsBool(sXML, "updatePending");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "updatePending");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
		m_bVideoCapable = GetElementAsBool(sXML, "videoCapable");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "videoCapable");
			if (nIndex != -1)
				sXML = sXML.substring(nIndex + 1);
		}
	}
}
