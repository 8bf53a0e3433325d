/*
 * Media-category response with no fields; its constructor only sets mCategory.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class StopSendVideoResponse extends BaseResponse {

    public StopSendVideoResponse(){
        mCategory = MessageCategory.MEDIA;
    }

}
