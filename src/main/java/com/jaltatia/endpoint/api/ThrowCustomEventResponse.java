/*
 * Feature-category response with no fields of its own; only the category is set.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

// ThrowCustomEvent response


public class ThrowCustomEventResponse extends BaseResponse {
  public ThrowCustomEventResponse() {
    mCategory = MessageCategory.FEATURE;
  }
}
