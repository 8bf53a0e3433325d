/*
 * Presence-category message with no fields of its own; it adds no serialization.
 */
package com.jaltatia.endpoint.api;

public class PresenceSyncEvent extends com.jaltatia.endpoint.api.common.BaseMessage
{
    public PresenceSyncEvent()
    {
        mCategory = MessageCategory.PRESENCE;
    }
}
