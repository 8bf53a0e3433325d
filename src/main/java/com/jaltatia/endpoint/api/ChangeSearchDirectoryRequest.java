/*
 * Configuration request that wraps an optional SearchDirectory. It is nested as a "searchDir"
 * element on write and rebuilt from that element's text on read.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ChangeSearchDirectoryRequest extends BaseRequest {
	public SearchDirectory m_SearchDir;

   public ChangeSearchDirectoryRequest()
   {
     mCategory = MessageCategory.CONFIGURATION;
   }

   public void SerializeProperties(XmlTextWriter xmlWriter) {
// A null directory writes nothing.
if ( m_SearchDir != null )
{
	xmlWriter.WriteStartElement("searchDir");
	m_SearchDir.SerializeProperties(xmlWriter);
	xmlWriter.WriteEndElement();
}
   }

   public void DeserializeProperties(String xmlMessage) {
     String searchDir = GetElement(xmlMessage, "searchDir");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "searchDir");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
	     // An empty element body creates no SearchDirectory, so m_SearchDir stays as it was.
	     if (!searchDir.equals("")) 
	     {
		     m_SearchDir = new SearchDirectory();
		     m_SearchDir.DeserializeProperties(searchDir);
	     }
     }
   }
}
