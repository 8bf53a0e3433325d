/*
 * Reply to SetDisplayBacklightRequest, tagged DEVICE and adding no fields.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetDisplayBacklightResponse extends BaseResponse {
    public SetDisplayBacklightResponse() {
        mCategory = MessageCategory.DEVICE;
    }
}
