/*
 * Response to a voicemail delete request; it adds no fields and only sets the voicemail category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class VMMDeleteMessageResponse extends BaseResponse
{
    // Constructor
    public VMMDeleteMessageResponse()
    {
        mCategory = MessageCategory.VOICEMAIL;
    }

}
