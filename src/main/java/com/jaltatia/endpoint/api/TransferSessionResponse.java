/*
 * Returns a connection id and a displayTransferStatus flag in the SESSION category, with defaults
 * of -1 and true. Both are always written. Reading takes connectionId first, then
 * displayTransferStatus from the text left after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class TransferSessionResponse extends BaseResponse{

	public TransferSessionResponse(){		
		super();
		m_nConnectionId = -1;
		m_bDisplayTransferStatus = true;
		mCategory = MessageCategory.SESSION;
	}
	
	public int m_nConnectionId;
	public boolean m_bDisplayTransferStatus;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		writer.WriteElementString("displayTransferStatus", Boolean.toString(m_bDisplayTransferStatus));
	}

	@Override
	public void DeserializeProperties(String xml) {
		int index = -1; 
		m_nConnectionId = GetElementAsInt(xml, "connectionId");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "connectionId");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		// displayTransferStatus has no Specified flag, so the constructor default of true is
		// replaced by GetElementAsBool's result even when the element is missing.
		m_bDisplayTransferStatus = GetElementAsBool(xml, "displayTransferStatus");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "displayTransferStatus");
			if (index!=-1)
				xml = xml.substring(++index);
		}
	}

}
