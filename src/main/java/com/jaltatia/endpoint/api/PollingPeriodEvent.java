package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * PollingPeriodEvent
 * 
 * This is a request to which the VC must reply with
 * PollingPeriodResponse
 */

public class PollingPeriodEvent extends BaseMessage
{
  /**
   * The event has no fields; only its UPGRADE category identifies it.
   */
  public PollingPeriodEvent()
  {
    // Identify the message category
    mCategory = MessageCategory.UPGRADE;

  }

}
