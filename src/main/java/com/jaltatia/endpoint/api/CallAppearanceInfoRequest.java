/*
 * A SESSION-category request with no properties of its own, asking for call appearance
 * information.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class CallAppearanceInfoRequest extends BaseRequest {
    
    public CallAppearanceInfoRequest() {
        mCategory = MessageCategory.SESSION;
    }
}
