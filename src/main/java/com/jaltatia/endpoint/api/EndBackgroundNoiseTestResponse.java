package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Response sent by the Endpoint for the
 * EndBackgroundNoiseTestRequest 
 * 
 *
 */
public class EndBackgroundNoiseTestResponse extends BaseResponse
{
    /**
    * Constructor
    */
    public EndBackgroundNoiseTestResponse()
    {
        // Same AUDIO category as EndBackgroundNoiseTestRequest; carries no fields.
        mCategory = MessageCategory.AUDIO;
    }
}
