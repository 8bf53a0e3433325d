/*
 * Registration-category event carrying no data other than the category it sets.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class SMSubscriptionCompleteEvent extends BaseMessage
{
  public SMSubscriptionCompleteEvent()
  {
    this.mCategory = MessageCategory.REGISTRATION;
  }
}
