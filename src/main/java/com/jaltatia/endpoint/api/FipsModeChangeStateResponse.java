/*
 * Reply with no fields of its own, tagged with the UPGRADE category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class FipsModeChangeStateResponse extends BaseResponse {

  public FipsModeChangeStateResponse() {
      mCategory = MessageCategory.UPGRADE;
  }
}
