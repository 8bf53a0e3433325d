/*
 * Feature-category request naming a custom event and passing a list of SingleProperty entries. The
 * properties are written inside one eventData element, each wrapped in its own property element.
 * They are read back by pulling out eventData's text and splitting it into property elements.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ThrowCustomEventRequest extends BaseRequest {
  public ThrowCustomEventRequest() {
    mCategory = MessageCategory.FEATURE;
  }

  /** The event to be thrown */
  public String m_sEventName;

  /** The data for this event */
  public SingleProperty[] m_EventData;

  @Override
  public void SerializeProperties(XmlTextWriter stringWriter) {
    stringWriter.WriteElementString("eventName", m_sEventName);
    if (m_EventData != null) {
      stringWriter.WriteStartElement("eventData");
      // Null entries are skipped, so an array of three with one null produces two property
      // elements and deserializes to an array of length two.
      for (SingleProperty item : m_EventData) {
        if (item != null) {
          stringWriter.WriteStartElement("property");
          item.SerializeProperties(stringWriter);
          stringWriter.WriteEndElement();
        }
      }
      stringWriter.WriteEndElement();
    }
  }

  @Override
  public void DeserializeProperties(String stringBuffer) {
    m_sEventName = GetElement(stringBuffer, "eventName");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "eventName");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    String sEventData = GetElement(stringBuffer, "eventData");
    if (mLastElementFound) {
      int nCloseTagPosition = FindLastIndexOfElement(stringBuffer, "eventData");
      if (nCloseTagPosition != -1) {
        stringBuffer = stringBuffer.substring(nCloseTagPosition + 1);
      }
    }
    // Searches the eventData text rather than stringBuffer, so the property list is taken only
    // from inside eventData and the outer buffer is not trimmed here.
    String[] eventDataList = GetElements(sEventData, "property");
    if (mLastElementFound) {
      if (eventDataList != null) {
        m_EventData = new SingleProperty[eventDataList.length];
        for (int i = 0; i < eventDataList.length; i++) {
          m_EventData[i] = new SingleProperty();
          m_EventData[i].DeserializeProperties(eventDataList[i]);
        }
      }
    }
  }
}
