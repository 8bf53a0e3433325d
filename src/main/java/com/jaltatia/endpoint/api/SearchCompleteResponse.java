/*
 * Search-results-category response with no fields beyond setting its category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SearchCompleteResponse extends BaseResponse
{
  public SearchCompleteResponse()
  {
    this.mCategory = MessageCategory.SEARCH_RESULTS;
  }
}
