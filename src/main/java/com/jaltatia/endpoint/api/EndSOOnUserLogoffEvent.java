package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
 * This event is sent by the Endpoint
 * with information that client
 * application is no more subscribed to Station Out Of Service state.
 * 
 *
 */
public class EndSOOnUserLogoffEvent extends BaseMessage
{
   /** constructor */	
   public EndSOOnUserLogoffEvent()
   {
	  // An event, not a response; it carries no fields beyond its AGENT category.
	  mCategory = MessageCategory.AGENT;
   }
}
