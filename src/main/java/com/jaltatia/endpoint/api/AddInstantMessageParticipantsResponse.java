/*
 * Response in the INSTANT_MESSAGE category that has no fields of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class AddInstantMessageParticipantsResponse extends BaseResponse {
    public AddInstantMessageParticipantsResponse() {
        this.mCategory = MessageCategory.INSTANT_MESSAGE;
    }
}
