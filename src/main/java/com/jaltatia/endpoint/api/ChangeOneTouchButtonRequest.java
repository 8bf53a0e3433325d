/*
 * One-touch request that wraps an optional OneTouchButton. Serialization nests the button's own
 * properties inside a "oneTouchButton" element, and deserialization takes that element's text and
 * hands it to a new button to parse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ChangeOneTouchButtonRequest extends BaseRequest {
	public OneTouchButton m_OneTouchButton;

   public ChangeOneTouchButtonRequest()
   {
     mCategory = MessageCategory.ONETOUCH;
   }

   public void SerializeProperties(XmlTextWriter xmlWriter) {
// A null button writes no element at all, which leaves the message body empty.
if ( m_OneTouchButton != null )
{
	xmlWriter.WriteStartElement("oneTouchButton");
	m_OneTouchButton.SerializeProperties(xmlWriter);
	xmlWriter.WriteEndElement();
}
   }

   public void DeserializeProperties(String xmlMessage) {
     String oneTouchButton = GetElement(xmlMessage, "oneTouchButton");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "oneTouchButton");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
	     // An empty element body creates no button, so m_OneTouchButton keeps whatever it held
	     // before.
	     if (!oneTouchButton.equals("")) 
	     {
		     m_OneTouchButton = new OneTouchButton();
		     m_OneTouchButton.DeserializeProperties(oneTouchButton);
	     }
     }
   }
}
