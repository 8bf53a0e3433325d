/*
 * Session-category event with no fields of its own beyond its category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class ClearEmergCallProgressEvent extends BaseMessage {
   public ClearEmergCallProgressEvent()
   {
     mCategory = MessageCategory.SESSION;
   }

}
