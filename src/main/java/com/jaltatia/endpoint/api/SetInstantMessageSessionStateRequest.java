/*
 * Instant-message request naming a session, a sender and a new session state. The two strings
 * travel as plain elements. The state enum is written through toString and parsed back with
 * InstantMessageSessionState.fromString. Both sides use the order sessionId, from, sessionState.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * SetInstantMessageSessionStateRequest
 */
public class SetInstantMessageSessionStateRequest extends BaseRequest {

	
	public String m_sSessionId;
	public String m_sFrom;
	public InstantMessageSessionState m_eSessionState;
	
	public SetInstantMessageSessionStateRequest()
	{
		mCategory = MessageCategory.INSTANT_MESSAGE;
	}

	public void SerializeProperties(XmlTextWriter xmlTextWriter)
	{
		xmlTextWriter.WriteElementString("sessionId", m_sSessionId);
		xmlTextWriter.WriteElementString("from", m_sFrom);
		// A null state is left out entirely rather than written as text.
		if (m_eSessionState != null)
			xmlTextWriter.WriteElementString("sessionState", m_eSessionState.toString());
	}
	public void DeserializeProperties(final String s)
	{
		int end;
		String elem;
		String p = s; // work copy

		m_sSessionId =  GetElement(p, "sessionId");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "sessionId");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
		m_sFrom =  GetElement(p, "from");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "from");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
		}
		// Looked up only in the text left after sessionId and from were trimmed off, so
		// sessionState must come after them.
		elem =  GetElement(p, "sessionState");
		if (mLastElementFound == true)
		{
			end = FindLastIndexOfElement(p, "sessionState");
			if (end != -1)
			{
				end += 1;
				p = p.substring(end); // remove processed data from start of input string
			}
			// fromString runs only when the element was found, so an absent sessionState leaves
			// m_eSessionState untouched, which is null on a fresh object.
			m_eSessionState = InstantMessageSessionState.fromString(elem);
		}
	
	}
}
