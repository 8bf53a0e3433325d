/*
 * Web page status event carrying a status text, an error code, a sub-code and a realm, filed under
 * the WEB category. All four elements are always written, with each code sent as "-1" when unset.
 * Deserialization reads them back in that order and narrows the search text after each element it
 * finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PageStatusEvent extends BaseMessage {

    public String m_sStatus;
    /**
     * -1 marks an unset code and is sent literally, because both codes are written
     * unconditionally.
     */
    public int m_nErrorCode = -1;
    public int m_nSubCode = -1;
    public String m_sRealm;

    public PageStatusEvent() {
		mCategory = MessageCategory.WEB;
	}

    @Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("Status", m_sStatus);

		writer.WriteElementString("errorCode", Integer.toString(m_nErrorCode));

		writer.WriteElementString("subCode", Integer.toString(m_nSubCode));

		writer.WriteElementString("Realm", m_sRealm);
	}

	@Override
	public void DeserializeProperties(String xmlData) {
		// remaining XML after the last element read
		String currentXmlData = xmlData;

		m_sStatus = GetElement(xmlData, "Status");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(xmlData, "Status");
			if (r != -1)
			{
				r++;
				currentXmlData = xmlData.substring(r);
			}
		}

		m_nErrorCode = GetElementAsInt(currentXmlData, "errorCode");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "errorCode");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}

		m_nSubCode = GetElementAsInt(currentXmlData, "subCode");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "subCode");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}

		// Realm is looked for only after the last element found, so a Realm placed ahead of Status
		// in the XML is missed.
		m_sRealm = GetElement(currentXmlData, "Realm");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "Realm");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}
	}
}
