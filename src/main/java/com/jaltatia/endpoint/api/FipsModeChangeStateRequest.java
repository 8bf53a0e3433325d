/*
 * Request with no fields of its own, tagged with the UPGRADE category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

public class FipsModeChangeStateRequest extends BaseRequest {

  public FipsModeChangeStateRequest() {
      mCategory = MessageCategory.UPGRADE;
  }
}
