package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * The Class AdditionalFunctionKeyResponse.
 */
public class AdditionalFunctionKeyResponse extends BaseResponse
{
    /**
     * Instantantiates a new additionalFunctionKeyResponse object.
     */
    public AdditionalFunctionKeyResponse() 
    {
        // The category is set to SESSION, the same as AdditionalFunctionKeyRequest.
        super(); 
        mCategory = MessageCategory.SESSION;
    } 

   
}
