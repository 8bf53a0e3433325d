/*
 * Application-category response with no fields of its own; the constructor only sets mCategory.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class StopMessageRecordingResponse extends BaseResponse {

    public StopMessageRecordingResponse(){
        mCategory = MessageCategory.APPLICATION;
    }

}
