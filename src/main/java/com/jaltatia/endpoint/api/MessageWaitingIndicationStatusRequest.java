/*
 * Asks for the message-waiting status of one address. It is a VOICEMAIL-category request whose
 * only content is the MsgWtAddress element, written and read under that same name.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MessageWaitingIndicationStatusRequest extends BaseRequest {
  public String m_sMsgWtAddress;

  public MessageWaitingIndicationStatusRequest() {
    mCategory = MessageCategory.VOICEMAIL;
  }

  public void SerializeProperties(XmlTextWriter writer) {
    writer.WriteElementString("MsgWtAddress", m_sMsgWtAddress);
  }

  public void DeserializeProperties(String buffer) {
    int i = 0;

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
