/*
 * Request tagged MSG_ROUTING at construction, with no properties of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class StartMessageCountRequest extends BaseRequest {

    public StartMessageCountRequest() {
        mCategory = MessageCategory.MSG_ROUTING;
    }
}
