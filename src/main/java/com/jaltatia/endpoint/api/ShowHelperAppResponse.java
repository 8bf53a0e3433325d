/*
 * Empty reply to the helper-app request, carrying only the APPLICATION category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class ShowHelperAppResponse extends BaseResponse {
    public ShowHelperAppResponse() {
        mCategory = MessageCategory.APPLICATION;
    }
}
