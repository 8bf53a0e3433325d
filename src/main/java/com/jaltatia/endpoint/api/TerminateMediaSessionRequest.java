/*
 * Media-category request naming a connection, a session, an optional list of session IDs and an
 * optional media type. connectionId and sessionId are always written, then one sessionIds element
 * per entry, then mediaType when set. Parsing reads them in that order and trims the buffer after
 * each element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Request to terminate one or more media sessions.
 */
public class TerminateMediaSessionRequest extends BaseRequest {
  public TerminateMediaSessionRequest() {
    // With these -1 defaults, a request built without setting them still sends connectionId -1 and
    // sessionId -1.
    m_nConnectionId = -1;
    m_nSessionId = -1;
    mCategory = MessageCategory.MEDIA;
  }

  /** The identifier of the connection used by the endpoint. */
  public int m_nConnectionId;

  /** The identifier of the session used by the endpoint. */
  public int m_nSessionId;

  /** The collection of IDs of the media session to terminate. */
  public int[] m_nSessionIds;

  /** The type of media of the media session. */
  public MediaType m_eMediaType;

  @Override
  public void SerializeProperties(XmlTextWriter stringWriter) {
    stringWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
    stringWriter.WriteElementString("sessionId", Integer.toString(m_nSessionId));
    if (m_nSessionIds != null) {
      // The list is flattened into repeated sessionIds siblings; {3, 7} becomes two sessionIds
      // elements, 3 then 7, with no wrapping element.
      for (int item : m_nSessionIds) {
        stringWriter.WriteElementString("sessionIds", Integer.toString(item));
      }
    }
    if (m_eMediaType != null) {
      stringWriter.WriteElementString("mediaType", m_eMediaType.toString());
    }
  }

  @Override
  public void DeserializeProperties(String stringBuffer) {
    m_nConnectionId = GetElementAsInt(stringBuffer, "connectionId");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "connectionId");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_nSessionId = GetElementAsInt(stringBuffer, "sessionId");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "sessionId");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    String[] sSessionIds = GetElements(stringBuffer, "sessionIds");
    if (mLastElementFound) {
      // Trims past the last sessionIds entry so mediaType is searched for after the whole list.
      int nCloseTagPosition = FindLastIndexOfElementsList(stringBuffer, "sessionIds", 0);
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
      if (sSessionIds != null) {
        m_nSessionIds = new int[sSessionIds.length];
        for (int i = 0; i < sSessionIds.length; i++) {
          // A non-numeric entry makes Integer.parseInt throw NumberFormatException, which stops
          // the rest of the parse.
          m_nSessionIds[i] = Integer.parseInt(sSessionIds[i]);
        }
      }
    }
    String sMediaType = GetElement(stringBuffer, "mediaType");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "mediaType");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
      // If mediaType is absent, m_eMediaType keeps its previous value, null on a new object, so
      // serializing again omits it.
      m_eMediaType = MediaType.fromString(sMediaType);
    }
  }
}
