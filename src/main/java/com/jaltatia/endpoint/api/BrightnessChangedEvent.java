package com.jaltatia.endpoint.api;

/**
 * Brightness Changed event
 * 
 *
 */
public class BrightnessChangedEvent extends com.jaltatia.endpoint.api.common.BaseMessage
{

	/**
	 * Creates instance of the BrightnessChangedEvent class
	 */
	public BrightnessChangedEvent()
	{
		// Has no fields to serialize; only the APPLICATION category is set.
		super();
		this.mCategory = com.jaltatia.endpoint.api.MessageCategory.APPLICATION;
	}
}
