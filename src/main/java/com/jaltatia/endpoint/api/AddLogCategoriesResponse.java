/*
 * Response type whose constructor marks every instance with the LOG message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class AddLogCategoriesResponse extends BaseResponse {
    public AddLogCategoriesResponse() {
        this.mCategory = MessageCategory.LOG;
    }
}
