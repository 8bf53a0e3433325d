/*
 * Uses the same two element names, in the same order, as TransferConferenceRequest, so one XML
 * body parses into either class. Both ids default to -1, are always written, and the message is in
 * the SESSION category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class TransferConferenceResponse extends BaseResponse{

	public TransferConferenceResponse(){		
		super();
		//{{AFX_DATA_INIT(TransferConferenceResponse)
		m_nOriginConferenceId = -1;
		m_nTargetConferenceId = -1;
		//}}AFX_DATA_INIT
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
		// Everything up to originConferenceId is cut away once it is found, so a
		// targetConferenceId placed before it in the input would be removed with that prefix and
		// not read.
		m_nOriginConferenceId = GetElementAsInt(xml, "originConferenceId");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "originConferenceId");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		m_nTargetConferenceId = GetElementAsInt(xml, "targetConferenceId");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "targetConferenceId");
			if (index!=-1)
				xml = xml.substring(++index);
		}
	}

}
