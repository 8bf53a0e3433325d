/*
 * Media-category response carrying only the connection ID, written as one connectionId element and
 * read back from it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Response message.
 */
public class TerminateMediaSessionResponse extends BaseResponse {
  public TerminateMediaSessionResponse() {
    // -1 is the value sent when the field is never assigned before serializing.
    m_nConnectionId = -1;
    mCategory = MessageCategory.MEDIA;
  }

  /** The identifier of the connection used by the endpoint. */
  public int m_nConnectionId;

  @Override
  public void SerializeProperties(XmlTextWriter stringWriter) {
    stringWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
  }

  @Override
  public void DeserializeProperties(String stringBuffer) {
    // The field takes whatever GetElementAsInt returns, found or not; only the buffer trim depends
    // on mLastElementFound.
    m_nConnectionId = GetElementAsInt(stringBuffer, "connectionId");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "connectionId");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
  }
}
