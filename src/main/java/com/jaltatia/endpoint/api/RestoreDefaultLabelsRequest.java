/*
 * Request with no fields of its own that only sets the label-personalization category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class RestoreDefaultLabelsRequest extends BaseRequest {

    public RestoreDefaultLabelsRequest()
    {
        mCategory = MessageCategory.PERSONALIZELABELS;
    }
}
