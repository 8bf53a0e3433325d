/*
 * A HISTORY-category response that adds no fields to BaseResponse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class DeleteCallHistoryEntriesResponse extends BaseResponse {


    public DeleteCallHistoryEntriesResponse()
    {
        mCategory= MessageCategory.HISTORY;

    }
}
