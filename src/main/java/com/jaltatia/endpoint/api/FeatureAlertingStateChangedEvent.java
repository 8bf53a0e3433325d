/*
 * Event holding one idle flag, tagged in the MEDIA category, written as an idle element of "true"
 * or "false" and read back with the base boolean parser.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureAlertingStateChangedEvent extends BaseMessage
{
	/**
	 * Defaults to false; idle is always written, so an unset event sends "false".
	 */
	public boolean m_bIdle = false;

	public FeatureAlertingStateChangedEvent() {
		super();
		mCategory = MessageCategory.MEDIA;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {

		writer.WriteElementString("idle", Boolean.toString(m_bIdle));
	}

	@Override 
	public void DeserializeProperties(String buffer)
	{
		m_bIdle = this.GetElementAsBool(buffer, "idle");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "idle");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
	}
}
