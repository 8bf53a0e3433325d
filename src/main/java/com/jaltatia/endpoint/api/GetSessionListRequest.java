/*
 * Session-category request with no fields; it only fixes the message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetSessionListRequest extends BaseRequest
{
    public GetSessionListRequest()
    {
        mCategory = MessageCategory.SESSION;
    }
}
