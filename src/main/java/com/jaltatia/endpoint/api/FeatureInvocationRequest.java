/*
 * Feature-category request that names a target id, optionally carries one nested Feature and says
 * whether to deactivate it. SerializeProperties writes targetId, then a feature element only when
 * a Feature is set, then FeatureDeactivate. DeserializeProperties reads them in that same order,
 * cutting the input after each element it finds so that later lookups only search what follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureInvocationRequest extends BaseRequest {
  /**
   * Written as decimal text, so 7 is sent as "7".
   */
  public int m_nTargetId = -1;

  public Feature m_Feature = null;

  public boolean m_bFeatureDeactivate = false;

  public FeatureInvocationRequest() {
    mCategory = MessageCategory.FEATURE;
  }

  @Override
  public void SerializeProperties(XmlTextWriter writer) {

    writer.WriteElementString("targetId", Integer.toString(m_nTargetId));
     
    if (m_Feature != null) {
      writer.WriteStartElement("feature");
      m_Feature.SerializeProperties(writer);
      writer.WriteEndElement();
    }
     
    writer.WriteElementString("FeatureDeactivate", Boolean.toString(m_bFeatureDeactivate));
    
  } 

  @Override
  public void DeserializeProperties(String data) {
    int idx = -1;

    m_nTargetId = GetElementAsInt(data, "targetId");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "targetId");
      if (idx != -1) {
        data = data.substring(idx + 1);
        m_nTargetId = GetElementAsInt(data, "targetId");
      }
    }
      
    String sTemp = GetElement(data, "feature");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "feature");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }

      // An empty feature element leaves m_Feature as it was, which is null for a fresh object,
      // rather than building an empty Feature.
      if (!sTemp.equals("")) {
        m_Feature = new Feature();
        m_Feature.DeserializeProperties(sTemp);
      }
    }
      
    m_bFeatureDeactivate = GetElementAsBool(data, "FeatureDeactivate");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "FeatureDeactivate");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }
    }
      
  }
}
