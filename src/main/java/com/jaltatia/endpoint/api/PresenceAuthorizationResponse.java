package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * PresenceAuthorizationResponse
 * 
 * The VC client returns this message in response to a PresenceAuthorizationRequest
 */

public class PresenceAuthorizationResponse extends BaseResponse
{
  /**
   * Carries no payload; it is identified by its PRESENCE category alone.
   */
  public PresenceAuthorizationResponse()
  {
    // Identify the message category
        mCategory = MessageCategory.PRESENCE;
  }
}
