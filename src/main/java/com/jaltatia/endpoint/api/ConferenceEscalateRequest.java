/*
 * A session-category request that names one conference by id; it is written as a single
 * conferenceId element and read back from that same element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConferenceEscalateRequest extends BaseRequest{
	
	public ConferenceEscalateRequest(){
		super(); 
		mCategory = MessageCategory.SESSION;
	}

	public int m_nConferenceId = -1;


	@Override
	public void SerializeProperties( XmlTextWriter writer )
	{		 	
		 writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
	}	

	@Override
	public void DeserializeProperties( String strXml )
	{		 	
		 // Only one element is read, so the trim after it affects no later lookup.
		 this.m_nConferenceId = this.GetElementAsInt(strXml, "conferenceId");		 if(this.mLastElementFound){		 	int nIndex = this.FindLastIndexOfElement(strXml, "conferenceId");		 	if(nIndex != -1)		 	{		 		nIndex++;		 		strXml = strXml.substring(nIndex);		 	}		 }
	}
}
