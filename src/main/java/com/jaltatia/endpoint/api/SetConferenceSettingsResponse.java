/*
 * Reply to SetConferenceSettingsRequest, tagged SESSION and carrying no fields.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetConferenceSettingsResponse extends BaseResponse {
    public SetConferenceSettingsResponse() {
        mCategory = MessageCategory.SESSION;
    }
}
