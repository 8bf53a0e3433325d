/*
 * Carries a client's name and two lists of integer message categories in a request tagged with the
 * routing category. SerializeProperties writes clientName, then one supportedMsgCat element per
 * entry, then one listenedMsgCat element per entry. DeserializeProperties reads them back in that
 * same order and cuts the input past each field it finds, so later lookups search only the text
 * that follows. Because of that cutting, the two methods must keep the same element order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RegisterClientRequest extends BaseRequest {

	public int[] m_nSupportedMsgCat;
	public int[] m_nListenedMsgCat;
	public String m_sClientName;
	
	public RegisterClientRequest() {
		mCategory = MessageCategory.MSG_ROUTING;
	}
	
	public void SerializeProperties(XmlTextWriter rWriter) 
	{
		rWriter.WriteElementString("clientName", m_sClientName);
		// A null or empty array writes no supportedMsgCat elements at all; the same holds for the
		// listened list below.
		if (m_nSupportedMsgCat != null) {
			for (int cat: m_nSupportedMsgCat) {
				rWriter.WriteElementString("supportedMsgCat", Integer.toString(cat));
			}
		}
		if (m_nListenedMsgCat != null) {
			for (int cat: m_nListenedMsgCat) {
				rWriter.WriteElementString("listenedMsgCat", Integer.toString(cat));
			}
		}
	}
	
	public void DeserializeProperties(String rString) 
	{
		m_sClientName = GetElement(rString, "clientName");
		
		if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "clientName");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
		}

		String[] sSupportedMsgCat = GetElements(rString, "supportedMsgCat");
    	
    	if (mLastElementFound) {
    		int nLastIndex = FindLastIndexOfElementsList(rString, "supportedMsgCat", 0);
    		if (nLastIndex != -1) {
    			rString = rString.substring(nLastIndex + 1);
        	}
    		
    		if (sSupportedMsgCat != null) {
    			m_nSupportedMsgCat = new int[sSupportedMsgCat.length];
	        	for (int i = 0; i < sSupportedMsgCat.length; i++) {
                    // Each entry goes through Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException and stops the rest of the parse.
                    m_nSupportedMsgCat[i] = Integer.parseInt(sSupportedMsgCat[i]);
	        	}
    		}
    	}
    	
    	String[] sListenedMsgCat = GetElements(rString, "listenedMsgCat");
    	
    	if (mLastElementFound) {
    		int nLastIndex = FindLastIndexOfElementsList(rString, "listenedMsgCat", 0);
    		if (nLastIndex != -1) {
    			rString = rString.substring(nLastIndex + 1);
        	}
    		
    		if (sListenedMsgCat != null) {
    			m_nListenedMsgCat = new int[sListenedMsgCat.length];
	        	for (int i = 0; i < sListenedMsgCat.length; i++) {
	        		m_nListenedMsgCat[i] = Integer.parseInt(sListenedMsgCat[i]);
	        	}
    		}
    	}

	}
}
