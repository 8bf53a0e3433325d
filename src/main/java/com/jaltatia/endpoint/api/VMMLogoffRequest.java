/*
 * Voicemail logoff request with no fields of its own beyond the voicemail category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class VMMLogoffRequest extends BaseRequest
{
    // Constructor
    public VMMLogoffRequest()
    {
        mCategory = MessageCategory.VOICEMAIL;
    }

}
