/*
 * Reply to SetButtonTextRequest in the APPLICATION category, with no fields of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetButtonTextResponse extends BaseResponse {
    public SetButtonTextResponse()
    {
        mCategory = MessageCategory.APPLICATION;
    }
}
