/*
 * Holds a message box result and an optional identifier as an APPLICATION-category response,
 * written to and read from XML with the same pattern as the request. The identifier is written
 * only when m_bIdentifierSpecified is true, and reading sets that flag from whether the element
 * was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MessageBoxResponse extends BaseResponse {
  public MessageBoxResult m_eResult;
  public int m_nIdentifier = -1;
  public boolean m_bIdentifierSpecified = false;

  public MessageBoxResponse() {
    mCategory = MessageCategory.APPLICATION;
  }

  public void SerializeProperties(XmlTextWriter writer) {
    if (m_eResult != null) writer.WriteElementString("result", m_eResult.toString());
    if (m_bIdentifierSpecified) writer.WriteElementString("identifier", Integer.toString(m_nIdentifier));
  }

  public void DeserializeProperties(String buffer) {
    int i = 0;

    // The result is read first and the buffer is then cut past it, so a result element must come
    // before the identifier element. An absent result leaves m_eResult unchanged.
    String stemp = GetElement(buffer, "result");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "result");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
      m_eResult = MessageBoxResult.fromString(stemp);
    }
    m_nIdentifier = GetElementAsInt(buffer, "identifier");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "identifier");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_bIdentifierSpecified = mLastElementFound;
  }
}
