/*
 * Configuration response with no payload; it only sets its category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class ClearFipsModeResetResponse  extends BaseResponse {
   public ClearFipsModeResetResponse()
   {
     mCategory = MessageCategory.CONFIGURATION;
   }
}
