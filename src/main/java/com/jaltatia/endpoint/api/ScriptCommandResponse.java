/*
 * Script-category response with no fields beyond setting its category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

public class ScriptCommandResponse extends BaseResponse
{
  public ScriptCommandResponse()
  {
    this.mCategory = MessageCategory.SCRIPT;
  }
}
