package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * @brief Container class for register client event.
 *
 */
public class RegisterClientEvent extends BaseMessage
{
	/*
	 * clientId (type int) - mandatory
	 */
	public int m_nClientId = -1;
	/*
	 * clientName (type string) - mandatory
	 */
	public String m_sClientName;
	/*
	 * clientRegUpdate (type boolean) - mandatory
	 */
	public boolean m_bClientRegUpdate = false;
	/*
	 * supportedMsgCat (type int[]) - mandatory
	 * 
	 * For list of elements we use multiple elements with same name.
	 */
	public int[] m_nSupportedMsgCat;
	/*
	 * remotelySupportedMsgCat (type int[]) - mandatory
	 * 
	 * For list of elements we use multiple elements with same name.
	 */
	public int[] m_nRemotelySupportedMsgCat;
	/*
	 * registeredClients (type string[]) - mandatory
	 * 
	 * For list of elements we use multiple elements with same name.
	 */
	public String[] m_sRegisteredClients;
	/*
	 * registeredClientSupportedMsgCat (type int[]) - mandatory
	 * 
	 * For list of elements we use multiple elements with same name.
	 */
	public int[] m_nRegisteredClientSupportedMsgCat;
	/*
	 * registeredClientsRemotelySupportedMsgCat (type int[]) - mandatory
	 * 
	 * For list of elements we use multiple elements with same name.
	 */
	public int[] m_nRegisteredClientsRemotelySupportedMsgCat;
	
	// Construct
	public RegisterClientEvent() { mCategory = MessageCategory.MSG_ROUTING; }

	/**
	 * Each list is written as one element per entry, repeating the list's name. A null array and
	 * an empty array both write nothing, so they cannot be told apart once parsed.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
		xmlWriter.WriteElementString("clientId", Integer.toString(m_nClientId));
		xmlWriter.WriteElementString("clientName", m_sClientName);
		xmlWriter.WriteElementString("clientRegUpdate", Boolean.toString(m_bClientRegUpdate));

		if (m_nSupportedMsgCat != null)
		{
			// Loop through the array and add elements
			for (int nVal : m_nSupportedMsgCat)
			{
				xmlWriter.WriteElementString("supportedMsgCat", Integer.toString(nVal));
			}
		}

		if (m_nRemotelySupportedMsgCat != null)
		{
			// Loop through the array and add elements
			for (int nVal : m_nRemotelySupportedMsgCat)
			{
				xmlWriter.WriteElementString("remotelySupportedMsgCat", Integer.toString(nVal));
			}
		}

		if (m_sRegisteredClients != null)
		{
			// Loop through the array and add elements
			for (String nVal : m_sRegisteredClients)
			{
				// Null entries are skipped, so the parsed array can be shorter than the sent one.
				// For example, {"a", null, "b"} comes back as {"a", "b"}.
				if (nVal != null)
					xmlWriter.WriteElementString("registeredClients", nVal);
			}
		}

		if (m_nRegisteredClientSupportedMsgCat != null)
		{
			// Loop through the array and add elements
			for (int nVal : m_nRegisteredClientSupportedMsgCat)
			{
				xmlWriter.WriteElementString("registeredClientSupportedMsgCat", Integer.toString(nVal));
			}
		}

		if (m_nRegisteredClientsRemotelySupportedMsgCat != null)
		{
			// Loop through the array and add elements
			for (int nVal : m_nRegisteredClientsRemotelySupportedMsgCat)
			{
				xmlWriter.WriteElementString("registeredClientsRemotelySupportedMsgCat", Integer.toString(nVal));
			}
		}
	}

	/**
	 * Fields are read in the order they are written, and each hit narrows strXmlData. An element
	 * or list that appears before one already consumed reads as missing.
	 */
	@Override
	public void DeserializeProperties(String strXmlData)
	{
		String[] values;
		int nIndex = 0;
		// The value -1 means no position was found and nothing is stripped.
		int nLastIndex = -1;
		
		// Deserialize message elements
		this.m_nClientId = GetElementAsInt(strXmlData, "clientId");
		// The assignment is unconditional, so the -1 default is replaced by GetElementAsInt's
		// result even when clientId is absent.
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nLastIndex = FindLastIndexOfElement(strXmlData, "clientId");
			if (nLastIndex != -1)
			{
				strXmlData = strXmlData.substring(nLastIndex+1);
			}
		}

