/*
 * Response in the CONFIGURATION category with no fields of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class AddUserAddressResponse extends BaseResponse {
    public AddUserAddressResponse() {
        this.mCategory = MessageCategory.CONFIGURATION;
    }
}
