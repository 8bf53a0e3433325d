/*
 * Response in the audio category that carries one boolean, written as a "result" element and read
 * back from the message text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ChangeHSTypeResponse extends BaseResponse {
	 public boolean m_bResult;

   public ChangeHSTypeResponse()
   {
     mCategory = MessageCategory.AUDIO;
     m_bResult = false;
   }

   public void SerializeProperties(XmlTextWriter xmlWriter) {
    xmlWriter.WriteElementString("result", Boolean.toString(m_bResult));
   }

   public void DeserializeProperties(String xmlMessage) {
     // The assignment is unconditional, so the constructor's false is replaced by
     // GetElementAsBool's return even when "result" is absent.
     m_bResult = GetElementAsBool(xmlMessage, "result");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "result");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
     }
   }
}
