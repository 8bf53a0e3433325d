/*
 * Configuration-category request with no fields; the constructor only sets its category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetSoftphoneSettingsRequest extends BaseRequest
{
    public GetSoftphoneSettingsRequest()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }
}
