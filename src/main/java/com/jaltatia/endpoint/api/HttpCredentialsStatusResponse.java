/*
 * Reply to the credentials status request, carrying no fields, in the NETWORK category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class HttpCredentialsStatusResponse extends BaseResponse
{

    public HttpCredentialsStatusResponse()
    {
        mCategory = MessageCategory.NETWORK;
    }

}
