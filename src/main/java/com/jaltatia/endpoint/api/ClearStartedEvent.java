/*
 * Message in the APPLICATION category that adds no properties of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class ClearStartedEvent extends BaseMessage{

    public ClearStartedEvent()
    {
    	super();
    	mCategory = MessageCategory.APPLICATION;
    }
    
}
