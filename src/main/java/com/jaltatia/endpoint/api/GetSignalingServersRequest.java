/*
 * Request in the multi-sync configuration category with no fields beyond that category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetSignalingServersRequest extends BaseRequest
{
    public GetSignalingServersRequest()
    {
        mCategory = MessageCategory.CONFIG_MULTI_SYNC;
    }
}
