/*
 * Instant-message category response with no properties of its own beyond what BaseResponse
 * provides.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SendInstantMessageResponse extends BaseResponse
{
    public SendInstantMessageResponse()
    {
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }
}
