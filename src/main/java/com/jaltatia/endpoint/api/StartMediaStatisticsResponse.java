/*
 * Media-category response that declares no fields beyond what BaseResponse provides.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class StartMediaStatisticsResponse extends BaseResponse {

    public StartMediaStatisticsResponse() {
        mCategory = MessageCategory.MEDIA;
    }
}
