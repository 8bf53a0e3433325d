/*
 * A session-category request to hold a conference, carrying a conference id and a hold reason
 * number. Both elements are always written, and DeserializeProperties reads them back in that
 * order from a string trimmed after each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConferenceHoldRequest extends BaseRequest{
	
	public ConferenceHoldRequest(){
		super(); 
		mCategory = MessageCategory.SESSION;
	}

	public int m_nConferenceId = -1;

	/**
	 * Defaults to 1 and is always written, so a request built without setting it still sends
	 * HoldReason 1.
	 */
	public int m_nHoldReason = 1;

	@Override
	public void SerializeProperties( XmlTextWriter writer )
	{		 	
		 writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));		 writer.WriteElementString("HoldReason", Integer.toString(m_nHoldReason));	}	

	@Override
	public void DeserializeProperties( String strXml )
	{		 	
		 this.m_nConferenceId = this.GetElementAsInt(strXml, "conferenceId");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "conferenceId");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
		 // The literal HoldReason, capitalized unlike conferenceId, is used both here and in
		 // SerializeProperties, so the two must stay in step.
		 this.m_nHoldReason = this.GetElementAsInt(strXml, "HoldReason");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "HoldReason");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
	}
}
