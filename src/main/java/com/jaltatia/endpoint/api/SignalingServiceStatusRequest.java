/*
 * Request with no payload fields, tagged only with the SIGNAL category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class SignalingServiceStatusRequest extends BaseRequest {
    public SignalingServiceStatusRequest() {
        mCategory = MessageCategory.SIGNAL;
    }
}
