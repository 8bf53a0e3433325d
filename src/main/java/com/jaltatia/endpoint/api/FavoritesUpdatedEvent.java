package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

/**
* This class indicates an update of favorites data.
*/
public class FavoritesUpdatedEvent extends BaseMessage
{
    public FavoritesUpdatedEvent()
    {
        // Every instance is tagged with the FAVORITE category.
        mCategory = MessageCategory.FAVORITE;
    }
}
