/*
 * Audio-category response carrying no fields beyond those inherited from BaseResponse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class StartPlaybackTestResponse extends BaseResponse {

    public StartPlaybackTestResponse() {
        mCategory = MessageCategory.AUDIO;
    }
}
