/*
 * Voicemail request for the message list, with no fields of its own beyond the voicemail category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class VMMMessageListRequest extends BaseRequest
{
    // Constructor
    public VMMMessageListRequest()
    {
        mCategory = MessageCategory.VOICEMAIL;
    }

}
