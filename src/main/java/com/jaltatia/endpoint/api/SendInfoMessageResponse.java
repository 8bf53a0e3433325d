/*
 * Session-category response with no properties; its constructor only sets the category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SendInfoMessageResponse extends BaseResponse
{
    public SendInfoMessageResponse()
    {
        mCategory = MessageCategory.SESSION;
    }

}
