/*
 * Requests a hold on one connection as a SESSION-category message, sending a connection id and a
 * hold reason as two elements that are read back in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class HoldSessionRequest
    extends BaseRequest
{
    // Properties
    public int m_nConnectionId = -1;
    /**
     * Defaults to 1, so the HoldReason element carries 1 unless the caller sets another value.
     */
    public int m_nHoldReason = 1;

    // Constructors
    public HoldSessionRequest()
    {
        mCategory = MessageCategory.SESSION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
    	writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
    	// The element name starts with a capital H, unlike connectionId, and DeserializeProperties
    	// must use that exact spelling to find it.
    	writer.WriteElementString("HoldReason", Integer.toString(m_nHoldReason));
    }

    @Override
    public void DeserializeProperties(String props)
    {
       	m_nConnectionId = GetElementAsInt(props, "connectionId");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "connectionId");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
       	m_nHoldReason = GetElementAsInt(props, "HoldReason");
    	if (mLastElementFound)
		{
			@SuppressWarnings("unused")
			int nOffset = FindLastIndexOfElement(props, "HoldReason");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    }
}
