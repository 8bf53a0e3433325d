/*
 * A DES-category response with no fields beyond those of BaseResponse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class DESNecInputResponse extends BaseResponse {

    public DESNecInputResponse()
    {
        mCategory= MessageCategory.DES;

    }
}
