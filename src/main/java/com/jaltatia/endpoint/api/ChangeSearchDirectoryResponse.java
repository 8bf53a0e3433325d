/*
 * Configuration response that returns one integer id, written as "id" and read back with
 * GetElementAsInt.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ChangeSearchDirectoryResponse extends BaseResponse{
	public int m_nId;

   public ChangeSearchDirectoryResponse()
   {
     mCategory = MessageCategory.CONFIGURATION;
     // -1 is the id serialized when none has been assigned.
     m_nId = -1;
   }

   public void SerializeProperties(XmlTextWriter xmlWriter) {
     xmlWriter.WriteElementString("id", Integer.toString(m_nId));
   }

   public void DeserializeProperties(String xmlMessage) {
     m_nId = GetElementAsInt(xmlMessage, "id");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "id");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
     }
   }
}
