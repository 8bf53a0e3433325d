/*
 * Response in the CONFIGURATION category that carries no fields of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class AddDeviceForUserModeResponse extends BaseResponse {
    public AddDeviceForUserModeResponse() {
        this.mCategory = MessageCategory.CONFIGURATION;
    }
}
