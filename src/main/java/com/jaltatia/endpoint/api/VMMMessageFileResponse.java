/*
 * Response to a voicemail message file request; it adds no fields and only sets the voicemail
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class VMMMessageFileResponse extends BaseResponse
{
    // Constructor
    public VMMMessageFileResponse()
    {
        mCategory = MessageCategory.VOICEMAIL;
    }

}