		this.m_sClientName = GetElement(strXmlData, "clientName");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nLastIndex = FindLastIndexOfElement(strXmlData, "clientName");
			if (nLastIndex != -1)
			{
				// Strip this element from the xml data
				strXmlData = strXmlData.substring(nLastIndex+1);
			}
		}

		this.m_bClientRegUpdate = GetElementAsBool(strXmlData, "clientRegUpdate");
		if (mLastElementFound)
		{
			// Found element, save index and strip it of this element
			nLastIndex = FindLastIndexOfElement(strXmlData, "clientRegUpdate");
			if (nLastIndex != -1)
			{
				// Strip this element from the xml data
				strXmlData = strXmlData.substring(nLastIndex+1);
			}
		}

		// get all the elements as string
		values = GetElements(strXmlData, "supportedMsgCat");
		if (mLastElementFound)
		{
			// Found element, update stored position and strip xml data
			nLastIndex = FindLastIndexOfElementsList(strXmlData, "supportedMsgCat", 0);
			if (nLastIndex != -1)
			{
				strXmlData = strXmlData.substring(nLastIndex+1);
			}
			// The field is replaced only when entries are found. Otherwise it keeps its earlier
			// value, which is null for a new instance.
			if (values != null)
			{
				// Allocate the array
				this.m_nSupportedMsgCat = new int[values.length];
				// Convert the string elements to integer
				for (nIndex=0; nIndex < values.length; nIndex += 1)
				{
					// Integer.parseInt throws NumberFormatException on non-numeric or out-of-range
					// text. That ends deserialization with the earlier fields already set.
					this.m_nSupportedMsgCat[nIndex] = Integer.parseInt(values[nIndex]);
				}
			}
		}

		// get all the elements as string
		values = GetElements(strXmlData, "remotelySupportedMsgCat");
		if (mLastElementFound)
		{
			// Found element, update stored position and strip xml data
			nLastIndex = FindLastIndexOfElementsList(strXmlData, "remotelySupportedMsgCat", 0);
			if (nLastIndex != -1)
			{
				strXmlData = strXmlData.substring(nLastIndex+1);
			}
			if (values != null)
			{
				// Allocate the array
				this.m_nRemotelySupportedMsgCat = new int[values.length];
				// Convert the string elements to integer
				for (nIndex=0; nIndex < values.length; nIndex += 1)
				{
					this.m_nRemotelySupportedMsgCat[nIndex] = Integer.parseInt(values[nIndex]);
				}
			}
		}

		// get all the elements as string
		values = GetElements(strXmlData, "registeredClients");
		if (mLastElementFound)
		{
			// Found element, update stored position and strip xml data
			nLastIndex = FindLastIndexOfElementsList(strXmlData, "registeredClients", 0);
			if (nLastIndex != -1)
			{
				strXmlData = strXmlData.substring(nLastIndex+1);
			}
			if (values != null)
			{
				// Allocate the array
				this.m_sRegisteredClients = new String[values.length];
				// Copy the string elements
				for (nIndex=0; nIndex < values.length; nIndex += 1)
				{
					// Entries are stored as read, without conversion.
					this.m_sRegisteredClients[nIndex] = values[nIndex];
				}
			}
		}
		
		// get all the elements as string
		values = GetElements(strXmlData, "registeredClientSupportedMsgCat");
		if (mLastElementFound)
		{
			// Found element, update stored position and strip xml data
			nLastIndex = FindLastIndexOfElementsList(strXmlData, "registeredClientSupportedMsgCat", 0);
			if (nLastIndex != -1)
			{
				strXmlData = strXmlData.substring(nLastIndex+1);
			}
			if (values != null)
			{
				// Allocate the array
				this.m_nRegisteredClientSupportedMsgCat = new int[values.length];
				// Convert the string elements to integer
				for (nIndex=0; nIndex < values.length; nIndex += 1)
				{
					this.m_nRegisteredClientSupportedMsgCat[nIndex] = Integer.parseInt(values[nIndex]);
				}
			}
		}

		// get all the elements as string
		values = GetElements(strXmlData, "registeredClientsRemotelySupportedMsgCat");
		if (mLastElementFound)
		{
			// Found element, update stored position and strip xml data
			nLastIndex = FindLastIndexOfElementsList(strXmlData, "registeredClientsRemotelySupportedMsgCat", 0);
			if (nLastIndex != -1)
			{
				strXmlData = strXmlData.substring(nLastIndex+1);
			}
			if (values != null)
			{
				// Allocate the array
				this.m_nRegisteredClientsRemotelySupportedMsgCat = new int[values.length];
				// Convert the string elements to integer
				for (nIndex=0; nIndex < values.length; nIndex += 1)
				{
					this.m_nRegisteredClientsRemotelySupportedMsgCat[nIndex] = Integer.parseInt(values[nIndex]);
				}
			}
		}
	}
}
