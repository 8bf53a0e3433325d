/*
 * A system-category event with no payload; only its category is set.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class SystemClockInitializedEvent extends BaseMessage {
  public SystemClockInitializedEvent() {
    mCategory = MessageCategory.SYSTEM;
  }

}
