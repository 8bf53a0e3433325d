package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/** 
 * Request status of current registration
 */
public class LoginStatusRequest extends BaseRequest {

    /*
     * Creates a new instance of LoginStatusRequest 
     */
    public LoginStatusRequest() {
        // This class adds no fields of its own; it differs from its base only by the REGISTRATION
        // category set here.
        super();
        mCategory = MessageCategory.REGISTRATION;
    }
}
