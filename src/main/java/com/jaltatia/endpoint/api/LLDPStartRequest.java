/*
 * An LLDP-category request that adds no fields to its base class.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class LLDPStartRequest extends BaseRequest 
{
   public LLDPStartRequest()
   {
        mCategory = MessageCategory.LLDP;
   }

}
