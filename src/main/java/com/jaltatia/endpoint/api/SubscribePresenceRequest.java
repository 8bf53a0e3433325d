package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** This is the request element used to subscribe to presence information. */
public class SubscribePresenceRequest extends BaseRequest {

  /**
   * Unset numeric fields default to -1 and every optional element starts as not specified, so a
   * fresh request serializes to just the user ids.
   */
  public SubscribePresenceRequest() {
    m_nContactId = -1;
    m_bContactIdSpecified = false;
    m_bLevelSpecified = false;
    m_bDetail = false;
    m_bDetailSpecified = false;
    m_bIncludeRPID = false;
    m_bIncludeRPIDSpecified = false;
    m_nDuration = -1;
    m_bDurationSpecified = false;
    m_bIdentifierSpecified = false;

    mCategory = MessageCategory.PRESENCE;
  }

  /** The contactId of the user who's presence info is requested. */
  public int m_nContactId;

  /*
  The list of user ids to subscribe for.
  */
  public String[] m_sUserIds;

  /*
  The level of detail to be included in the requested published
  document.
  */
  public String m_sLevel;

  /*
  If true, then include the optional 'Detail' element within the notify
  message.
  */
  public boolean m_bDetail;

  /*
    Value 'true' is to be specified with 'm_bDetailSpecified' to use 'Detail'
  */
  public boolean m_bDetailSpecified;

  /*
  Indicates whether to include the RPID elements.  The default value for
  includeRPID is false.
  */
  public boolean m_bIncludeRPID;

  /*
  Value 'true' is to be specified with 'm_bIncludeRPIDSpecified' to use 'includeRPID'
  */
  public boolean m_bIncludeRPIDSpecified;

  /*
  The number of seconds that the subscription shall remain valid.
  */
  public long m_nDuration;

  /**
  Value 'true' is to be specified with 'm_bDurationSpecified' to use 'Duration'
  */
  public boolean m_bDurationSpecified;

  /*
  Identifier sent with the subscription.
  */
  public String m_sIdentifier;

  /*
  Value 'true' is to be specified with 'm_bIdentifierSpecified' to use 'Identifier'
  */
  public boolean m_bIdentifierSpecified;

  public boolean m_bContactIdSpecified;
  public boolean m_bLevelSpecified;

  /**
   * Optional elements are written only when their Specified flag is true; the user ids are written
   * whenever the array is non-null.
   */
  @Override
  public void SerializeProperties(XmlTextWriter stringWriter) {
    if (m_bContactIdSpecified) {
      stringWriter.WriteElementString("contactId", Integer.toString(m_nContactId));
    }
    if (m_sUserIds != null) {
      for (String item : m_sUserIds) {
        if (item != null) {
          // Each non-null id becomes its own repeated userIds element, and null entries are
          // skipped. For example, {"a", null, "b"} yields two elements.
          stringWriter.WriteElementString("userIds", item);
        }
      }
    }
    if (m_bLevelSpecified) {
      // When the flag is set, m_sLevel is written as it stands, so the flag and the value must be
      // kept in step.
      stringWriter.WriteElementString("level", m_sLevel);
    }
    if (m_bDetailSpecified) {
      stringWriter.WriteElementString("detail", Boolean.toString(m_bDetail));
    }
    if (m_bIncludeRPIDSpecified) {
      stringWriter.WriteElementString("includeRPID", Boolean.toString(m_bIncludeRPID));
    }
    if (m_bDurationSpecified) {
      stringWriter.WriteElementString("duration", Long.toString(m_nDuration));
    }
    if (m_bIdentifierSpecified) {
      stringWriter.WriteElementString("identifier", m_sIdentifier);
    }
  }

  /**
   * Elements are read in the order SerializeProperties writes them. After each hit, the buffer is
   * cut past that element's close tag, so moving a write out of order makes the later reads miss
   * it.
   */
  @Override
  public void DeserializeProperties(String stringBuffer) {
    m_nContactId =
        GetElementAsInt(stringBuffer, "contactId");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "contactId");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    // The Specified flag mirrors whether the lookup above found the element, so a round trip keeps
    // optional elements optional.
    m_bContactIdSpecified = mLastElementFound;
    String[] sUserIds = GetElements(stringBuffer, "userIds");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElementsList(stringBuffer, "userIds", 0);
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
      if (sUserIds != null) {
        // If no userIds element is found, m_sUserIds keeps whatever it held before.
        m_sUserIds = new String[sUserIds.length];
        for (int i = 0; i < sUserIds.length; i++) {
          m_sUserIds[i] = sUserIds[i];
        }
      }
    }
    m_sLevel = GetElement(stringBuffer, "level");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "level");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_bLevelSpecified = mLastElementFound;
    m_bDetail = GetElementAsBool(stringBuffer, "detail");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "detail");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_bDetailSpecified = mLastElementFound;
    m_bIncludeRPID = GetElementAsBool(stringBuffer, "includeRPID");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "includeRPID");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_bIncludeRPIDSpecified = mLastElementFound;
    m_nDuration = GetElementAsLong(stringBuffer, "duration");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "duration");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_bDurationSpecified = mLastElementFound;
    m_sIdentifier = GetElement(stringBuffer, "identifier");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "identifier");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_bIdentifierSpecified = mLastElementFound;
  }
}
