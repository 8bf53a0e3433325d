/*
 * Session response that returns a list of VideoInformation blocks. Each block is written as its
 * own "videoInformation" element and rebuilt from that element's text on read.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ChangeSessionVideoResponse extends BaseResponse {
	public VideoInformation[] m_VideoInformation;

   public ChangeSessionVideoResponse()
   {
     mCategory = MessageCategory.SESSION;
   }

   public void SerializeProperties(XmlTextWriter xmlWriter) {
if ( m_VideoInformation != null )
{
for ( VideoInformation temp : m_VideoInformation )
{
// Null entries produce no element, so they are dropped on a round trip.
if ( temp != null )
{
	xmlWriter.WriteStartElement("videoInformation");
	temp.SerializeProperties(xmlWriter);
	xmlWriter.WriteEndElement();
}
}
}
   }

   public void DeserializeProperties(String xmlMessage) {
     String arrVideoInformation[] = GetElements(xmlMessage, "videoInformation");
     if ( mLastElementFound ) {
     	int i = FindLastIndexOfElementsList(xmlMessage, "videoInformation",0);
     	if ( i != -1) 
     	{
	     	xmlMessage = xmlMessage.substring(i + 1);
     	}
	     // When elements are found, the array is replaced with one freshly parsed VideoInformation
	     // per element; when none are found, the field keeps its previous value.
	     if (arrVideoInformation != null)
	     {
		     m_VideoInformation = new VideoInformation[arrVideoInformation.length];
		     for (int j = 0; j < arrVideoInformation.length; j++) 
		     {
		     	m_VideoInformation[j] = new VideoInformation();
				m_VideoInformation[j].DeserializeProperties(arrVideoInformation[j]);
		     }
	     }
     }
   }
}
