/*
 * Security-category request that carries no fields besides its category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetTrustedCertListRequest extends BaseRequest
{
    public GetTrustedCertListRequest()
    {
        mCategory = MessageCategory.SECURITY;
    }
}
