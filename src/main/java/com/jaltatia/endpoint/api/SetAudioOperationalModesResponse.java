/*
 * Reply to SetAudioOperationalModesRequest, carrying only the AUDIO category set in its
 * constructor.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetAudioOperationalModesResponse extends BaseResponse {
    public SetAudioOperationalModesResponse()
    {
        mCategory = MessageCategory.AUDIO;
    }
}
