package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * Acknowledgement with no fields; it is sent in the SESSION category.
 */
public class SetAttributesShownResponse extends BaseResponse
{
    public SetAttributesShownResponse()
    {
        super();
        this.mCategory = MessageCategory.SESSION;
    }
}
