/*
 * Contact-details reply with no fields of its own, tagged with the CONTACTS category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class FetchContactDetailsResponse extends BaseResponse {
  public FetchContactDetailsResponse() {
    mCategory = MessageCategory.CONTACTS;
  }
}
