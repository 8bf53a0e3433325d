/*
 * Acknowledgement with no fields of its own, tagged with the CONFIGURATION category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetApplicationDisplayNameResponse extends BaseResponse
{
    public SetApplicationDisplayNameResponse()
    {
        super();
        this.mCategory = MessageCategory.CONFIGURATION;
    }
}
