/*
 * History-category response with no fields beyond setting its category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class SaveHistoryNotesResponse extends BaseResponse
{
  public SaveHistoryNotesResponse()
  {
    this.mCategory = MessageCategory.HISTORY;
  }

  
}
