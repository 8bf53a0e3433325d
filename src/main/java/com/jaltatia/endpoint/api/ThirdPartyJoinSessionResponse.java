/*
 * Session-category response to a third-party join, holding the resulting connection ID as a single
 * connectionId element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The response element of a ThirdPartyJoinSessionRequest element.
 */
public class ThirdPartyJoinSessionResponse extends BaseResponse {
  public ThirdPartyJoinSessionResponse() {
    // -1 is what gets serialized if the connection ID is never assigned.
    m_nConnectionId = -1;
    mCategory = MessageCategory.SESSION;
  }

  /** The connection Id of the join request. */
  public int m_nConnectionId;

  @Override
  public void SerializeProperties(XmlTextWriter stringWriter) {
    stringWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
  }

  @Override
  public void DeserializeProperties(String stringBuffer) {
    // The field takes GetElementAsInt's result whether or not the element was found; the trim
    // after it only matters if more elements are added.
    m_nConnectionId = GetElementAsInt(stringBuffer, "connectionId");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "connectionId");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
  }
}
