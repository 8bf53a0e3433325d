/*
 * Signals an install in the UPGRADE category with a single installWithReboot flag. The flag is
 * always written as "true" or "false" and parsed back with GetElementAsBool.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SettingsVisibilityInstallEvent extends BaseMessage {
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("installWithReboot", Boolean.toString(m_bInstallWithReboot));
	}

	@Override
	public void DeserializeProperties(String data) {
		m_bInstallWithReboot = GetElementAsBool(data, "installWithReboot");
		if (mLastElementFound) {
			int last_index = FindLastIndexOfElement(data, "installWithReboot");
			if (last_index != -1) {
				last_index = last_index + 1;
				data = data.substring(last_index);
			}
		}
	}

	public SettingsVisibilityInstallEvent() {
		mCategory = MessageCategory.UPGRADE;
	}

	/**
	 * False until it is set or read, so a new event writes "false".
	 */
	public boolean m_bInstallWithReboot = false;

}
