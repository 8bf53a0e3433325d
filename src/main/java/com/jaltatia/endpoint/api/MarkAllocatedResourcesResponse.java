package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * A reply from the client to the server that the VoIP resources are marked as in use/busy 
 * in response to a MarkAllocatedResourcesRequest.
 */
public class MarkAllocatedResourcesResponse extends BaseResponse {

    /*
     * Creates a new instance of MarkAllocatedResourcesResponse
     */
    public MarkAllocatedResourcesResponse() {
        // This response adds no fields; it carries only the MEDIA category.
        super();
        mCategory = MessageCategory.MEDIA;
    }
}
