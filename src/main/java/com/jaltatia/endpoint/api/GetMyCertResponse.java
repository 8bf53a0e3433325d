/*
 * Security-category response that carries the endpoint certificate and private key as two text
 * fields. It writes them as myCert and then myPrivateKey, and reads them back in that same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This returns the Endpoint's certificate and private key.
 */
public class GetMyCertResponse extends BaseResponse 
{	
	public GetMyCertResponse () {
		mCategory = MessageCategory.SECURITY;
	}
	public String m_sMyCert;
	public String m_sMyPrivateKey;
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("myCert", m_sMyCert);
		writer.WriteElementString("myPrivateKey", m_sMyPrivateKey);
		
	}
	/**
	 * Reads myCert first, then cuts xml past the end of that element, so the myPrivateKey lookup
	 * searches only the text that follows it.
	 */
	public void DeserializeProperties(String xml) {
		{
			int tmp = -1;
			m_sMyCert=GetElement(xml, "myCert");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "myCert");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
			}
			tmp=-1;
			m_sMyPrivateKey=GetElement(xml, "myPrivateKey");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "myPrivateKey");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
			}
			
		}
	}
	
	
};
