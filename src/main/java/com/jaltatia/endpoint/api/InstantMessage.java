/*
 * Holds one instant message and converts it to and from XML text through its SerializeProperties
 * and DeserializeProperties overrides of XMLObject. Serialization writes eleven child elements in
 * a fixed order, leaving out sessionState and type when their enum fields are null.
 * Deserialization reads them back in that same order, and after each element it finds it cuts the
 * input past that element, so the next lookup searches only the remaining text. Event messages in
 * this package wrap an instance in a message element and hand that inner text to
 * DeserializeProperties.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * <h1>InstantMessage</h1> is a class which provides message content which endpoint sends/receives
 */
public class InstantMessage extends XMLObject {

    /**
     * Identifier of the message session
     */
    public String m_sSessionId;

    /**
     * Has state of the session. Valid value can be found from {@link com.jaltatia.endpoint.api.InstantMessageSessionState}
     */
    public InstantMessageSessionState m_eSessionState;

    /**
     * Flag whether message is incoming. if true, it's incoming. If false, it's outgoing
     */
    public boolean m_bIncoming = false;

    /**
     * Type of the message. Valid value can be found from {@link com.jaltatia.endpoint.api.InstantMessageType}
     */
    public InstantMessageType m_eType;

    /**
     * Provides sender's address
     */
    public String m_sFrom;

    /**
     * Provides recipient's address
     */
    public String m_sTo;

    /**
     * Provides the plain message text
     */
    public String m_sBody;

    /**
     * Provides the formatted message text
     */
    public String m_sFormattedBody;

    /**
     * Flag whether message is offline. if ture, it's offline. If false, it's online
     */
    public boolean m_bIsOffline = false;

    /**
     * Provides timestamp of the message
     */
    public String m_sTimestamp;

    /**
     * Provides identification number of chat partner on the contact list
     */
    public String m_sContactNumber;	

    @Override
    public void SerializeProperties(XmlTextWriter writer) {
        writer.WriteElementString("sessionId", m_sSessionId);
        // A null state writes no element at all, so a reader keeps its m_eSessionState unchanged
        // (null on a fresh object) instead of receiving a text value.
        if (m_eSessionState != null) {
                writer.WriteElementString("sessionState", m_eSessionState.toString());
        }
        // Booleans go out as the text true or false from Boolean.toString and come back through
        // GetElementAsBool.
        writer.WriteElementString("incoming", Boolean.toString(m_bIncoming));
        if (m_eType != null) {
                writer.WriteElementString("type", m_eType.toString());
        }
        writer.WriteElementString("from", m_sFrom);
        writer.WriteElementString("to", m_sTo);
        writer.WriteElementString("body", m_sBody);
        writer.WriteElementString("formattedBody", m_sFormattedBody);
        writer.WriteElementString("isOffline", Boolean.toString(m_bIsOffline));
        writer.WriteElementString("timestamp", m_sTimestamp);
        writer.WriteElementString("contactNumber", m_sContactNumber);		
    }

    @Override
    public void DeserializeProperties(String inString) {
        // Lookups follow the write order above. Because each hit trims inString, reordering
        // elements on only one side could leave a later field outside the text that remains to be
        // searched.
        m_sSessionId = GetElement(inString, "sessionId");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "sessionId");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
        // The state arrives as text and is converted and assigned only when the element was found;
        // otherwise m_eSessionState keeps its current value.
        String sessionState = GetElement(inString, "sessionState");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "sessionState");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }

            // The text was produced by toString on the writing side, so fromString has to accept
            // the same spelling for the round trip to restore the enum.
            m_eSessionState = InstantMessageSessionState.fromString(sessionState);
        }
        m_bIncoming = GetElementAsBool(inString, "incoming");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "incoming");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
        // type follows the same pattern as sessionState: it is converted through
        // InstantMessageType.fromString only when found, and is left untouched when it is absent.
        String type = GetElement(inString, "type");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "type");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }

            m_eType = InstantMessageType.fromString(type);
        }
        m_sFrom = GetElement(inString, "from");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "from");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
        m_sTo = GetElement(inString, "to");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "to");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
        m_sBody = GetElement(inString, "body");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "body");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
        m_sFormattedBody = GetElement(inString, "formattedBody");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "formattedBody");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
        m_bIsOffline = GetElementAsBool(inString, "isOffline");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "isOffline");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
        m_sTimestamp = GetElement(inString, "timestamp");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "timestamp");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
        // contactNumber is the last element read, so the trim after it leaves inString unused; it
        // matters only if more fields are appended after it.
        m_sContactNumber = GetElement(inString, "contactNumber");
        if (mLastElementFound) {
            int pos = FindLastIndexOfElement(inString, "contactNumber");
            if (pos != -1) {
                inString = inString.substring(pos + 1);
            }
        }
    }	
}
