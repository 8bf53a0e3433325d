/*
 * Acknowledgement with no fields of its own, tagged with the CONFIGURATION category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetAccessControlSettingsResponse extends BaseResponse
{
    public SetAccessControlSettingsResponse()
    {
        super();
        this.mCategory = MessageCategory.CONFIGURATION;
    }
}
