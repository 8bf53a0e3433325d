package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/*!
 * Request the Endpoint for the Http Credentials Statuses.
 */
public class HttpCredentialsStatusRequest extends BaseRequest
{

    /**
     * Carries no fields; only the NETWORK category is set here.
     */
    public HttpCredentialsStatusRequest()
    {
        mCategory = MessageCategory.NETWORK;
    }

}
