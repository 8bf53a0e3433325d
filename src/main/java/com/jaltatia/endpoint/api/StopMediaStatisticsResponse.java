/*
 * Media-category response with no fields; the constructor only sets mCategory.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class StopMediaStatisticsResponse extends BaseResponse {

    public StopMediaStatisticsResponse(){
        mCategory = MessageCategory.MEDIA;
    }

}
