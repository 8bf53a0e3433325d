/*
 * Feature-category event wrapping a FeatureList together with a server-down flag and a session id.
 * The list is written as a nested list element only when present, followed by serverDown and
 * audixSessionId. DeserializeProperties hands the inner text of the list element to
 * FeatureList.DeserializeProperties, then reads the two scalars from the text after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureListEvent extends BaseMessage {
  public FeatureList m_List = null;

  public boolean m_bServerDown = false;

  /**
   * Written as decimal text; -1 is its value before any assignment.
   */
  public int m_nAudixSessionId = -1;

  public FeatureListEvent() {
    mCategory = MessageCategory.FEATURE;
  }

  @Override
  public void SerializeProperties(XmlTextWriter writer) {

     
    if (m_List != null) {
      writer.WriteStartElement("list");
      m_List.SerializeProperties(writer);
      writer.WriteEndElement();
    }
     
     

    writer.WriteElementString("serverDown", Boolean.toString(m_bServerDown));
     

    writer.WriteElementString("audixSessionId", Integer.toString(m_nAudixSessionId));
    
  } 

  @Override
  public void DeserializeProperties(String data) {
    int idx = -1;

    String sTemp = GetElement(data, "list");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "list");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }

      // An empty list element leaves m_List unset instead of creating a FeatureList with no
      // features.
      if (!sTemp.equals("")) {
        m_List = new FeatureList();
        m_List.DeserializeProperties(sTemp);
      }
    } 
    
    

    m_bServerDown = GetElementAsBool(data, "serverDown");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "serverDown");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }
    }
    
     

    m_nAudixSessionId = GetElementAsInt(data, "audixSessionId");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "audixSessionId");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }
    }
      
  }
}
