package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message is sent from Jaltatia Services platform to the Jaltatia Endpoint application in response to the GetInstantMessageContacts request.
 *It provides the list of instant messaging contacts.
 */
public class GetInstantMessageContactsResponse extends BaseResponse 
{
	/**
	 * XML tag for array of individual IM Contact items
	 */
	private static final String CONTACTLIST = "contactList";
	
	/**
	 * XML tag for individual IM Contact items
	 */
	private static final String CONTACT = "Contact";

	/**
	 * Array of individual IM Contact items 
	 */
	public InstantMessageContact[] m_ContactList;
	
	public GetInstantMessageContactsResponse()
	{
		mCategory = MessageCategory.INSTANT_MESSAGE;
	}
	
	/**
	 * @see BaseResponse#SerializeProperties(XmlTextWriter xmlOut)
	 */
	public void SerializeProperties(XmlTextWriter xmlOut) 
	{
		if (m_ContactList != null)
		{
			xmlOut.WriteStartElement(CONTACTLIST);
			
			// Each contact gets its own Contact wrapper inside contactList. Null entries are
			// skipped, so the array read back can be shorter.
			for(InstantMessageContact contact : m_ContactList)
			{
				if(contact != null)
				{
					xmlOut.WriteStartElement(CONTACT);
					contact.SerializeProperties(xmlOut);
					xmlOut.WriteEndElement();
				}
			}
			
			xmlOut.WriteEndElement();
			
		}
	}

	/**
	 * @see BaseResponse#DeserializeProperties(String elementData)
	 */
	@SuppressWarnings("deprecation")
	public void DeserializeProperties(String elementData)
	{
		String[] sNodeData;
		String sNodeNameElement;
		
		sNodeNameElement = GetElement(elementData, CONTACTLIST);
		if(mLastElementFound){
			int nIndex = FindLastIndexOfElement(elementData, CONTACTLIST);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}
		// Contact elements are looked up only inside the contactList text.
		sNodeData=GetElements(sNodeNameElement, CONTACT);
		
		// The array is replaced only when Contact elements were found. Every slot then gets a
		// fresh InstantMessageContact parsed from its own element, so no slot is null.
		if(mLastElementFound && sNodeData != null){
			m_ContactList = new InstantMessageContact[sNodeData.length];
			for(int i = 0; i < sNodeData.length;i++){
				m_ContactList[i] = new InstantMessageContact();
				m_ContactList[i].DeserializeProperties(sNodeData[i]);
			}
		}
	}
}
