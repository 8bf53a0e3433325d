/*
 * Carries a MEDIA-category event listing the changed media types and the kind of USB change, and
 * converts it to and from XML elements. SerializeProperties writes each non-null media type as its
 * own mediaTypesChanged element, then typeOfChange. DeserializeProperties reads them back in that
 * same order and cuts the fragment past each element found, so later lookups search only the
 * remainder.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** USBDeviceChange event */

public class USBDeviceChangeEvent extends BaseMessage {

	/** list of affected media types */
	public MediaType[] m_eMediaTypesChanged;

	/** Type of change*/
	public USBDeviceChange m_eTypeOfChange;

	public USBDeviceChangeEvent() {
		mCategory = MessageCategory.MEDIA;
	}
	public void SerializeProperties(XmlTextWriter writer) {
		if (null != m_eMediaTypesChanged) {
			for (MediaType item : m_eMediaTypesChanged) {				
				// Null entries are skipped, so an array of three with one null writes only two
				// elements.
				if (item != null)
					writer.WriteElementString("mediaTypesChanged", item.toString());
			}			
		}
		if (null != this.m_eTypeOfChange) {				
			writer.WriteElementString("typeOfChange", this.m_eTypeOfChange.toString());
		}
	}
	public void DeserializeProperties(String fragment) {
		int lastindex = 0;
		String[] retMediaTypesChanged = GetElements(fragment, "mediaTypesChanged");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElementsList(fragment, "mediaTypesChanged", lastindex);
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
			if (retMediaTypesChanged != null) {
				this.m_eMediaTypesChanged = new MediaType[retMediaTypesChanged.length];
				for (int i = 0; i < retMediaTypesChanged.length; i++) {
					this.m_eMediaTypesChanged[i] =  MediaType.fromString(retMediaTypesChanged[i]); 
				}
			}
		}
		lastindex = 0;
		String retTypeOfChange = GetElement(fragment, "typeOfChange");
		if (this.mLastElementFound) {
			lastindex = FindLastIndexOfElement(fragment, "typeOfChange");
			if (lastindex != -1) {
				fragment = fragment.substring(lastindex + 1);
			}
			// m_eTypeOfChange is only replaced when the element is found, and unrecognised text
			// becomes UNDEFINED.
			this.m_eTypeOfChange = USBDeviceChange.fromString(retTypeOfChange);
		}
	}
}
