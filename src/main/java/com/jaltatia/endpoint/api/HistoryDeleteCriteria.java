/*
 * Holds a dialog id and a number as a plain XMLObject with no message category, written as two
 * elements and read back in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class HistoryDeleteCriteria
    extends XMLObject
{
    // Properties
    public String m_sDialogID; 
    public String m_sNumber;

    // Constructors
    public HistoryDeleteCriteria()
    {
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("dialogID", m_sDialogID);
        writer.WriteElementString("number", m_sNumber);
    }

	public void DeserializeProperties(String props)
	{
    	// After dialogID is found, the input is cut past it, so number is searched for only in the
    	// text that follows.
    	m_sDialogID = GetElement(props, "dialogID");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "dialogID");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
    	m_sNumber = GetElement(props, "number");
    	if (mLastElementFound)
		{
			@SuppressWarnings("unused")
			int nOffset = FindLastIndexOfElement(props, "number");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
	}
}
