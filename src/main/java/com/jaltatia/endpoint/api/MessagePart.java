/*
 * Describes one part of a message as six XML elements: five text fields and a downloaded flag.
 * SerializeProperties writes all six in a fixed order. DeserializeProperties reads them in the
 * same order and cuts the buffer past each element it finds, so later lookups search only what
 * remains. MessagePartsList creates one instance per messageParts element and fills it from that
 * element's content.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MessagePart extends XMLObject {
  public String m_sFilename;
  public String m_sType;
  /**
   * Size, level and offset are kept as text; they are written and read without being parsed as
   * numbers.
   */
  public String m_sSize;
  public String m_sLevel;
  public String m_sOffset;
  public boolean m_bDownloaded = false;

  public void SerializeProperties(XmlTextWriter writer) {
    writer.WriteElementString("filename", m_sFilename);
    writer.WriteElementString("type", m_sType);
    writer.WriteElementString("size", m_sSize);
    writer.WriteElementString("level", m_sLevel);
    writer.WriteElementString("offset", m_sOffset);
    writer.WriteElementString("downloaded", Boolean.toString(m_bDownloaded));
  }

  /**
   * Every field, the boolean included, is assigned the lookup result even when its element is
   * absent, so the field is overwritten rather than keeping an earlier value.
   */
  public void DeserializeProperties(String buffer) {
    int i = 0;

    m_sFilename = GetElement(buffer, "filename");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "filename");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_sType = GetElement(buffer, "type");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "type");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_sSize = GetElement(buffer, "size");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "size");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_sLevel = GetElement(buffer, "level");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "level");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_sOffset = GetElement(buffer, "offset");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "offset");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_bDownloaded = GetElementAsBool(buffer, "downloaded");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "downloaded");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
  }
}
