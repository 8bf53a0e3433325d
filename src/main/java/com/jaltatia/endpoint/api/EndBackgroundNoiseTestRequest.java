package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * Ends the previously started background noise test.
 * 
 *
 */
public class EndBackgroundNoiseTestRequest extends BaseRequest
{
    /**
    * Constructor
    */
    public EndBackgroundNoiseTestRequest()
    {
        // Carries no fields; the request is only its AUDIO category.
        mCategory = MessageCategory.AUDIO;
    }
}
