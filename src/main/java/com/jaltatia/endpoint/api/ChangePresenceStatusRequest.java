/*
 * Presence-category request carrying one PresenceAction, written as toString text under
 * "PresenceAction" and rebuilt with PresenceAction.fromString on read.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ChangePresenceStatusRequest extends BaseRequest {
	public PresenceAction m_ePresenceAction;

   public ChangePresenceStatusRequest()
   {
     mCategory = MessageCategory.PRESENCE;
   }

   public void SerializeProperties(XmlTextWriter xmlWriter) {
// With no action set, no element is written.
if ( m_ePresenceAction != null )
{
	xmlWriter.WriteElementString("PresenceAction", m_ePresenceAction.toString());
}
   }

   public void DeserializeProperties(String xmlMessage) {
     String presenceAction = GetElement(xmlMessage, "PresenceAction");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "PresenceAction");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
	     // This is reached only when the lookup found the element, so a missing element leaves
	     // m_ePresenceAction unchanged.
	     m_ePresenceAction = PresenceAction.fromString(presenceAction);
     }
   }
}
