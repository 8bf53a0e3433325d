/*
 * Media-category response with no properties; the constructor only sets the category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SendVideoKeyFrameResponse extends BaseResponse
{
    public SendVideoKeyFrameResponse()
    {
        mCategory = MessageCategory.MEDIA;
    }
}
