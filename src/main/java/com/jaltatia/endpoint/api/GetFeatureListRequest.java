/*
 * Request that declares no fields of its own, filed under the FEATURE message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetFeatureListRequest extends BaseRequest
{
    public GetFeatureListRequest()
    {
        mCategory = MessageCategory.FEATURE;
    }
}
