/*
 * Configuration-category request that sets an extension and a password. Each value goes out only
 * when its Specified flag is true, and parsing sets each flag from whether that element was
 * present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The request element for setting the telephony settings.
 */
public class TelephonySetSettingsRequest extends BaseRequest {
  public TelephonySetSettingsRequest() {
    m_bExtensionSpecified = false;
    m_bPasswordSpecified = false;
    mCategory = MessageCategory.CONFIGURATION;
  }

  /**
	 * The extension associated with the endpoint.
	 */
  public String m_sExtension;

  /** The password used by the endpoint in conjunction with the extension. */
  public String m_sPassword;

  /**
   * Must be set true alongside the value; a value with a false flag is not written, and a null
   * value with a true flag is passed as it is to WriteElementString.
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
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    // Captured before the password lookup replaces mLastElementFound; a message with only password
    // yields m_bExtensionSpecified false and m_bPasswordSpecified true.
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
