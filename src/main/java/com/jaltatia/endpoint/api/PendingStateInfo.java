/*
 * Holds an optional pending agent state and an optional reason code. SerializeProperties writes
 * each as an XML element only when it is set, and DeserializeProperties reads them back in that
 * same order. After each element it finds, DeserializeProperties cuts the consumed prefix off the
 * string, so reasonCode is searched only in the text after agentState.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PendingStateInfo extends XMLObject
{
	public PendingAgentState m_eAgentState;
	
	/**
	 * -1 is only the starting value. It is written only while m_bReasonCodeSpecified is true, and
	 * deserialization sets that flag from whether reasonCode was found.
	 */
	public int m_nReasonCode = -1;
	
	public boolean m_bReasonCodeSpecified = false;
	
	public void SerializeProperties(XmlTextWriter xw)
	{
		if ( m_eAgentState != null )
		{
			xw.WriteElementString("agentState", m_eAgentState.toString());
		}
		if ( m_bReasonCodeSpecified )
		{
			xw.WriteElementString("reasonCode", Integer.toString(m_nReasonCode));
		}
	}
	
	public void DeserializeProperties(String xml)
	{
		int lastIndexOfElement = -1;
		String strAgentState = GetElement(xml, "agentState");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "agentState");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
			// The state is converted only when agentState was found, so an absent element leaves
			// m_eAgentState as it was.
			m_eAgentState = PendingAgentState.fromString(strAgentState);			
		}
		m_nReasonCode = GetElementAsInt(xml, "reasonCode");
		if ( mLastElementFound )
		{
			lastIndexOfElement = FindLastIndexOfElement(xml, "reasonCode");
			if ( lastIndexOfElement != -1 ) 
			{
				xml = xml.substring(lastIndexOfElement + 1);
			}
		}
		m_bReasonCodeSpecified = mLastElementFound;
	}
};
