/*
 * Reply to SetCameraAcquireModeRequest, tagged VIDEODISPLAY to match the request.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetCameraAcquireModeResponse extends BaseResponse {
    public SetCameraAcquireModeResponse() {
        mCategory = MessageCategory.VIDEODISPLAY;
    }
}
