/*
 * Session reply wrapping an LdapAttributeData object in a data element; serialization delegates to
 * that object's own properties and skips the element when the field is null.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;


public class GetAttributesShownResponse extends BaseResponse {

	public LdapAttributeData m_Data;

	public GetAttributesShownResponse() {
		mCategory = MessageCategory.SESSION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		if (m_Data != null) {
			xmlWriter.WriteStartElement("data");
			m_Data.SerializeProperties(xmlWriter);
			xmlWriter.WriteEndElement();
		}
	}

	@Override
	public void DeserializeProperties(String inData) {
		String xml = inData;
		String element = null;
		int currIndx;
		element = this.GetElement(xml, "data");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElement(xml, "data");
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
			// Only a found, non-empty data element replaces m_Data with a newly parsed object;
			// otherwise the prior value is kept.
			if (!element.equals("")) {
				m_Data = new LdapAttributeData();
				m_Data.DeserializeProperties(element);
			}
		}
	}
}
