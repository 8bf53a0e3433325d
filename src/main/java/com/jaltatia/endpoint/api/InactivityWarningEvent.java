/*
 * Carries no fields of its own; the constructor only sets the APPLICATION message category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class InactivityWarningEvent extends BaseMessage {
    public InactivityWarningEvent()
    {
    	mCategory = MessageCategory.APPLICATION;
    }
}
