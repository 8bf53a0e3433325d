/*
 * Feature-category reply carrying an fnu value, a pubType string and a location number.
 * Serialization writes fnu only when it is set, then pubType and location. Deserialization reads
 * the same three in that order, trimming the input past each match so that each lookup starts
 * after the previous element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureInvocationResponse extends BaseResponse {
  public Ast m_eFnu = null;

  public String m_sPubType = null;

  public int m_nLocation = -1;

  public FeatureInvocationResponse() {
    mCategory = MessageCategory.FEATURE;
  }

  @Override
  public void SerializeProperties(XmlTextWriter writer) {

    if (m_eFnu != null)
      writer.WriteElementString("fnu", m_eFnu.toString());
     

    writer.WriteElementString("pubType", m_sPubType);
     

    writer.WriteElementString("location", Integer.toString(m_nLocation));
    
  } 

  @Override
  public void DeserializeProperties(String data) {
    int idx = -1;

    String sTemp = GetElement(data, "fnu");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "fnu");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }

      // This only runs when fnu was present, so m_eFnu stays null on a message without it;
      // Ast.fromString converts the text.
      m_eFnu = Ast.fromString(sTemp);
    }
    
      
    m_sPubType = GetElement(data, "pubType");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "pubType");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }
    }
      
    m_nLocation = GetElementAsInt(data, "location");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "location");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }
    }
      
  }
}
