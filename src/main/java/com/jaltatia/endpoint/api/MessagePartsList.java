/*
 * Groups a location with an array of MessagePart objects. Writing wraps each part's elements in
 * its own messageParts element. Reading collects those elements with GetElements and has a new
 * MessagePart parse each one.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MessagePartsList extends XMLObject {
  public String m_sLocation;
  public MessagePart[] m_MessageParts;

  public void SerializeProperties(XmlTextWriter writer) {
    writer.WriteElementString("location", m_sLocation);
    if (m_MessageParts != null) {
      // Null entries are skipped, so an array of three with one null is read back as an array of
      // two.
      for (MessagePart mess : m_MessageParts)
        if (mess != null) {
          writer.WriteStartElement("messageParts");
          mess.SerializeProperties(writer);
          writer.WriteEndElement();
        }
    }
  }

  public void DeserializeProperties(String buffer) {
    int i = 0;

    m_sLocation = GetElement(buffer, "location");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "location");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    String[] elements = GetElements(buffer, "messageParts");
    if (mLastElementFound) {
      i = FindLastIndexOfElementsList(buffer, "messageParts", 0);
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
      // The array is replaced only when elements are returned. If none are found, m_MessageParts
      // keeps its current value.
      if (elements != null) {
        m_MessageParts = new MessagePart[elements.length];
        for (i = 0; i < elements.length; i++) {
          m_MessageParts[i] = new MessagePart();
          m_MessageParts[i].DeserializeProperties(elements[i]);
        }
      }
    }
  }
}
