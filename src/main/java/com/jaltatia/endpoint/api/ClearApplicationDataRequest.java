/*
 * Configuration request with no payload; it only sets its category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class ClearApplicationDataRequest extends BaseRequest{	
   public ClearApplicationDataRequest()
   {
     mCategory = MessageCategory.CONFIGURATION;
   }
}
