/*
 * Application-category event with no payload of its own.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;

	public class ContrastChangedEvent extends BaseMessage {
		
		public ContrastChangedEvent() 	{ 
			mCategory = MessageCategory.APPLICATION;
		}		
	}
