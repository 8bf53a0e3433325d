/*
 * Holds an array of Feature objects plus a state string, written as one feature element per
 * non-null entry followed by state. Reading collects the text of every feature element and builds
 * a Feature from each. It then looks up state only in the input after the last feature element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureList extends XMLObject {
  public Feature[] m_Feature;

  public String m_sState = null;

  public FeatureList() {
     
  }

  @Override
  public void SerializeProperties(XmlTextWriter writer) {

    if (m_Feature != null) {

      // Null entries are skipped, so a three-slot array with one null writes two feature elements
      // and reads back as a two-element array.
      for (Feature m : m_Feature) { 
        if (m != null) {
          writer.WriteStartElement("feature");
          m.SerializeProperties(writer);
          writer.WriteEndElement();
        }
      }
    }

    writer.WriteElementString("state", m_sState);
    
  } 

  @Override
  public void DeserializeProperties(String data) {
    int idx = -1;

    String[] sTemp = GetElements(data, "feature");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElementsList(data, "feature", 0);
      if (idx != -1) {
        data = data.substring(idx + 1);
      }

      if (sTemp != null) {
        m_Feature = new Feature[sTemp.length];

        for (int i = 0; i < sTemp.length; i++) {
          m_Feature[i] = new Feature();
          m_Feature[i].DeserializeProperties(sTemp[i]);
        }
      } 
    } 
    
      
    m_sState = GetElement(data, "state");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "state");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }
    }
      
  }
}
