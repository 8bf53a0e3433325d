/*
 * Pairs a ReasonCode with an integer length and moves both through XML, code first and length
 * second.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ReasonInfo extends XMLObject
{
	// Instance.
	public ReasonCode m_eCode;
	public int m_nLength = -1;
	
	// Construction.
	public ReasonInfo()
	{
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		// A null code writes no code element, and reading that output back leaves m_eCode null
		// because DeserializeProperties sets it only when the element is found.
		if (m_eCode != null)
		{
			xmlWriter.WriteElementString("code", m_eCode.toString());
		}
		
		xmlWriter.WriteElementString("length", Integer.toString(m_nLength));
	}

	@Override
	public void DeserializeProperties(String xmlString)
	{
		String sCurrentString = xmlString;

		{
    		String sCode = GetElement(sCurrentString, "code");
    		if (mLastElementFound)
    		{
    			//Set.
    			m_eCode = ReasonCode.fromString(sCode);
    			
    			// Continue parsing starting after this element.
    			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "code");
    			if (nElementStartPos != -1)
    			{
    				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
    			}
    		}
		}
		
		// Now perform a GetElementAsInt()
		m_nLength = GetElementAsInt(sCurrentString, "length");
		if (mLastElementFound)
		{
			// Continue parsing starting after this element.
			int nElementStartPos = FindLastIndexOfElement(sCurrentString, "length");
			if (nElementStartPos != -1)
			{
				sCurrentString = sCurrentString.substring(nElementStartPos + 1);
			}
		}
	}
}
