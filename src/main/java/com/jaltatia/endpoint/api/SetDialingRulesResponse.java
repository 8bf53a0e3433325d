/*
 * Reply to SetDialingRulesRequest, tagged CONFIGURATION with no fields.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetDialingRulesResponse extends BaseResponse {
    public SetDialingRulesResponse() {
        mCategory = MessageCategory.CONFIGURATION;
    }
}
