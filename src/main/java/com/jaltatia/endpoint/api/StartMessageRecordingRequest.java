/*
 * Application-category request whose constructor only sets the category; it declares no fields.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class StartMessageRecordingRequest extends BaseRequest {

    public StartMessageRecordingRequest() {
        mCategory = MessageCategory.APPLICATION;
    }
}
