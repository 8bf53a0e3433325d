/*
 * Message with no fields of its own, marked with the MSG_ROUTING category when constructed.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

public class ConfigDebugEvent extends BaseMessage
{
    public ConfigDebugEvent()
    {
        super();
        this.mCategory = MessageCategory.MSG_ROUTING;
    }
}
