/*
 * Session request that names a connection, a MediaAction and a list of MediaType values.
 * Serialization writes connectionId, then action, then one "mediaType" element for each non-null
 * array entry. Deserialization reads them in that order and trims the message after each found
 * item, so the repeated mediaType elements are collected from the text that remains.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ChangeSessionMediaCapabilitiesRequest extends BaseRequest {
	public int m_nConnectionId;
	public MediaAction m_eAction;
	public MediaType[] m_eMediaType;

   public ChangeSessionMediaCapabilitiesRequest()
   {
     mCategory = MessageCategory.SESSION;
     m_nConnectionId = -1;
   }

   public void SerializeProperties(XmlTextWriter xmlWriter) {
     xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
if ( m_eAction != null )
{
	xmlWriter.WriteElementString("action", m_eAction.toString());
}
if ( m_eMediaType != null )
{
// Null entries are skipped, so reading back gives a shorter array; for example, three entries with
// one null become two elements.
for ( MediaType temp : m_eMediaType )
{
if ( temp != null )
{
	xmlWriter.WriteElementString("mediaType", temp.toString());
}
}
}
   }

   public void DeserializeProperties(String xmlMessage) {
     m_nConnectionId = GetElementAsInt(xmlMessage, "connectionId");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "connectionId");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
     }
     String action = GetElement(xmlMessage, "action");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "action");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
	     m_eAction = MediaAction.fromString(action);
     }
     String arrJaltatiaMediaType[] = GetElements(xmlMessage, "mediaType");
     if ( mLastElementFound ) {
     	int i = FindLastIndexOfElementsList(xmlMessage, "mediaType",0);
     	if ( i != -1) 
     	{
	     	xmlMessage = xmlMessage.substring(i + 1);
     	}
	     // The array is sized to the number of strings GetElements returned, and each string is
	     // mapped in order through MediaType.fromString.
	     if (arrJaltatiaMediaType != null)
	     {
		     m_eMediaType = new MediaType[arrJaltatiaMediaType.length];
		     for (int j = 0; j < arrJaltatiaMediaType.length; j++) 
		     {
			     m_eMediaType[j] = MediaType.fromString(arrJaltatiaMediaType[j]);
		     }
	     }
     }
   }
}
