/*
 * Event in the FEATURE category delivering a nested Feature and an optional display flag. The
 * feature element wraps the Feature's own properties and is written only when m_Feature is
 * non-null. Display is written only when m_bDisplaySpecified is true, and deserialization sets
 * that flag from whether display was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureDataEvent extends BaseMessage
{
	public Feature m_Feature;
	public boolean m_bDisplay = false;
	public boolean m_bDisplaySpecified = false;

	public FeatureDataEvent() {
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
		if (m_bDisplaySpecified) {
			writer.WriteElementString("display", Boolean.toString(m_bDisplay));
		}
	}

	@Override 
	public void DeserializeProperties(String buffer)
	{
		String feature = this.GetElement(buffer, "feature");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "feature");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
			// An empty feature element creates no Feature, leaving m_Feature null on a new event.
			if (!feature.equals("")) {
				m_Feature = new Feature();
				m_Feature.DeserializeProperties(feature);
			}
		}

		m_bDisplay = this.GetElementAsBool(buffer, "display");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "display");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
		m_bDisplaySpecified = this.mLastElementFound;
	}
}
