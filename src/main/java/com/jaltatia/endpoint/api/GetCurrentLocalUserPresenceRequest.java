/*
 * Request that declares no fields of its own, filed under the PRESENCE message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetCurrentLocalUserPresenceRequest extends BaseRequest
{
    public GetCurrentLocalUserPresenceRequest()
    {
        mCategory = MessageCategory.PRESENCE;
    }
}
