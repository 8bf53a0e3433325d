/*
 * Session request that identifies a line appearance by id, with an optional owner string. The
 * owner is written only when its specified flag is set, and on read the flag records whether the
 * owner element was present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ClearLineAppearanceRequest extends BaseRequest {
	public int m_nLineAppearanceId;
	public String m_sLineAppearanceOwner;
	public boolean m_bLineAppearanceOwnerSpecified;

   public ClearLineAppearanceRequest()
   {
     mCategory = MessageCategory.SESSION;
     m_nLineAppearanceId = -1;
     // The owner string has no default here, so it stays null until it is set or parsed.
     m_bLineAppearanceOwnerSpecified = false;
   }

   public void SerializeProperties(XmlTextWriter xmlWriter) {
     xmlWriter.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));
if (m_bLineAppearanceOwnerSpecified)
{
	xmlWriter.WriteElementString("lineAppearanceOwner", m_sLineAppearanceOwner);
}
   }

   public void DeserializeProperties(String xmlMessage) {
     m_nLineAppearanceId = GetElementAsInt(xmlMessage, "lineAppearanceId");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "lineAppearanceId");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
     }
     m_sLineAppearanceOwner = GetElement(xmlMessage, "lineAppearanceOwner");
     if ( mLastElementFound ) {
	     int i = FindLastIndexOfElement(xmlMessage, "lineAppearanceOwner");
	     if ( i != -1) 
	     {
		     xmlMessage = xmlMessage.substring(i + 1);
	     }
     }
     // This reflects the owner lookup, the last one performed, so an owner that was absent stays
     // omitted after a round trip.
     m_bLineAppearanceOwnerSpecified = mLastElementFound;
   }
}
