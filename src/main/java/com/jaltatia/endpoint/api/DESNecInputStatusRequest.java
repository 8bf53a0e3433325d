/*
 * A DES-category request with no fields beyond those of BaseRequest.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class DESNecInputStatusRequest extends BaseRequest {


    public DESNecInputStatusRequest()
    {
        mCategory= MessageCategory.DES;

    }
}
