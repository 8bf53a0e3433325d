/*
 * Response in the DES category, adding no fields to BaseResponse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class DESNecInputStatusResponse extends BaseResponse {


    public DESNecInputStatusResponse()
    {
        mCategory= MessageCategory.DES;

    }
}
