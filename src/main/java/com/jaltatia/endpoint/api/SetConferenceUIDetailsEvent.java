/*
 * Event in the SESSION category carrying three integer ids: the current session, the previous
 * session and a request id. Unlike the requests here, it extends BaseMessage directly. All three
 * ids are always written, and they are read back in write order, each lookup searching only the
 * text left after the previous match.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetConferenceUIDetailsEvent extends BaseMessage {
    public int m_nCurrentSessionId;
    public int m_nPreviousSessionId;
    public int m_nRequestId;

    /**
     * -1 marks an id that was not set; it is still serialized as "-1", since there are no
     * Specified flags.
     */
    public SetConferenceUIDetailsEvent() {
        m_nCurrentSessionId = -1;
        m_nPreviousSessionId = -1;
        m_nRequestId = -1;
        mCategory = MessageCategory.SESSION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        xml.WriteElementString("currentSessionId", Integer.toString(m_nCurrentSessionId));
        xml.WriteElementString("previousSessionId", Integer.toString(m_nPreviousSessionId));
        xml.WriteElementString("requestId", Integer.toString(m_nRequestId));
    }

    @Override
    public void DeserializeProperties(String input) {
        m_nCurrentSessionId = GetElementAsInt(input, "currentSessionId");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "currentSessionId");
            if (idx != -1)
                input = input.substring(idx + 1);
        }

        // If currentSessionId was absent, the input is untouched and previousSessionId is searched
        // for in the whole text.
        m_nPreviousSessionId = GetElementAsInt(input, "previousSessionId");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "previousSessionId");
            if (idx != -1)
                input = input.substring(idx + 1);
        }

        m_nRequestId = GetElementAsInt(input, "requestId");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "requestId");
            if (idx != -1) input = input.substring(idx + 1);
        }
    }
}
