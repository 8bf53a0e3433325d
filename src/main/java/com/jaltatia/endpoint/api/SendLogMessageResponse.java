/*
 * Log-category response with no properties; the constructor only sets the category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SendLogMessageResponse extends BaseResponse
{
    public SendLogMessageResponse()
    {
        mCategory = MessageCategory.LOG;
    }

}
