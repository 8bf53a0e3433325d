/*
 * Carries a manager name and an integer state as a registration-category message, writing both as
 * child elements and reading them back in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SubscriptionActivityEvent extends BaseMessage {
  public SubscriptionActivityEvent() {
    // -1 marks a state not yet set; serialization always writes the state, so an event whose state
    // was never assigned sends -1.
    m_nState = -1;
    mCategory = MessageCategory.REGISTRATION;
  }

  public String m_sManagerName;

  public int m_nState;

  @Override
  public void SerializeProperties(XmlTextWriter stringWriter) {
    stringWriter.WriteElementString("ManagerName", m_sManagerName);
    stringWriter.WriteElementString("state", Integer.toString(m_nState));
  }

  @Override
  public void DeserializeProperties(String stringBuffer) {
    m_sManagerName = GetElement(stringBuffer, "ManagerName");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "ManagerName");
      if (nCloseTagPosition != -1) {
        // Dropping everything through the closing position means the state lookup only searches
        // text after ManagerName, so state must follow it in the input.
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_nState = GetElementAsInt(stringBuffer, "state");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "state");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
  }
}
