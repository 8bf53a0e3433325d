/*
 * Carries a reply to an instant message as a request in the INSTANT_MESSAGE category, written to
 * and read from XML text through the BaseRequest helpers. SerializeProperties writes five elements
 * in a fixed order, and DeserializeProperties reads them back in that same order, trimming the
 * input after each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class HandleIMUserReplyRequest
    extends BaseRequest
{
    // Properties
    public String m_sUserResponse;
    public String m_sSessionId;
    public String m_sFrom;
    /**
     * The -1 default is written as text like any other value, so an unset contact id still appears
     * in the output.
     */
    public int m_nContactId = -1;
    public String m_sXMPPId;
	
    // Constructors
    public HandleIMUserReplyRequest()
    {
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }
    
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
    	writer.WriteElementString("UserResponse", m_sUserResponse);
    	writer.WriteElementString("sessionId", m_sSessionId);
        writer.WriteElementString("from", m_sFrom);
        writer.WriteElementString("ContactId", Integer.toString(m_nContactId));
        writer.WriteElementString("XMPPId", m_sXMPPId);
    }
    
    @Override
    public void DeserializeProperties(String props)
    {
    	m_sUserResponse = GetElement(props, "UserResponse");
    	// When the element was found, the input is cut past the offset FindLastIndexOfElement
    	// returns, so later lookups search only the text after it; if it was not found, the input
    	// is left whole.
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "UserResponse");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
    	m_sSessionId = GetElement(props, "sessionId");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "sessionId");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
    	m_sFrom = GetElement(props, "from");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "from");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
    	m_nContactId = GetElementAsInt(props, "ContactId");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "ContactId");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
    	m_sXMPPId = GetElement(props, "XMPPId");
    	if (mLastElementFound)
		{
			@SuppressWarnings("unused")
			int nOffset = FindLastIndexOfElement(props, "XMPPId");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    }
}
