/*
 * History-category event with no fields beyond its category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class ClearMissedIMEvent extends BaseMessage {
   public ClearMissedIMEvent()
   {
     mCategory = MessageCategory.HISTORY;
   }
}
