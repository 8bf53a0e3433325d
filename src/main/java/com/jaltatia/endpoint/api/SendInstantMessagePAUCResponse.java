/*
 * Instant-message category response with no properties of its own beyond what BaseResponse
 * provides.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SendInstantMessagePAUCResponse extends BaseResponse
{
    public SendInstantMessagePAUCResponse()
    {
        mCategory = MessageCategory.INSTANT_MESSAGE;
    }
}
