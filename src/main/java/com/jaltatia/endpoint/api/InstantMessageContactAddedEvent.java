package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
* <h1>InstantMessageContactAddedEvent</h1> is a message sent from endpoint to remote API client to notify a contact added.
* The added contact information can be found from InstantMessageContact.
*/
public class InstantMessageContactAddedEvent extends BaseMessage {
  /**
   * Provides contact information of added
   */
  public InstantMessageContact m_Contact;

  /**
   * Fixed to the INSTANT_MESSAGE category
   */
  public InstantMessageContactAddedEvent() {
    mCategory = MessageCategory.INSTANT_MESSAGE;
  }

  @Override
  public void SerializeProperties(XmlTextWriter writer) {
    // A null contact writes nothing. The reader then finds no "contact" element and leaves
    // m_Contact null.
    if (m_Contact != null) {
        writer.WriteStartElement("contact");
        m_Contact.SerializeProperties(writer);
        writer.WriteEndElement();
    }
  }

  @Override
  public void DeserializeProperties(String inString) {
    String contactStr = GetElement(inString, "contact");
    if (mLastElementFound) {
        int pos = FindLastIndexOfElement(inString, "contact");
        if (pos != -1) {
            inString = inString.substring(pos + 1);
        }
        // An empty contact element creates no object, so m_Contact stays as it was. Any non-empty
        // body is parsed as an InstantMessageContact.
        if (!contactStr.equals("")) {
            m_Contact = new InstantMessageContact();
            m_Contact.DeserializeProperties(contactStr);
        }
    }
  }
}
