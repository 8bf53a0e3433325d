package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Acknowledgement with no fields; it is sent in the CONFIGURATION category, as its request is.
 */
public class SetAttributesShownResponse extends BaseResponse
{
    public SetAttributesShownResponse()
    {
        super();
        this.mCategory = MessageCategory.CONFIGURATION;
    }
}
