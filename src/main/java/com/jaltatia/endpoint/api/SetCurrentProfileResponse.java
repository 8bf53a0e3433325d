/*
 * Reply to SetCurrentProfileRequest, tagged CONFIGURATION and adding no fields.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetCurrentProfileResponse extends BaseResponse {
    public SetCurrentProfileResponse() {
        mCategory = MessageCategory.CONFIGURATION;
    }
}
