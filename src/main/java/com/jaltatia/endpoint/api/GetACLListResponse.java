/*
 * Presence reply carrying UserACLEntry objects, each written as its own aclList element with no
 * wrapper and read back into a freshly sized array.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;


public class GetACLListResponse extends BaseResponse {

	public UserACLEntry m_AclList[];

	public GetACLListResponse() {
		mCategory = MessageCategory.PRESENCE;
	}

	@Override
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		UserACLEntry propertyObject = null;
		UserACLEntry objects[] = null;

		objects = m_AclList;
		if (objects != null) {
			for (int i = 0; i < objects.length; i++) {
				propertyObject = objects[i];
				// Null slots are skipped, so an array of three with one null serializes as two
				// aclList elements and deserializes into an array of two.
				if (propertyObject != null) {
					xmlWriter.WriteStartElement("aclList");
					propertyObject.SerializeProperties(xmlWriter);
					xmlWriter.WriteEndElement();
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String inData) {
		String xml = inData;
		String elements[] = null;
		int currIndx;

		elements = this.GetElements(xml, "aclList");
		if (mLastElementFound) {
			currIndx = this.FindLastIndexOfElementsList(xml, "aclList", 0);
			if (currIndx != -1)
				xml = xml.substring(currIndx + 1);
			if (elements != null) {
				// The array is replaced, not merged; when no aclList is found the previous array
				// stays.
				m_AclList = new UserACLEntry[elements.length];
				for (int i = 0; i < elements.length; i++) {
					m_AclList[i] = new UserACLEntry();
					m_AclList[i].DeserializeProperties(elements[i]);
				}
			}
		}
	}

}
