package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

/** 
 <summary> 
 <para>This message carries no properties</para>
 <para>in the response.</para>
 </summary>
*/
public class AskSendVideoKeyFrameResponse extends BaseResponse
{
	/**
	 * This class adds no properties of its own; it only sets the SIGNAL category.
	 */
	public AskSendVideoKeyFrameResponse()
	{
	    super();
		mCategory = MessageCategory.SIGNAL;
	}
	
}
