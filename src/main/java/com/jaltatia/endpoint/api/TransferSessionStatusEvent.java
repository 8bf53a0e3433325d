/*
 * An event built on BaseMessage rather than on a request or response base. It reports a status
 * code for a connection, together with a displayTransferStatus flag, in the SESSION category. All
 * three fields are always written in the order connectionId, statusCode, displayTransferStatus.
 * Reading follows that order and trims the XML after each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class TransferSessionStatusEvent extends BaseMessage{

	public TransferSessionStatusEvent(){		
		super();
		//{{AFX_DATA_INIT(TransferSessionStatusEvent)
		m_nConnectionId = -1;
		// -1 is the value before a code is set, and it is still serialized as "-1".
		m_nStatusCode = -1;
		m_bDisplayTransferStatus = true;
		//}}AFX_DATA_INIT
		mCategory = MessageCategory.SESSION;
	}
	
	public int m_nConnectionId;
	public int m_nStatusCode;
	public boolean m_bDisplayTransferStatus;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        writer.WriteElementString("statusCode", Integer.toString(m_nStatusCode));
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
		// statusCode is searched only after connectionId has been cut away, so an input that lists
		// them the other way round does not yield the status code.
		m_nStatusCode = GetElementAsInt(xml, "statusCode");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "statusCode");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		m_bDisplayTransferStatus = GetElementAsBool(xml, "displayTransferStatus");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "displayTransferStatus");
			if (index!=-1)
				xml = xml.substring(++index);
		}
	}

}
