/*
 * Carries the settings for a message box as an APPLICATION-category request and converts them to
 * and from XML elements. SerializeProperties writes one element per field through the
 * XmlTextWriter, and DeserializeProperties reads them back from a text buffer using the lookup
 * helpers and the mLastElementFound flag inherited from BaseRequest. Each int field is paired with
 * a Specified flag that decides whether it is written and records whether it was read, so a
 * default can be told apart from a sent value. Both methods use the same element names in the same
 * order, and the reader depends on that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MessageBoxRequest extends BaseRequest {
  public String m_sText;
  public String m_sTitleText;
  public String m_sSubTitleText;
  public String m_sInfoTitleText;
  public String m_sPromptText;
  public MessageBoxType m_eType;
  /**
   * Defaults to 5. It is written only when m_bPrioritySpecified is true, so setting this value
   * alone writes nothing.
   */
  public int m_nPriority = 5;
  public boolean m_bPrioritySpecified = false;
  /**
   * A value of -1 here and in m_nIdentifier means no value. Each field is written only when its
   * own Specified flag is true.
   */
  public int m_nTimeout = -1;
  public boolean m_bTimeoutSpecified = false;
  public int m_nIdentifier = -1;
  public boolean m_bIdentifierSpecified = false;
  public boolean m_bLocked = false;
  public boolean m_bAdjustSoftkey = false;
  public MessageBoxResult m_eDefaultResult;
  public MessageBoxCategory m_eCategory;
  public MessageBoxEnhancedCategory m_eEnhancedCategory;
  public MessageBoxTextAlignment m_eTextAlignment;

  /**
   * Sets the inherited category so the message is classed as APPLICATION.
   */
  public MessageBoxRequest() {
    mCategory = MessageCategory.APPLICATION;
  }

  /**
   * Text fields are always written, enum fields only when not null, int fields only when their
   * flag is set, and the two booleans always, as true or false from Boolean.toString.
   */
  public void SerializeProperties(XmlTextWriter writer) {
    writer.WriteElementString("text", m_sText);
    writer.WriteElementString("titleText", m_sTitleText);
    writer.WriteElementString("subTitleText", m_sSubTitleText);
    writer.WriteElementString("infoTitleText", m_sInfoTitleText);
    writer.WriteElementString("promptText", m_sPromptText);
    if (m_eType != null) writer.WriteElementString("type", m_eType.toString());
    if (m_bPrioritySpecified) writer.WriteElementString("priority", Integer.toString(m_nPriority));
    if (m_bTimeoutSpecified) writer.WriteElementString("timeout", Integer.toString(m_nTimeout));
    if (m_bIdentifierSpecified) writer.WriteElementString("identifier", Integer.toString(m_nIdentifier));
    writer.WriteElementString("locked", Boolean.toString(m_bLocked));
    writer.WriteElementString("adjustSoftkey", Boolean.toString(m_bAdjustSoftkey));
    if (m_eDefaultResult != null) writer.WriteElementString("defaultResult", m_eDefaultResult.toString());
    if (m_eCategory != null) writer.WriteElementString("category", m_eCategory.toString());
    if (m_eEnhancedCategory != null) writer.WriteElementString("EnhancedCategory", m_eEnhancedCategory.toString());
    if (m_eTextAlignment != null) writer.WriteElementString("textAlignment", m_eTextAlignment.toString());
  }

  /**
   * Reads the fields in the order they are written. After each element is found, the buffer is cut
   * to start just past the index that FindLastIndexOfElement returns, so later lookups search only
   * the remaining text. Moving a block here without moving the matching write could make a lookup
   * miss an element that was already cut away.
   */
  public void DeserializeProperties(String buffer) {
    int i = 0;

    // Text fields take the lookup result whether or not the element was present.
    m_sText = GetElement(buffer, "text");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "text");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_sTitleText = GetElement(buffer, "titleText");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "titleText");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_sSubTitleText = GetElement(buffer, "subTitleText");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "subTitleText");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_sInfoTitleText = GetElement(buffer, "infoTitleText");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "infoTitleText");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_sPromptText = GetElement(buffer, "promptText");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "promptText");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    // Enum fields change only when their element is found, so an absent element keeps the current
    // value. stemp is reused for each enum lookup.
    String stemp = GetElement(buffer, "type");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "type");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
      m_eType = MessageBoxType.fromString(stemp);
    }
    // The int is assigned even when its element is absent. The flag set after this block records
    // whether it was present, so a later SerializeProperties writes it back only if it came in.
    m_nPriority = GetElementAsInt(buffer, "priority");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "priority");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_bPrioritySpecified = mLastElementFound;
    m_nTimeout = GetElementAsInt(buffer, "timeout");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "timeout");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_bTimeoutSpecified = mLastElementFound;
    m_nIdentifier = GetElementAsInt(buffer, "identifier");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "identifier");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_bIdentifierSpecified = mLastElementFound;
    // Booleans are assigned whether or not their element is present, and they have no presence
    // flag.
    m_bLocked = GetElementAsBool(buffer, "locked");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "locked");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    m_bAdjustSoftkey = GetElementAsBool(buffer, "adjustSoftkey");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "adjustSoftkey");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
    }
    stemp = GetElement(buffer, "defaultResult");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "defaultResult");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
      m_eDefaultResult = MessageBoxResult.fromString(stemp);
    }
    stemp = GetElement(buffer, "category");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "category");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
      m_eCategory = MessageBoxCategory.fromString(stemp);
    }
    // This element name starts with a capital E, matching the write in SerializeProperties; both
    // must use the same spelling.
    stemp = GetElement(buffer, "EnhancedCategory");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "EnhancedCategory");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
      m_eEnhancedCategory = MessageBoxEnhancedCategory.fromString(stemp);
    }
    stemp = GetElement(buffer, "textAlignment");
    if (mLastElementFound) {
      i = FindLastIndexOfElement(buffer, "textAlignment");
      if (i != -1) {
        i = i + 1;
        buffer = buffer.substring(i);
      }
      m_eTextAlignment = MessageBoxTextAlignment.fromString(stemp);
    }
  }
}
