package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * values that exist in Emergency number field
 * 
 *
 */

public class EmergencyNumber extends XMLObject 
{
	/** type and value of one emergency number */
	public String m_sType = null; 
	public String m_sValue = null;
	
	public EmergencyNumber()
	{
	}

	/**
	/* <!-- "Private" specific methods - see XMLObject for details -->
	*/
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		// Both elements are always written, type before value, because deserialization looks for
		// value only after the type element.
		xmlWriter.WriteElementString("type", m_sType);
		xmlWriter.WriteElementString("value", m_sValue);	   		
	}

	public void DeserializeProperties(String xmlFragment)
	{
		// The trim below leaves only text after type, so value must follow type in the fragment.
		m_sType = GetElement(xmlFragment, "type");
		if(mLastElementFound)
		{
			int index = FindLastIndexOfElement(xmlFragment, "type");
			if(index != -1) xmlFragment = xmlFragment.substring(index + 1);
		}

		m_sValue = GetElement(xmlFragment, "value");
		if(mLastElementFound)
		{
			int index = FindLastIndexOfElement(xmlFragment, "value");
			if(index != -1) xmlFragment = xmlFragment.substring(index + 1);
		}
	}
}
