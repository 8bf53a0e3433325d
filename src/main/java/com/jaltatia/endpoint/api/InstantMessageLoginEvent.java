/*
 * Carries a single integer, AuthAttemptPasswordType, written as decimal text and read back with
 * GetElementAsInt.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
* <h1>InstantMessageLoginEvent</h1> carries the password type of an authentication attempt
*/
public class InstantMessageLoginEvent extends BaseMessage {
	/**
	 * Starts at 0. DeserializeProperties overwrites it with whatever GetElementAsInt returns,
	 * before checking whether the element was found.
	 */
	public int m_nAuthAttemptPasswordType = 0;

	/**
	* Fixed to the INSTANT_MESSAGE category
	*/
	public InstantMessageLoginEvent() {
		mCategory = MessageCategory.INSTANT_MESSAGE;
	}

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("AuthAttemptPasswordType", Integer.toString(m_nAuthAttemptPasswordType));
	}

	@Override
	public void DeserializeProperties(String inString) {
		m_nAuthAttemptPasswordType = GetElementAsInt(inString, "AuthAttemptPasswordType");
		if (mLastElementFound) {
			int pos = FindLastIndexOfElement(inString, "AuthAttemptPasswordType");
			if (pos != -1) {
				inString = inString.substring(pos + 1);
			}
		}
	}
}
