/*
 * Request in the FEATURE category asking that an action be applied to a feature on a target. It
 * writes targetId, an optional nested feature, an optional action and selection. It reads them
 * back in that order, trimming the buffer after each element found so that later lookups only
 * search what follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureActionRequest extends BaseRequest
{
	/**
	 * -1 marks no target; targetId is always written, so an unset request sends "-1".
	 */
	public int m_nTargetId = -1;
	public Feature m_Feature;
	public FeatureAction m_eAction;
	public String m_sSelection;

	public FeatureActionRequest() {
		super();
		mCategory = MessageCategory.FEATURE;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {

		writer.WriteElementString("targetId", Integer.toString(m_nTargetId));
		if (m_Feature != null) {
			writer.WriteStartElement("feature");
			m_Feature.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		if (m_eAction != null) {
			writer.WriteElementString("action", m_eAction.toString());
		}
		writer.WriteElementString("selection", m_sSelection);
	}

	@Override 
	public void DeserializeProperties(String buffer)
	{
		m_nTargetId = this.GetElementAsInt(buffer, "targetId");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "targetId");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
				m_nTargetId = this.GetElementAsInt(buffer, "targetId");
			}
		}

		String feature = this.GetElement(buffer, "feature");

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

		// The action is assigned only when its element is present, so a missing element leaves
		// m_eAction null on a new request, while unrecognized text becomes UNDEFINED.
		String action = this.GetElement(buffer, "action");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "action");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
			m_eAction = FeatureAction.fromString(action);
		}

		m_sSelection = this.GetElement(buffer, "selection");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "selection");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
	}
}
