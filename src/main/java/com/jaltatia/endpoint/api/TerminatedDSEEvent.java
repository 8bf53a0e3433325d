/*
 * Session-category event describing a terminated dialog: connection, dialog and line IDs, owner
 * and remote-party details, an optional remote contact ID and an undelivered-call flag.
 * SerializeProperties writes the elements in a fixed order, and DeserializeProperties reads them
 * in that same order. It cuts the buffer after each element it finds, so later lookups only scan
 * the text that follows. remoteUserContactId is the only field gated by a Specified flag; all the
 * others are written every time.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** This event indicates that a session was terminated. */
public class TerminatedDSEEvent extends BaseMessage {
  public TerminatedDSEEvent() {
    m_nConnectionId = -1;
    // -1 stands for an unset ID; since connectionId and LineId are always written, an event left
    // at its defaults sends -1 for both.
    m_nLineId = -1;
    m_nRemoteUserContactId = -1;
    m_bRemoteUserContactIdSpecified = false;
    m_bUndeliveredCall = false;
    mCategory = MessageCategory.SESSION;
  }

  /** The identifier of the connection. */
  public int m_nConnectionId;

  /** The identifier of the dialog. */
  public String m_sDialogId;

  /** The ID of the line for this session. */
  public int m_nLineId;

  /*
  This URI identifies the endpoint associated with the
  dialog.
  */
  public String m_sOwner;

  /*
  URI identifying the remote communication endpoint involved in the dialog.
  */
  public String m_sRemoteUser;

  /*
  Generic identity for the remote party (i.e., either a URI or an
  E.164 number)
  */
  public String m_sRemoteUserIdentity;

  /*
  Display name to be associated with the the remote party.
  */
  public String m_sRemoteUserDisplayName;

  /*
  The contactId for the remote user if available.
  */
  public int m_nRemoteUserContactId;

  /**
   * Gates remoteUserContactId on write, and is set on read from whether that element was found.
   */
  public boolean m_bRemoteUserContactIdSpecified;

  /*
  Indicates whether the call was undelivered.
  */
  public boolean m_bUndeliveredCall;

  @Override
  public void SerializeProperties(XmlTextWriter stringWriter) {
    stringWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
    stringWriter.WriteElementString("dialogId", m_sDialogId);
    // The element name here is capitalised LineId, unlike its neighbours, and the read side uses
    // the same spelling; both must change together.
    stringWriter.WriteElementString("LineId", Integer.toString(m_nLineId));
    stringWriter.WriteElementString("owner", m_sOwner);
    stringWriter.WriteElementString("remoteUser", m_sRemoteUser);
    stringWriter.WriteElementString("remoteUserIdentity", m_sRemoteUserIdentity);
    stringWriter.WriteElementString("remoteUserDisplayName", m_sRemoteUserDisplayName);
    // Without the flag the element is omitted, so a receiver parsing this class sees it as absent
    // and sets its own flag false.
    if (m_bRemoteUserContactIdSpecified) {
      stringWriter.WriteElementString("remoteUserContactId", Integer.toString(m_nRemoteUserContactId));
    }
    stringWriter.WriteElementString("undeliveredCall", Boolean.toString(m_bUndeliveredCall));
  }

  @Override
  public void DeserializeProperties(String stringBuffer) {
    m_nConnectionId = GetElementAsInt(stringBuffer, "connectionId");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "connectionId");
      if (nCloseTagPosition != -1) {
        // Everything up to and including the position returned for connectionId is dropped, so
        // dialogId and the later elements must appear after it.
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_sDialogId = GetElement(stringBuffer, "dialogId");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "dialogId");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_nLineId = GetElementAsInt(stringBuffer, "LineId");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "LineId");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_sOwner = GetElement(stringBuffer, "owner");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "owner");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    // remoteUser is read before remoteUserIdentity and remoteUserDisplayName, matching the write
    // order; after this trim, the longer-named elements are searched for only in what remains.
    m_sRemoteUser = GetElement(stringBuffer, "remoteUser");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "remoteUser");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_sRemoteUserIdentity = GetElement(stringBuffer, "remoteUserIdentity");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "remoteUserIdentity");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_sRemoteUserDisplayName = GetElement(stringBuffer, "remoteUserDisplayName");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "remoteUserDisplayName");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_nRemoteUserContactId = GetElementAsInt(stringBuffer, "remoteUserContactId");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "remoteUserContactId");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    // Assigned immediately after the contact-ID lookup and before the undeliveredCall lookup
    // changes mLastElementFound; moving this line below the next lookup would tie the flag to
    // undeliveredCall instead.
    m_bRemoteUserContactIdSpecified = mLastElementFound;
    // undeliveredCall is read last, so its trim only discards the consumed tail and affects no
    // later read.
    m_bUndeliveredCall = GetElementAsBool(stringBuffer, "undeliveredCall");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "undeliveredCall");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
  }
}
