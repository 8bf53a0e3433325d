/*
 * Configuration-category request carrying no fields of its own, only the category set in its
 * constructor.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class GetSearchDirectoryListRequest extends BaseRequest
{
    public GetSearchDirectoryListRequest()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }
}
