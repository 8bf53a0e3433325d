package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * This request is used to ask the LLD to update the favorites.
 * 
 */
public class UpdateFavoritesRequest
extends BaseRequest
{
	
	/**
	 * Constructor for objects of type UpdateFavoritesRequest
 	 */
	public UpdateFavoritesRequest()
	{
		super();
		// No fields to serialize; the request is described only by its type and category.
		mCategory =  MessageCategory.FAVORITE;
	}

}
