/*
 * Configuration-category event carrying an extension and a password. Each is written only when its
 * Specified flag is true, and on read each flag records whether that element was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class TelephonyResourceChangeEvent extends BaseMessage {
  public TelephonyResourceChangeEvent() {
    m_bExtensionSpecified = false;
    m_bPasswordSpecified = false;
    mCategory = MessageCategory.CONFIGURATION;
  }

  /** The extension associated with the endpoint. */
  public String m_sExtension;

  /** The password used by the endpoint in conjunction with the extension. */
  public String m_sPassword;

  /**
   * Presence flags: a field whose flag is false is skipped on write even if it holds a value.
   */
  public boolean m_bExtensionSpecified;
  public boolean m_bPasswordSpecified;

  @Override
  public void SerializeProperties(XmlTextWriter stringWriter) {
    if (m_bExtensionSpecified) {
      stringWriter.WriteElementString("extension", m_sExtension);
    }
    if (m_bPasswordSpecified) {
      stringWriter.WriteElementString("password", m_sPassword);
    }
  }

  @Override
  public void DeserializeProperties(String stringBuffer) {
    m_sExtension = GetElement(stringBuffer, "extension");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "extension");
      if (nCloseTagPosition != -1) {
        // Trims past extension so password is searched for only in the remaining text.
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    // Taken right after the extension lookup and before the password lookup, since
    // mLastElementFound holds only the latest lookup's outcome.
    m_bExtensionSpecified = mLastElementFound;
    m_sPassword = GetElement(stringBuffer, "password");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "password");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    m_bPasswordSpecified = mLastElementFound;
  }
}
