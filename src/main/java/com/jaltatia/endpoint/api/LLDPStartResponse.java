/*
 * An LLDP-category response that adds no fields to its base class.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class LLDPStartResponse extends BaseResponse 
{
   public LLDPStartResponse()
   {
        mCategory = MessageCategory.LLDP;
   }

}
