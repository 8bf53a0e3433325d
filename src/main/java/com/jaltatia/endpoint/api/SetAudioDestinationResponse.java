/*
 * Acknowledgement with no fields of its own, tagged with the AUDIO category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SetAudioDestinationResponse extends BaseResponse
{
    public SetAudioDestinationResponse()
    {
        super();
        this.mCategory = MessageCategory.AUDIO;
    }
}
