/*
 * Session-category request asking to join a target session from an origin session. It is sent as
 * two integer elements, joinTargetId then joinOriginId, and parsed back in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Request to join a session on behalf of a third party.
 */
public class ThirdPartyJoinSessionRequest extends BaseRequest {
  public ThirdPartyJoinSessionRequest() {
    // Both IDs are written unconditionally, so leaving one at -1 still puts -1 in the message.
    m_nJoinTargetId = -1;
    m_nJoinOriginId = -1;
    mCategory = MessageCategory.SESSION;
  }

  /** The id of the session to be joined. */
  public int m_nJoinTargetId;

  /** The id of the originating session. */
  public int m_nJoinOriginId;

  @Override
  public void SerializeProperties(XmlTextWriter stringWriter) {
    stringWriter.WriteElementString("joinTargetId", Integer.toString(m_nJoinTargetId));
    stringWriter.WriteElementString("joinOriginId", Integer.toString(m_nJoinOriginId));
  }

  @Override
  public void DeserializeProperties(String stringBuffer) {
    m_nJoinTargetId = GetElementAsInt(stringBuffer, "joinTargetId");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "joinTargetId");
      if (nCloseTagPosition != -1) {
        // Trimming past joinTargetId means joinOriginId is looked up only in the text after it, so
        // the two must keep this order.
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_nJoinOriginId = GetElementAsInt(stringBuffer, "joinOriginId");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "joinOriginId");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
  }
}
