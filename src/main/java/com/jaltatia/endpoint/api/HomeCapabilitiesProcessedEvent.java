/*
 * A REGISTRATION-category event that declares no fields of its own beyond BaseMessage.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class HomeCapabilitiesProcessedEvent
    extends BaseMessage
{
    // Constructors
    public HomeCapabilitiesProcessedEvent()
    {
        mCategory = MessageCategory.REGISTRATION;
    }
}
