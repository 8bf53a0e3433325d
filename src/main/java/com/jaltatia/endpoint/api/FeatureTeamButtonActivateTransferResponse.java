/*
 * Reply to a team-button transfer activation with an optional Fnu and a Location, using the same
 * capitalised element names as the request. Fnu is written only when set and is read back through
 * Ast.fromString. Location is then read from the text after Fnu.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureTeamButtonActivateTransferResponse extends BaseResponse {
  public Ast m_eFnu = null;

  public int m_nLocation = -1;

  public FeatureTeamButtonActivateTransferResponse() {
    mCategory = MessageCategory.FEATURE;
  }

  @Override
  public void SerializeProperties(XmlTextWriter writer) {

    if (m_eFnu != null)
      writer.WriteElementString("Fnu", m_eFnu.toString());
     

    writer.WriteElementString("Location", Integer.toString(m_nLocation));
    
  } 

  @Override
  public void DeserializeProperties(String data) {
    int idx = -1;

    String sTemp = GetElement(data, "Fnu");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "Fnu");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }

      m_eFnu = Ast.fromString(sTemp);
    }
    
      
    // Always assigned from GetElementAsInt, which replaces the -1 default whether or not Location
    // is present.
    m_nLocation = GetElementAsInt(data, "Location");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "Location");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }
    }
      
  }
}
