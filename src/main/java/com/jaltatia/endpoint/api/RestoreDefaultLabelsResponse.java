/*
 * Reply with no fields of its own beyond the label-personalization category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class RestoreDefaultLabelsResponse extends BaseResponse {

    public RestoreDefaultLabelsResponse()
    {
        mCategory = MessageCategory.PERSONALIZELABELS;
    }
}
