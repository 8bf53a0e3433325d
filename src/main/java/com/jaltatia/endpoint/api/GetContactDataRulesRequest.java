/*
 * Request that declares no fields of its own, filed under the CONTACTS message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetContactDataRulesRequest extends BaseRequest
{
    public GetContactDataRulesRequest()
    {
        mCategory = MessageCategory.CONTACTS;
    }
}
