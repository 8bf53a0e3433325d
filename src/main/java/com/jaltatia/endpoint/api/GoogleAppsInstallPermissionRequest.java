package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/// <summary>
/// Sends permission dialog request. If permission is granted, the message will continue to download applications.
/// </summary>
/// <example>
/// <c>[request]
/// [messageCategory]Upgrade_UI[/messageCategory]
/// [id]1[/id]
/// [type]request[/type]
/// [subtype]GoogleAppsInstallPermission[/subtype]
/// [data][/data]
/// [/request]</c>
/// </example>
public class GoogleAppsInstallPermissionRequest extends BaseRequest {

	/**
	 * Carries no fields of its own. The UPGRADE_UI category is all this class sets.
	 */
	public GoogleAppsInstallPermissionRequest() {
		mCategory = MessageCategory.UPGRADE_UI;
	}

}
