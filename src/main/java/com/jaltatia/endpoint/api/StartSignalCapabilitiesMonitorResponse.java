/*
 * Media-category response; only the category is set, and no fields are added.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class StartSignalCapabilitiesMonitorResponse extends BaseResponse {

    public StartSignalCapabilitiesMonitorResponse() {
        mCategory = MessageCategory.MEDIA;
    }
}
