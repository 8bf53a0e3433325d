/*
 * Carries an origin conference id and a target conference id. Both default to -1 and the message
 * is placed in the SESSION category. Both ids are always written, and reading takes them in the
 * same order, trimming the XML after each element that is found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class TransferConferenceRequest extends BaseRequest{

	public TransferConferenceRequest(){		
		super();
		// -1 marks an id the caller has not set. It is still sent as "-1", because
		// SerializeProperties writes both ids unconditionally.
		m_nOriginConferenceId = -1;
		m_nTargetConferenceId = -1;
		mCategory = MessageCategory.SESSION;
	}
	
	public int m_nOriginConferenceId;
	public int m_nTargetConferenceId;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("originConferenceId", Integer.toString(m_nOriginConferenceId));
		writer.WriteElementString("targetConferenceId", Integer.toString(m_nTargetConferenceId));
	}

	@Override
	public void DeserializeProperties(String xml) {
		int index = -1; 
		m_nOriginConferenceId = GetElementAsInt(xml, "originConferenceId");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "originConferenceId");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		// The target id is looked up in the text left after originConferenceId.
		m_nTargetConferenceId = GetElementAsInt(xml, "targetConferenceId");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "targetConferenceId");
			if (index!=-1)
				xml = xml.substring(++index);
		}
	}

}
