/*
 * Request that declares no fields of its own, filed under the CONFIGURATION_PLATFORM message
 * category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetCredentialsFileRequest extends BaseRequest
{
    public GetCredentialsFileRequest()
    {
        mCategory = MessageCategory.CONFIGURATION_PLATFORM;
    }
}
