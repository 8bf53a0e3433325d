package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * This is the response message for a subscribe presence request.
 */
public class SubscribePresenceResponse extends BaseResponse {
  /**
   * Only tags the response with the presence category.
   */
  public SubscribePresenceResponse() {
    mCategory = MessageCategory.PRESENCE;
  }
}
