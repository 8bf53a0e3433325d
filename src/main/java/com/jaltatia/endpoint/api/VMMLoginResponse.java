/*
 * Response to a voicemail login request; it adds no fields and only sets the voicemail category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class VMMLoginResponse extends BaseResponse
{
    // Constructor
    public VMMLoginResponse()
    {
        mCategory = MessageCategory.VOICEMAIL;
    }

}
