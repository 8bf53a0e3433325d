/*
 * Holds the fields of a session transfer. targetId, connectionId, lineAppearanceId and
 * displayTransferStatus are always written. transferTarget, transferTargetConnectionId,
 * applyDialingRules, initiate and consult are optional, and each is paired with a Specified flag.
 * The flags decide what SerializeProperties writes, and DeserializeProperties sets them from
 * whether each element was found, so a field that is absent stays absent after a round trip.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class TransferSessionRequest extends BaseRequest{

	public TransferSessionRequest(){		
		super();
		m_nTargetId = -1;
		m_nConnectionId = -1;
		m_nLineAppearanceId = -1;
		// The Specified flags start false, so a new request writes only the four unconditional
		// elements. Setting a value without also setting its flag leaves that value out of the
		// XML.
		m_bTransferTargetSpecified = false;
		m_nTransferTargetConnectionId = -1;
		m_bTransferTargetConnectionIdSpecified = false;
		m_bApplyDialingRules = false;
		m_bApplyDialingRulesSpecified = false;
		// Defaults to true and has no Specified flag. It is always written, and on reading it is
		// assigned whatever GetElementAsBool returns, whether or not the element is present.
		m_bDisplayTransferStatus = true;
		m_bInitiate = false;
		m_bInitiateSpecified = false;
		m_bConsult = false;
		m_bConsultSpecified = false;
		mCategory = MessageCategory.SESSION;
	}
	
	public int m_nTargetId;
	public int m_nConnectionId;
	public int m_nLineAppearanceId;
	/**
	 * Written only when m_bTransferTargetSpecified is true. The string is then handed to the
	 * writer as it is.
	 */
	public String m_sTransferTarget;
	public boolean m_bTransferTargetSpecified;
	public int m_nTransferTargetConnectionId;
	public boolean m_bTransferTargetConnectionIdSpecified;
	public boolean m_bApplyDialingRules;
	public boolean m_bApplyDialingRulesSpecified;
	public boolean m_bDisplayTransferStatus;
	public boolean m_bInitiate;
	public boolean m_bInitiateSpecified;
	public boolean m_bConsult;
	public boolean m_bConsultSpecified;
	
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		
        writer.WriteElementString("targetId", Integer.toString(m_nTargetId));
        writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        writer.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));
        // Each optional element is written only when its flag is set. For example, with
        // m_bConsultSpecified false the consult element is dropped whatever m_bConsult holds.
        if (m_bTransferTargetSpecified)
        	writer.WriteElementString("transferTarget", m_sTransferTarget);
        if (m_bTransferTargetConnectionIdSpecified)
        	 writer.WriteElementString("transferTargetConnectionId", Integer.toString(m_nTransferTargetConnectionId));
        if (m_bApplyDialingRulesSpecified)
        	writer.WriteElementString("applyDialingRules", Boolean.toString(m_bApplyDialingRules));
        writer.WriteElementString("displayTransferStatus", Boolean.toString(m_bDisplayTransferStatus));
        if (m_bInitiateSpecified)
        	writer.WriteElementString("initiate", Boolean.toString(m_bInitiate));
        if (m_bConsultSpecified)
        	writer.WriteElementString("consult", Boolean.toString(m_bConsult));

	}

	@Override
	public void DeserializeProperties(String xml) {
		int index = -1; 
		m_nTargetId = GetElementAsInt(xml, "targetId");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "targetId");
			if (index!=-1) {
				xml = xml.substring(++index);
				m_nTargetId = GetElementAsInt(xml, "targetId");
			}
		}
		// From here on, each lookup searches only the text that remains after the previous element
		// was cut away, so the input must keep the order used by SerializeProperties.
		m_nConnectionId = GetElementAsInt(xml, "connectionId");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "connectionId");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		m_nLineAppearanceId = GetElementAsInt(xml, "lineAppearanceId");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "lineAppearanceId");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		m_sTransferTarget = GetElement(xml, "transferTarget");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "transferTarget");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		// Each Specified flag copies mLastElementFound as it stands after its field's lookup, so
		// the flag records whether that element appeared in the remaining text.
		m_bTransferTargetSpecified = mLastElementFound;
		m_nTransferTargetConnectionId = GetElementAsInt(xml, "transferTargetConnectionId");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "transferTargetConnectionId");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		m_bTransferTargetConnectionIdSpecified = mLastElementFound;
		m_bApplyDialingRules = GetElementAsBool(xml, "applyDialingRules");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "applyDialingRules");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		m_bApplyDialingRulesSpecified = mLastElementFound;
		m_bDisplayTransferStatus = GetElementAsBool(xml, "displayTransferStatus");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "displayTransferStatus");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		// If the remaining XML has no initiate element, m_bInitiateSpecified becomes false, and
		// the value read is not written again on re-serialization.
		m_bInitiate = GetElementAsBool(xml, "initiate");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "initiate");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		m_bInitiateSpecified = mLastElementFound;
		m_bConsult = GetElementAsBool(xml, "consult");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "consult");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		m_bConsultSpecified = mLastElementFound;
	}

}
