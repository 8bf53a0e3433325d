/*
 * Audio-category request with no properties; its constructor only assigns the category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class StartMonitorMicrophoneLevelRequest extends BaseRequest {

    public StartMonitorMicrophoneLevelRequest() {
        mCategory = MessageCategory.AUDIO;
    }
}
