/*
 * Registration-category event that sets its category and declares no payload fields.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class SMUnsubscriptionCompleteEvent extends BaseMessage
{
  public SMUnsubscriptionCompleteEvent()
  {
    this.mCategory = MessageCategory.REGISTRATION;
  }
}
