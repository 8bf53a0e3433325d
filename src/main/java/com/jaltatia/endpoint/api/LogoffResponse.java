package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/** 
 * Response to a logoff request
 */
public class LogoffResponse extends BaseResponse {

    /*
     * Creates a new instance of LogoffResponse
     */
    public LogoffResponse() {
        // This response adds no fields; it carries only the REGISTRATION category.
        super();
        mCategory = MessageCategory.REGISTRATION;
    }
}
