/*
 * Upgrade-UI request asking permission to install, carrying flags for a required reboot and for
 * factory default, written as two boolean XML elements.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class InstallPermissionRequest extends BaseRequest {
	public InstallPermissionRequest() {
		super();
		mCategory = MessageCategory.UPGRADE_UI;
	}
	
	public boolean m_bRebootRequired = false;
	public boolean m_bFactoryDefault = false;
		
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("rebootRequired", Boolean.toString(m_bRebootRequired));
		writer.WriteElementString("factoryDefault", Boolean.toString(m_bFactoryDefault));
	}

	@Override
	public void DeserializeProperties(String messageContent) {
		// Both flags are read unconditionally, so a missing element overwrites the field instead
		// of leaving it false. rebootRequired is read first because the text is trimmed past it
		// before factoryDefault is searched.
		m_bRebootRequired = GetElementAsBool(messageContent, "rebootRequired");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "rebootRequired");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
		m_bFactoryDefault = GetElementAsBool(messageContent, "factoryDefault");
		if (mLastElementFound) {
			int index = FindLastIndexOfElement(messageContent, "factoryDefault");
			if (index != -1) messageContent = messageContent.substring(index + 1);
		}
	}
}
