/*
 * A DES-category request that adds no fields to BaseRequest.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class DESReactivationRequest extends BaseRequest {

    public DESReactivationRequest()
    {
        mCategory= MessageCategory.DES;

    }
}
