/*
 * Acknowledgement with no fields of its own, tagged with the SYSTEM category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetAllowedShutdownPriorityResponse extends BaseResponse
{
    public SetAllowedShutdownPriorityResponse()
    {
        super();
        this.mCategory = MessageCategory.SYSTEM;
    }
}
