/*
 * Media-category event that reports a connection id, a session id, a width, a height and an
 * aspect-ratio string. SerializeProperties writes these five elements in a fixed order.
 * DeserializeProperties reads them back in the same order and cuts the message after each element
 * it finds, so each later lookup searches only the text that remains.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ChangeResolutionEvent extends BaseMessage {
	public int m_nConnectionId;
	public int m_nSessionId;
	public int m_nWidthResolution;
	public int m_nHeightResolution;
	public String m_sPixelAspectRatio;

   public ChangeResolutionEvent()
   {
     mCategory = MessageCategory.MEDIA;
     // Ids default to -1 and the dimensions to 0, and these are the values written when the sender
     // leaves them unset; the ratio defaults to the string "1".
     m_nConnectionId = -1;
     m_nSessionId = -1;
     m_nWidthResolution = 0;
     m_nHeightResolution = 0;
     m_sPixelAspectRatio = "1";
   }

   public void SerializeProperties(XmlTextWriter xmlWriter) {
     xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
     xmlWriter.WriteElementString("sessionId", Integer.toString(m_nSessionId));
     xmlWriter.WriteElementString("widthResolution", Integer.toString(m_nWidthResolution));
     xmlWriter.WriteElementString("heightResolution", Integer.toString(m_nHeightResolution));
     xmlWriter.WriteElementString("pixelAspectRatio", m_sPixelAspectRatio);
   }

   public void DeserializeProperties(String xmlMessage) {
     // Each found element cuts the string at the index returned for it, so later lookups see only
     // the text after that point. Reading in the serialized order keeps the elements that follow
     // in view.
     m_nConnectionId = GetElementAsInt(xmlMessage, "connectionId");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "connectionId");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
     }
     m_nSessionId = GetElementAsInt(xmlMessage, "sessionId");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "sessionId");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
     }
     m_nWidthResolution = GetElementAsInt(xmlMessage, "widthResolution");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "widthResolution");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
     }
     m_nHeightResolution = GetElementAsInt(xmlMessage, "heightResolution");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "heightResolution");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
     }
     // GetElement's result is assigned even when the element is missing, which replaces the "1"
     // default.
     m_sPixelAspectRatio = GetElement(xmlMessage, "pixelAspectRatio");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "pixelAspectRatio");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
     }
   }
}
