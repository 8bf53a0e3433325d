/*
 * Response that declares no fields of its own, filed under the DES category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class GetDESStateResponse extends BaseResponse
{
    public GetDESStateResponse()
    {
        mCategory = MessageCategory.DES;
    }
}
