package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The response message to the ChangeConferenceAttributeRequest
 *
 */
public class ChangeConferenceAttributeResponse extends BaseResponse
	{
	/**
	 * Constructor
	 */
	public ChangeConferenceAttributeResponse()
        {
        super();
        this.mCategory = MessageCategory.SESSION;
        }
	
	@Override 
	public void SerializeProperties(XmlTextWriter writer)
    	{
    	// Always written, including the -1 default when no conference id was set.
    	writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
    	}
	
	@Override
	public void DeserializeProperties(String xml)
	    {
	    // There is no Specified flag, so an absent conferenceId still overwrites the field with
	    // GetElementAsInt's result.
	    m_nConferenceId = GetElementAsInt(xml, "conferenceId");
	    if (mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "conferenceId");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    }
	
	/**
	 * The conferenceId parameter identifies the conference whose parameters were requested to be changed.
	 */
	public int m_nConferenceId = -1;
	}
