/*
 * Response telling whether the endpoint is waiting for a PKCS#12 password, carried as one
 * isPasswdRequired boolean element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This returns true if Endpoint was waiting for PKCS#12 password.
 */
public class GetPkcs12PasswordStateResponse extends BaseResponse 
{	
	public GetPkcs12PasswordStateResponse () {
		mCategory = MessageCategory.NETWORK;
	}
	public boolean m_bIsPasswdRequired=false;
	public void SerializeProperties(XmlTextWriter writer) {
		// Boolean.toString writes the literal text true or false.
		writer.WriteElementString("isPasswdRequired", Boolean.toString(m_bIsPasswdRequired));
	}
	public void DeserializeProperties(String xml) {
		{
			int tmp = -1;
			// The field is replaced by the lookup result even when isPasswdRequired is missing.
			m_bIsPasswdRequired= GetElementAsBool(xml, "isPasswdRequired");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "isPasswdRequired");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
			}	
		}
	}
	
	
};
