package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * Has no payload; the constructor only sets the VIDEODISPLAY category.
 */
public class GetVideoCameraInfoRequest extends BaseRequest
{
    public GetVideoCameraInfoRequest()
    {
        mCategory = MessageCategory.VIDEODISPLAY;
    }
}
