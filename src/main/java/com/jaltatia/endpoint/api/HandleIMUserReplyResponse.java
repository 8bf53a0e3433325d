/*
 * A response in the INSTANT_MESSAGE category that adds no fields beyond BaseResponse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class HandleIMUserReplyResponse
    extends BaseResponse
{
    // Constructors
    public HandleIMUserReplyResponse()
    {
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }
}
