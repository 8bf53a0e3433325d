package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/// <summary>
/// Google Apps download response.
/// </summary>
public class GoogleAppsInstallPermissionResponse extends BaseResponse {

	/// <summary>
	/// Set to true if user granted download permission for application list.
	/// </summary>
	
	public boolean m_bUserResponse = true;

	public GoogleAppsInstallPermissionResponse() {
		mCategory = MessageCategory.UPGRADE_UI;
	}

	/**
	 * m_bUserResponse defaults to true, so a response sent without setting it reports permission
	 * granted.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		// Element 'userResponse' is REQUIRED
		writer.WriteElementString("userResponse", Boolean.toString(m_bUserResponse));
	}

	@Override
	public void DeserializeProperties(String inputXML)
	{
		// Element 'userResponse' is REQUIRED
		m_bUserResponse = GetElementAsBool(inputXML, "userResponse");
		// The field takes whatever GetElementAsBool returns, even when userResponse is absent.
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "userResponse");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}
	}


}
