/*
 * Audio-category response with no declared fields; only the category is set on construction.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class StartReceiveClarityTestResponse extends BaseResponse {

    public StartReceiveClarityTestResponse() {
        mCategory = MessageCategory.AUDIO;
    }
}
