package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/** Instructs the client to set the VoIP resources that are allocated for a remote agent call as in use/busy so that they will not be used by other devices.
 */
public class MarkAllocatedResourcesRequest extends BaseRequest {

    /*
     * Creates a new instance of MarkAllocatedResourcesRequest
     */
    public MarkAllocatedResourcesRequest() {
        // This request adds no fields; it is identified by its class and the MEDIA category.
        super();
        mCategory = MessageCategory.MEDIA;
    }
}
