/*
 * Presence request naming the contacts to look up, with an optional expiry and a subscribe flag.
 * Contacts are written first as repeated contactsForPresence elements, then expires only when
 * flagged, then subscribe always. Reading walks the same order, trimming xml after each element it
 * finds so later lookups search only what follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Description: This requests the status and device contacts data for specified
 * contacts for the presence. Endpoint responds with a GetPresenceResponse.
 * Expires is optional.
 */
public class GetPresenceRequest extends BaseRequest 
{	
	public GetPresenceRequest () {
		mCategory = MessageCategory.PRESENCE;
	}
	public ContactInfo[] m_ContactsForPresence;
	public int m_nExpires=-1;
	/**
	 * Decides whether expires is written, and on read records whether expires was present.
	 */
	public boolean m_bExpiresSpecified=false;
	public boolean m_bSubscribe=true;
	public void SerializeProperties(XmlTextWriter writer) {
		if (m_ContactsForPresence != null)
		{
			for (ContactInfo item : m_ContactsForPresence) {
				if (item != null) {
					writer.WriteStartElement("contactsForPresence");
					item.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
		
		// When m_bExpiresSpecified is false, m_nExpires is never sent, so its -1 default does not
		// reach the wire.
		if (m_bExpiresSpecified) {
			writer.WriteElementString("expires", Integer.toString(m_nExpires));		}
		writer.WriteElementString("subscribe", Boolean.toString(m_bSubscribe));
	}
	public void DeserializeProperties(String xml) {
		String[] strs = GetElements(xml, "contactsForPresence");
		if (mLastElementFound) {
			int tmp = -1;
			tmp = FindLastIndexOfElementsList(xml, "contactsForPresence", 0);
			if (tmp != -1) {
				xml=xml.substring(tmp+1);
			}
			if (strs != null) {
				m_ContactsForPresence = new ContactInfo[strs.length];
				for(int i=0; i<strs.length;i++) {
					m_ContactsForPresence[i] = new ContactInfo();
					m_ContactsForPresence[i].DeserializeProperties(strs[i]);
				}
			}
		}
		{
			int tmp = -1;
			m_nExpires= GetElementAsInt(xml, "expires");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "expires");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
			}	
		}
		// Must stay directly after the expires lookup, because after the subscribe lookup the flag
		// would describe subscribe instead.
		m_bExpiresSpecified=mLastElementFound;
		{
			int tmp = -1;
			m_bSubscribe= GetElementAsBool(xml, "subscribe");
			if (mLastElementFound) {
				tmp = FindLastIndexOfElement(xml, "subscribe");
				if (tmp != -1) {
					xml=xml.substring(tmp+1);
				}
			}	
		}
	}
	
	
};
