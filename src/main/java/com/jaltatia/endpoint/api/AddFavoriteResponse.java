/*
 * Response in the FAVORITE category with no fields of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class AddFavoriteResponse extends BaseResponse {
    public AddFavoriteResponse() {
        this.mCategory = MessageCategory.FAVORITE;
    }
}
