/*
 * Carries route-trace results: the address list and delay list are written as repeated addressList
 * and delayList elements, followed by hopCount and sessionId. Serialization writes one element per
 * array entry. Deserialization collects the repeated elements with GetElements and parses each one
 * as a long, then reads the two ints from the text that remains.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class TraceRouteResponse extends BaseResponse{

	public TraceRouteResponse(){		
		super();
		//{{AFX_DATA_INIT(TraceRouteResponse)
		m_nHopCount = -1;
		m_nSessionId = -1;
		//}}AFX_DATA_INIT
		mCategory = MessageCategory.AUDIO;
	}
	
	public long[] m_nAddressList;
	public long[] m_nDelayList;
	public int m_nHopCount;
	public int m_nSessionId;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
        // A null array and an empty array both write no addressList element at all.
        if (m_nAddressList!=null)
        	for (long inr: m_nAddressList)
        		writer.WriteElementString("addressList", Long.toString(inr));
        if (m_nDelayList!=null)
        	for (long inr: m_nDelayList)
        		writer.WriteElementString("delayList", Long.toString(inr));
        writer.WriteElementString("hopCount", Integer.toString(m_nHopCount));
        writer.WriteElementString("sessionId", Integer.toString(m_nSessionId));
	}

	@Override
	public void DeserializeProperties(String xml) {
		int index = -1; 
		String[] addressList = GetElements(xml, "addressList");
    	if (mLastElementFound) {
    		// The XML is cut before the array is built, so the later delayList, hopCount and
    		// sessionId lookups start after the address list.
    		index = FindLastIndexOfElementsList(xml, "addressList", 0);
			if (index!=-1)
				xml = xml.substring(++index);
			// Each string goes through Long.parseLong, which throws NumberFormatException on text
			// that is not a decimal long, such as "12.5" or an empty value.
			if (addressList!=null) {
				m_nAddressList = new long[addressList.length];
				for (int i = 0;i < addressList.length; i++)
					m_nAddressList[i] = Long.parseLong(addressList[i]);
			}
		}
		String[] delayList = GetElements(xml, "delayList");
    	if (mLastElementFound) {
    		index = FindLastIndexOfElementsList(xml, "delayList", 0);
			if (index!=-1)
				xml = xml.substring(++index);
			if (delayList!=null) {
				m_nDelayList = new long[delayList.length];
				for (int i = 0;i < delayList.length; i++)
					m_nDelayList[i] = Long.parseLong(delayList[i]);
			}
		}
		// hopCount is searched only in the text left after both lists were cut away, so it must
		// follow them in the input.
		m_nHopCount = GetElementAsInt(xml, "hopCount");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "hopCount");
			if (index!=-1)
				xml = xml.substring(++index);
		}
		m_nSessionId = GetElementAsInt(xml, "sessionId");
		if (mLastElementFound) {
			index = FindLastIndexOfElement(xml, "sessionId");
			if (index!=-1)
				xml = xml.substring(++index);
		}
	}

}
