/*
 * Answers with the connection id as the single element of a SESSION-category response; -1 is
 * written when no id has been set.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class HoldSessionResponse
    extends BaseResponse
{
    // Properties
    public int m_nConnectionId = -1;

    // Constructors
    public HoldSessionResponse()
    {
        mCategory = MessageCategory.SESSION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
    }

    @Override
    public void DeserializeProperties(String props)
    {
    	// The connection id is read from the whole input, since no earlier element trims it.
    	m_nConnectionId = GetElementAsInt(props, "connectionId");
    	if (mLastElementFound)
		{
			@SuppressWarnings("unused")
			int nOffset = FindLastIndexOfElement(props, "connectionId");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    }

}
