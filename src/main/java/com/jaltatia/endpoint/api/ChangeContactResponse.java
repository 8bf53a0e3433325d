package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Response message sent by Endpoint SDK for the ChangeContactRequest.
 * The Id of the contact is included in the response.
 *
 */
public class ChangeContactResponse extends BaseResponse
	{
	/**
	 * Constructor
	 */
	public ChangeContactResponse()
        {
        super();
        this.mCategory = MessageCategory.CONTACTS;
        }
	
	@Override 
	public void SerializeProperties(XmlTextWriter writer)
	    {
	    // Always written; -1 remains the value when no contact id was set.
	    writer.WriteElementString("id", Integer.toString(m_nId));
	    }
	
	@Override 
	public void DeserializeProperties(String xml)
	    {
		// The field is assigned whether or not id is present, so after parsing it holds
		// GetElementAsInt's result, not necessarily -1.
		m_nId = GetElementAsInt(xml, "id");
		if (this.mLastElementFound)
		    {
		    int nIndex = FindLastIndexOfElement(xml, "id");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
		    }
	    }
	
	/**
	 * Id of the contact in the contact list
	 */
	public int m_nId = -1;
	}
