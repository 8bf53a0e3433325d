/*
 * Reply to a SetAudioDevicesRequest, tagged with the same AUDIO category and adding no fields.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetAudioDevicesResponse extends BaseResponse {
    public SetAudioDevicesResponse() {
        mCategory = MessageCategory.AUDIO;
    }
}
