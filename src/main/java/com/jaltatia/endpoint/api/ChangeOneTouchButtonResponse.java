/*
 * Response with no payload of its own; it only sets the one-touch category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class ChangeOneTouchButtonResponse extends BaseResponse {
   public ChangeOneTouchButtonResponse()
   {
     mCategory = MessageCategory.ONETOUCH;
   }

}
