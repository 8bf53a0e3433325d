/*
 * History-category event that carries one history id, written as a "historyId" element and parsed
 * back from the message text with GetElementAsInt.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ChangeIMMissedToReceivedEvent extends BaseMessage {
	public int m_nHistoryId;

   public ChangeIMMissedToReceivedEvent()
   {
     mCategory = MessageCategory.HISTORY;
     // -1 is the value written when no id is assigned before serialization.
     m_nHistoryId = -1;
   }

   public void SerializeProperties(XmlTextWriter xmlWriter) {
     xmlWriter.WriteElementString("historyId", Integer.toString(m_nHistoryId));
   }

   public void DeserializeProperties(String xmlMessage) {
     m_nHistoryId = GetElementAsInt(xmlMessage, "historyId");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "historyId");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
     }
   }
}
