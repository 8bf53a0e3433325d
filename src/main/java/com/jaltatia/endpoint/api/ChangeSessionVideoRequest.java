/*
 * Session request that changes video on a connection. It carries a connection id, an optional
 * conference id, a MediaAction and any number of VideoInformation blocks. Elements are written and
 * read in the same order, each found element trims the message so the next lookup starts after it,
 * and each videoInformation element's text goes to a fresh VideoInformation to parse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ChangeSessionVideoRequest extends BaseRequest {
	public int m_nConnectionId;
	public int m_nConferenceId;
	public MediaAction m_eAction;
	public VideoInformation[] m_VideoInformation;
	/**
	 * Controls whether conferenceId is written; deserialization sets it from whether that element
	 * was found, so the choice survives a round trip.
	 */
	public boolean m_bConferenceIdSpecified;

   public ChangeSessionVideoRequest()
   {
     mCategory = MessageCategory.SESSION;
     m_nConnectionId = -1;
     m_nConferenceId = -1;
     m_bConferenceIdSpecified = false;
   }

   public void SerializeProperties(XmlTextWriter xmlWriter) {
     xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
// Without the flag the conference id is left out, whatever m_nConferenceId holds.
if (m_bConferenceIdSpecified)
{
	xmlWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
}
if ( m_eAction != null )
{
	xmlWriter.WriteElementString("action", m_eAction.toString());
}
if ( m_VideoInformation != null )
{
for ( VideoInformation temp : m_VideoInformation )
{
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
     m_nConnectionId = GetElementAsInt(xmlMessage, "connectionId");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "connectionId");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
     }
     m_nConferenceId = GetElementAsInt(xmlMessage, "conferenceId");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "conferenceId");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
     }
     // This takes the result of the conferenceId lookup just above, before the action lookup
     // overwrites mLastElementFound; moving the line lower would record another element's result.
     m_bConferenceIdSpecified = mLastElementFound;
     String action = GetElement(xmlMessage, "action");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "action");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
	     m_eAction = MediaAction.fromString(action);
     }
     String arrVideoInformation[] = GetElements(xmlMessage, "videoInformation");
     if ( mLastElementFound ) {
     	int i = FindLastIndexOfElementsList(xmlMessage, "videoInformation",0);
     	if ( i != -1) 
     	{
	     	xmlMessage = xmlMessage.substring(i + 1);
     	}
	     if (arrVideoInformation != null)
	     {
		     m_VideoInformation = new VideoInformation[arrVideoInformation.length];
		     for (int j = 0; j < arrVideoInformation.length; j++) 
		     {
		     	// One new object is created per element string, so the array length equals the
		     	// number of videoInformation elements found.
		     	m_VideoInformation[j] = new VideoInformation();
				m_VideoInformation[j].DeserializeProperties(arrVideoInformation[j]);
		     }
	     }
     }
   }
}
