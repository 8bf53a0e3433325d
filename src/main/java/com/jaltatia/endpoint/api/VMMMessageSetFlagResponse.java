/*
 * Response to a voicemail set-flag request; it adds no fields and only sets the voicemail
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class VMMMessageSetFlagResponse  extends BaseResponse
{
    // Constructor
    public VMMMessageSetFlagResponse()
    {
        mCategory = MessageCategory.VOICEMAIL;
    }

}
