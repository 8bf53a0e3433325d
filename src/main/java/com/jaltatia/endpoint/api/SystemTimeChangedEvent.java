/*
 * Application-category event reporting a time change as an int difference and a long new time,
 * serialized as timeDiff then newTime and parsed back in that same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SystemTimeChangedEvent extends BaseMessage {
  public SystemTimeChangedEvent() {
    // Both start at -1, and SerializeProperties writes them unconditionally, so a default event
    // sends timeDiff -1 and newTime -1.
    m_nTimeDiff = -1;
    m_nNewTime = -1;
    mCategory = MessageCategory.APPLICATION;
  }

  /**
   * The difference relative to the previously reported time.
   */
  public int m_nTimeDiff;

  /**
   * The new time.
   */
  public long m_nNewTime;

  @Override
  public void SerializeProperties(XmlTextWriter stringWriter) {
    stringWriter.WriteElementString("timeDiff", Integer.toString(m_nTimeDiff));
    stringWriter.WriteElementString("newTime", Long.toString(m_nNewTime));
  }

  @Override
  public void DeserializeProperties(String stringBuffer) {
    m_nTimeDiff = GetElementAsInt(stringBuffer, "timeDiff");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "timeDiff");
      if (nCloseTagPosition != -1) {
        // Trims the buffer past timeDiff so the newTime search starts after it; a newTime placed
        // before timeDiff would be cut off.
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_nNewTime = GetElementAsLong(stringBuffer, "newTime");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "newTime");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
  }
}
