/*
 * Holds the routing counters that the Client Controller reports for one named client and converts
 * them to and from XML elements. SerializeProperties writes the name and then the four counters in
 * a fixed order, and DeserializeProperties reads them back in that same order, each lookup setting
 * mLastElementFound before the text is trimmed past the tag just read. Because each value is
 * assigned whether or not its tag was found, parsing replaces every field, including the -1
 * defaults.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This message is sent from the Client Controller to the Jaltatia Endpoint application to provide static counters to determine message routing performance.
 * @see GetMessageCountRequest
 */
public class GetMessageCountResponse extends BaseResponse 
{
	private static final String CLIENTNAME =	"clientName";
	private static final String ORIGINATEDMSGCNTR = "originatedMsgCntr";
	private static final String PROCESSEDLOCALLYMSGCNTR = "processedLocallyMsgCntr";
	private static final String SENTOUTSIDECNTR = "sentOutsideCntr";
	private static final String RECEIVEDFROMOUTSIDECNTR = "receivedFromOutsideCntr";

	/**
	 * Name of the client.
	 */
	public String m_sClientName;
	
	/**
	 * Originated message counter. 
	 */
	public long	m_nOriginatedMsgCntr;

	/**
	 * Processed locally message counter. 
	 */
	public long	m_nProcessedLocallyMsgCntr;

	/**
	 * Sent outside counter. 
	 */
	public long	m_nSentOutsideCntr;

	/**
	 * Received from outside counter.
	 */
	public long	m_nReceivedFromOutsideCntr;


	/**
	 * Each counter starts at -1 rather than 0, so a response built without setting a counter
	 * writes -1 for it.
	 */
	public GetMessageCountResponse()
	{
		m_nOriginatedMsgCntr = -1;
		m_nProcessedLocallyMsgCntr = -1;
		m_nSentOutsideCntr = -1;
		m_nReceivedFromOutsideCntr = -1;
		mCategory = MessageCategory.MSG_ROUTING;
	}

	/**
	 * @see BaseResponse#SerializeProperties(XmlTextWriter xmlOut)
	 */
	public void SerializeProperties(XmlTextWriter xmlOut) 
	{
		xmlOut.WriteElementString(CLIENTNAME, m_sClientName);
		// Counters are written as decimal text with Long.toString, so 42 becomes 42 and an unset
		// counter becomes -1.
		xmlOut.WriteElementString(ORIGINATEDMSGCNTR, Long.toString(m_nOriginatedMsgCntr));
		xmlOut.WriteElementString(PROCESSEDLOCALLYMSGCNTR, Long.toString(m_nProcessedLocallyMsgCntr));
		xmlOut.WriteElementString(SENTOUTSIDECNTR, Long.toString(m_nSentOutsideCntr));
		xmlOut.WriteElementString(RECEIVEDFROMOUTSIDECNTR, Long.toString(m_nReceivedFromOutsideCntr));
	}

	/**
	 * @see BaseResponse#DeserializeProperties(String elementData)
	 */
	public void DeserializeProperties(String elementData)
	{
		String sNodeData;
		long nNodeData;

		sNodeData = GetElement(elementData, CLIENTNAME);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, CLIENTNAME);
			// When the tag is found, elementData is cut to the text after the returned index, so
			// the following lookups search only the remainder; without this cut the next search
			// would start from the beginning of the full text again.
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}
		
		m_sClientName = sNodeData;

		nNodeData = GetElementAsLong(elementData, ORIGINATEDMSGCNTR);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, ORIGINATEDMSGCNTR);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}

		m_nOriginatedMsgCntr = nNodeData;

		
		nNodeData = GetElementAsLong(elementData, PROCESSEDLOCALLYMSGCNTR);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, PROCESSEDLOCALLYMSGCNTR);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}

		m_nProcessedLocallyMsgCntr = nNodeData;


		nNodeData = GetElementAsLong(elementData, SENTOUTSIDECNTR);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, SENTOUTSIDECNTR);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}

		m_nSentOutsideCntr = nNodeData;


		nNodeData = GetElementAsLong(elementData, RECEIVEDFROMOUTSIDECNTR);
		if (mLastElementFound)
		{
			int nIndex = FindLastIndexOfElement(elementData, RECEIVEDFROMOUTSIDECNTR);
			if (nIndex != -1)
				elementData = elementData.substring(nIndex + 1);
		}

		m_nReceivedFromOutsideCntr = nNodeData;
		
	}


}
