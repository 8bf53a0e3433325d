/*
 * Response in the INSTANT_MESSAGE category that has no fields of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class AddInstantMessageContactResponse extends BaseResponse {
    public AddInstantMessageContactResponse() {
        this.mCategory = MessageCategory.INSTANT_MESSAGE;
    }
}
