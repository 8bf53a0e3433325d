package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * The Class AddUserAddressToDeviceResponse.
 */
public class AddUserAddressToDeviceResponse extends BaseResponse
{
    /**
     * Instantantiates a new addUserAddressToDeviceResponse object.
     */
    public AddUserAddressToDeviceResponse() 
    {
        // The category is set to CONFIGURATION, matching AddUserAddressToDeviceRequest.
        super(); 
        mCategory = MessageCategory.CONFIGURATION;
    } 

   
}
