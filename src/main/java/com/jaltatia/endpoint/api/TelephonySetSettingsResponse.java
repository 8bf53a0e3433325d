package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/**
 * The response message for a telephony setSettings
 */
public class TelephonySetSettingsResponse extends BaseResponse {
  /**
   * Only tags the response with the configuration category.
   */
  public TelephonySetSettingsResponse() {
    mCategory = MessageCategory.CONFIGURATION;
  }
}
