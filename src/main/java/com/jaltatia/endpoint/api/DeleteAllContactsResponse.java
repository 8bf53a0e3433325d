/*
 * A CONTACTS-category response adding no fields to BaseResponse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class DeleteAllContactsResponse extends BaseResponse {

    public DeleteAllContactsResponse()
    {
        mCategory= MessageCategory.CONTACTS;

    }
}
