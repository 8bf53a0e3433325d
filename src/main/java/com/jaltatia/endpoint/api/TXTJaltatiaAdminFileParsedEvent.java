/*
 * Audio-category event holding one parsed admin menu file plus its index in a list. The file is
 * written as a nested avayAdminmenuFile element whose children come from
 * JaltatiaAdminMenuFile.SerializeProperties. It is read back by handing that element's inner text
 * to a new JaltatiaAdminMenuFile.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Event indicating that an Jaltatia Admin menu file has been parsed.
 */
public class TXTJaltatiaAdminFileParsedEvent extends BaseMessage {
  public TXTJaltatiaAdminFileParsedEvent() {
    // With -1 as the default, an event whose index is never assigned still writes index -1.
    m_nIndex = -1;
    mCategory = MessageCategory.AUDIO;
  }

  /**
   * The content of the Jaltatia Admin menu file.
   */
  public JaltatiaAdminMenuFile m_AvayAdminmenuFile;

  /**
	 * The index in a list of such files.
	 */
  public int m_nIndex;

  @Override
  public void SerializeProperties(XmlTextWriter stringWriter) {
    // A null file is left out entirely, while index is always written.
    if (m_AvayAdminmenuFile != null) {
      stringWriter.WriteStartElement("avayAdminmenuFile");
      m_AvayAdminmenuFile.SerializeProperties(stringWriter);
      stringWriter.WriteEndElement();
    }
    stringWriter.WriteElementString("index", Integer.toString(m_nIndex));
  }

  @Override
  public void DeserializeProperties(String stringBuffer) {
    String sJaltatiaAdminmenuFile = GetElement(stringBuffer, "avayAdminmenuFile");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "avayAdminmenuFile");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
      // An element found with empty text leaves m_AvayAdminmenuFile unchanged rather than building
      // an empty file object.
      if (!sJaltatiaAdminmenuFile.equals("")) {
        m_AvayAdminmenuFile = new JaltatiaAdminMenuFile();
        m_AvayAdminmenuFile.DeserializeProperties(sJaltatiaAdminmenuFile);
      }
    }
    m_nIndex = GetElementAsInt(stringBuffer, "index");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "index");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
  }
}
