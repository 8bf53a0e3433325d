/*
 * Reports a login outcome as XML: a user id, a registered flag, an optional contactList of Contact
 * elements, a status code and a reason. Deserialization reads these in write order and trims the
 * input after each top-level element it finds. The contacts are parsed from the contactList text
 * alone rather than from the trimmed remainder.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
* <h1>InstantMessageLoginStatusEvent</h1> is a message sent from endpoint to remote API client to notify login status and user's information.
*/
public class InstantMessageLoginStatusEvent extends BaseMessage {
  public String m_sUserId;

  public boolean m_bRegistered = false;

  public InstantMessageContact m_ContactList[];

  public int m_nStatusCode = -1;

  public String m_sReason;

  /**
   * Fixed to the INSTANT_MESSAGE category
   */
  public InstantMessageLoginStatusEvent() {
    mCategory = MessageCategory.INSTANT_MESSAGE;
  }

  @Override
  public void SerializeProperties(XmlTextWriter writer) {
    writer.WriteElementString("userId", m_sUserId);
    writer.WriteElementString("registered", Boolean.toString(m_bRegistered));
    // A null list writes nothing, while an empty array still writes an empty contactList element.
    // Null entries are skipped, so {a, null, b} reads back as two contacts.
    if (m_ContactList != null) {
        writer.WriteStartElement("contactList");
            for (InstantMessageContact im : m_ContactList) {
                if (im != null) {
                    writer.WriteStartElement("Contact");
                    im.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        writer.WriteEndElement();
    }
    writer.WriteElementString("statusCode", Integer.toString(m_nStatusCode));
    writer.WriteElementString("reason", m_sReason);
  }

  @Override
  public void DeserializeProperties(String inString) {
    m_sUserId = GetElement(inString, "userId");
    if (mLastElementFound) {
        int pos = FindLastIndexOfElement(inString, "userId");
        if (pos != -1) {
            inString = inString.substring(pos + 1);
        }
    }
    m_bRegistered = GetElementAsBool(inString, "registered");
    if (mLastElementFound) {
        int pos = FindLastIndexOfElement(inString, "registered");
        if (pos != -1) {
            inString = inString.substring(pos + 1);
        }
    }
    String contactStr = GetElement(inString, "contactList");
    if (mLastElementFound) {
        int pos = FindLastIndexOfElement(inString, "contactList");
        if (pos != -1) {
            inString = inString.substring(pos + 1);
        }
    }
    
    // Contacts are searched only inside contactStr, and the mLastElementFound test below refers to
    // this GetElements call, not to the contactList lookup above.
    String[] inputs = GetElements(contactStr, "Contact");
    if (mLastElementFound) {
        if (inputs != null) {
            // A fresh array replaces any earlier list and is sized to the number of Contact blocks
            // found.
            m_ContactList = new InstantMessageContact[inputs.length];
            for(int i = 0; i < inputs.length; i++) {
                m_ContactList[i] = new InstantMessageContact();
                m_ContactList[i].DeserializeProperties(inputs[i]);
            }
        }
    }
    // statusCode and reason are read from the text left after contactList was trimmed away,
    // matching their place after the list in SerializeProperties.
    m_nStatusCode = GetElementAsInt(inString, "statusCode");
    if (mLastElementFound) {
        int pos = FindLastIndexOfElement(inString, "statusCode");
        if (pos != -1) {
            inString = inString.substring(pos + 1);
        }
    }
    m_sReason = GetElement(inString, "reason");
    if (mLastElementFound) {
        int pos = FindLastIndexOfElement(inString, "reason");
        if (pos != -1) {
            inString = inString.substring(pos + 1);
        }
    }
  }
}
