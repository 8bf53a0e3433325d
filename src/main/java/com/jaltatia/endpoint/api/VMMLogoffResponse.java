/*
 * Response to a voicemail logoff request; it adds no fields and only sets the voicemail category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class VMMLogoffResponse extends BaseResponse
{
    // Constructor
    public VMMLogoffResponse()
    {
        mCategory = MessageCategory.VOICEMAIL;
    }
}
