/*
 * Reports the message-waiting state for a voicemail address in the VOICEMAIL category. It is
 * written and read as three XML elements in a fixed order: the waiting flag, whether the address
 * is the primary one, and the address text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MessageWaitingIndicationEvent extends BaseMessage {
  public boolean m_bMessagewaiting = false;
  /**
   * Starts as true, so a newly built event marks the address as primary unless this is changed.
   */
  public boolean m_bIsPrimaryMWIaddress = true;
  public String m_sMsgWtAddress;

  public MessageWaitingIndicationEvent() {
    mCategory = MessageCategory.VOICEMAIL;
  }

  public void SerializeProperties(XmlTextWriter writer) {
    writer.WriteElementString("message-waiting", Boolean.toString(m_bMessagewaiting));
    writer.WriteElementString("IsPrimaryMWIaddress", Boolean.toString(m_bIsPrimaryMWIaddress));
    writer.WriteElementString("MsgWtAddress", m_sMsgWtAddress);
  }

  public void DeserializeProperties(String buffer) {
    int i = 0;

    m_bMessagewaiting = GetElementAsBool(buffer, "message-waiting");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "message-waiting");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    // The result is assigned even when the element is absent, so the true default is replaced by
    // whatever GetElementAsBool returns for a missing element.
    m_bIsPrimaryMWIaddress = GetElementAsBool(buffer, "IsPrimaryMWIaddress");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "IsPrimaryMWIaddress");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_sMsgWtAddress = GetElement(buffer, "MsgWtAddress");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "MsgWtAddress");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
  }
}
