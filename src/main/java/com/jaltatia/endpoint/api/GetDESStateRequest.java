/*
 * Request with no fields of its own, under the DES category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetDESStateRequest extends BaseRequest
{
    public GetDESStateRequest()
    {
        mCategory = MessageCategory.DES;
    }
}
