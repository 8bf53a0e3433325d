package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This request is sent from Endpoint Application to Jaltatia Service platform to request
 * set of instant messages from the specific instant message contact.
 */
public class GetIMHistoryRequest  extends BaseRequest 
{
	/**
	 * XML tag for instant message contact identifier on the server
	 */
	private static final String CONTACTID = "contactId";
	
	/**
	 * XML tag for XMPP contact URI
	 */
	private static final String XMPPID = "xmppId";
	
	/**
	 * XML tag for DateTime in time_t form.  If this value is specified, only IM messages sent/received before this time will be returned.
	 */
	private static final String DATE = "date";
	
	/**
	 * XML tag for Number of IMs requested.  If there are less items in the history than requested, only the populated items will be Serialized
	 */
	private static final String SIZE = "size";

	/**
	 * Instant message contact identifier on the server 
	 */
	public int m_nContactId;
	
	/**
	 * tag for XMPP contact URI 
	 */
	public String m_sXmppId;
	
	/**
	 * DateTime in time_t form.  If this value is specified, only IM messages sent/received before this time will be returned.
	 */
	public long m_nDate;
	
	/**
	 * Number of IMs requested.  If there are less items in the history than requested, only the populated items will be Serialized
	 */
	public long m_nSize;

	public GetIMHistoryRequest()
	{
		// All numeric fields start at -1 and the XMPP id at null; these are the not-specified
		// defaults.
		m_nContactId =	-1;
		m_sXmppId = null;
		m_nDate = -1;
		m_nSize = -1;
		mCategory = MessageCategory.HISTORY;
	}

	/**
     * @see BaseRequest#SerializeProperties(XmlTextWriter xmlOut)
     */
    public void SerializeProperties(XmlTextWriter xmlOut) 
    {
		// All four elements are always written, defaults included, so an unset date goes out as
		// "-1". The order here must match the read order below.
		xmlOut.WriteElementString(CONTACTID, Integer.toString(m_nContactId));
		xmlOut.WriteElementString(XMPPID, m_sXmppId);
		xmlOut.WriteElementString(DATE, Long.toString(m_nDate));
		xmlOut.WriteElementString(SIZE, Long.toString(m_nSize));
	}
	
	/**
     * @see BaseRequest#DeserializeProperties(String elementData)
     */
    public void DeserializeProperties(String elementData)
    {
		int nNodeContact;
		String sNodeContact;
		long nNodeData;

		// Fields are read in the order they were written. After each hit, elementData is cut past
		// the match so the next lookup searches only what follows.
		nNodeContact = GetElementAsInt(elementData, CONTACTID);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, CONTACTID);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}

		// This is assigned even when contactId is missing, replacing the -1 default with the
		// lookup's result.
		m_nContactId = nNodeContact;

		sNodeContact = GetElement(elementData, XMPPID);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, XMPPID);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}

		// The same rule applies here: a missing xmppId overwrites m_sXmppId with whatever
		// GetElement returned.
		m_sXmppId = sNodeContact;

		// date and size are parsed as long to match their fields; contactId alone is an int.
		nNodeData = GetElementAsLong(elementData, DATE);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, DATE);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}

		m_nDate = nNodeData;

		nNodeData = GetElementAsLong(elementData, SIZE);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, SIZE);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}
		
		m_nSize = nNodeData;
	}
}
