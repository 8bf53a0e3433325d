/*
 * Carries a startup status as an APPLICATION-category message: a status string, a CPType and a
 * list of supported message-category numbers. SerializeProperties writes the status, then the type
 * if it is set, then one supportedMsgCat element per array entry. DeserializeProperties reads them
 * back in that order, trimming contents after each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CPInstanceStartupStatusEvent extends BaseMessage
{
	public String m_sStatus;
	public CPType m_eType;
	public int[] m_nSupportedMsgCat;

	public CPInstanceStartupStatusEvent()
	{
		mCategory = MessageCategory.APPLICATION;
	}


	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("status", m_sStatus);

		if(m_eType != null)
		{
			writer.WriteElementString("type", m_eType.toString());
		}

		if(m_nSupportedMsgCat != null)
		{
			// An array {3, 7} is written as two supportedMsgCat elements with the texts "3" and
			// "7". An empty array writes none.
			for(int nMsgCat : m_nSupportedMsgCat)
			{
				writer.WriteElementString("supportedMsgCat", Integer.toString(nMsgCat));
			}
		}
	}



	@Override
	public void DeserializeProperties(String contents)
	{


	 	int nIndex;
	 	m_sStatus = GetElement(contents, "status");
		if(mLastElementFound)
		{
    	 	nIndex = FindLastIndexOfElement(contents, "status");
    		if (nIndex != -1)
    		{
    			Integer nLen = Integer.valueOf(nIndex + 1);
    			contents = contents.substring(nLen);
    		}
		}

		String type = GetElement(contents, "type");
		if(mLastElementFound)
		{
			nIndex = FindLastIndexOfElement(contents, "type");
			if (nIndex != -1)
			{
				Integer nLen = Integer.valueOf(nIndex + 1);
				contents = contents.substring(nLen);
			}

			m_eType = CPType.fromString(type);
		}

		String[] supportedMsgCat = GetElements(contents, "supportedMsgCat");
		if(mLastElementFound)
		{
    	 	nIndex = FindLastIndexOfElementsList(contents, "supportedMsgCat", 0);
    		if (nIndex != -1)
    		{
    			Integer nLen = Integer.valueOf(nIndex + 1);
    			contents = contents.substring(nLen);
    		}

    		if(supportedMsgCat != null)
			{
    			// The array is rebuilt to the number of elements read, replacing any earlier one.
    			// Text that is not a decimal int makes Integer.parseInt throw
    			// NumberFormatException.
    			m_nSupportedMsgCat = new int[supportedMsgCat.length];
    			for(int nElementIndex = 0; nElementIndex < supportedMsgCat.length; nElementIndex++)
    			{
    				String sVal = supportedMsgCat[nElementIndex];
    				int nVal = Integer.parseInt(sVal);
    				m_nSupportedMsgCat[nElementIndex] = nVal;
    			}
			}
		}
	}

}
