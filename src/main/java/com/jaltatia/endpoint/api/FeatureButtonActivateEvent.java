/*
 * Event in the APPLICATION category reporting whether a feature button is active, identified by
 * its FNU type, PUB type and location. All four elements are always written and are read back in
 * the same order, with the buffer trimmed past each element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureButtonActivateEvent extends BaseMessage
{
	public String m_sButtonTypeFNU;
	public String m_sButtonTypePUB;
	/**
	 * -1 when unset; it is still written, so an unset event sends a buttonLocation of "-1".
	 */
	public int m_nButtonLocation = -1;
	public boolean m_bButtonActive = false;

	public FeatureButtonActivateEvent() {
		super();
		mCategory = MessageCategory.APPLICATION;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {

		writer.WriteElementString("buttonTypeFNU", m_sButtonTypeFNU);
		writer.WriteElementString("buttonTypePUB", m_sButtonTypePUB);
		writer.WriteElementString("buttonLocation", Integer.toString(m_nButtonLocation));
		writer.WriteElementString("buttonActive", Boolean.toString(m_bButtonActive));
	}

	@Override 
	public void DeserializeProperties(String buffer)
	{
		// If buttonTypeFNU is absent the buffer is not trimmed, and the next lookup searches from
		// the start.
		m_sButtonTypeFNU = this.GetElement(buffer, "buttonTypeFNU");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "buttonTypeFNU");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}

		m_sButtonTypePUB = this.GetElement(buffer, "buttonTypePUB");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "buttonTypePUB");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}

		m_nButtonLocation = this.GetElementAsInt(buffer, "buttonLocation");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "buttonLocation");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}

		// buttonActive is searched only in the text after buttonLocation when that element was
		// found.
		m_bButtonActive = this.GetElementAsBool(buffer, "buttonActive");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "buttonActive");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
	}
}
