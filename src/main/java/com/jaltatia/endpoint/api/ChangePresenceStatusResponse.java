/*
 * Response with no payload of its own; it only sets the presence category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class ChangePresenceStatusResponse extends BaseResponse {
   public ChangePresenceStatusResponse()
   {
     mCategory = MessageCategory.PRESENCE;
   }

}
