/*
 * Message in the FEATURE category carrying a failed feature action: an optional nested Feature, a
 * status code and a reason. Serialization writes them as feature, statusCode and reason elements,
 * and deserialization reads them back in that same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureActionRemoteErrorEvent extends BaseMessage
{
	public Feature m_Feature;
	/**
	 * Stays -1 when never set, and is then sent as "-1" because statusCode is always written.
	 */
	public int m_nStatusCode = -1;
	public String m_sReason;
	
	public FeatureActionRemoteErrorEvent() {
		super();
		mCategory = MessageCategory.FEATURE;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {

		if (m_Feature != null) {
			writer.WriteStartElement("feature");
			m_Feature.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		writer.WriteElementString("statusCode", Integer.toString(m_nStatusCode));
		writer.WriteElementString("reason", m_sReason);
	}

	@Override 
	public void DeserializeProperties(String buffer)
	{
		String feature = this.GetElement(buffer, "feature");

		// Each element that is found trims buffer past it, so later lookups search only the text
		// that follows, and the elements must keep their serialized order.
		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "feature");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
			if (!feature.equals("")) {
				m_Feature = new Feature();
				m_Feature.DeserializeProperties(feature);
			}
		}

		m_nStatusCode = this.GetElementAsInt(buffer, "statusCode");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "statusCode");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_sReason = this.GetElement(buffer, "reason");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "reason");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
	}
}
