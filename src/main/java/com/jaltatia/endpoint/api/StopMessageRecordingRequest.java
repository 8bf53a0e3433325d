/*
 * Application-category request with no fields; the constructor only sets mCategory.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class StopMessageRecordingRequest extends BaseRequest {

    public StopMessageRecordingRequest(){
        mCategory = MessageCategory.APPLICATION;
    }

}
