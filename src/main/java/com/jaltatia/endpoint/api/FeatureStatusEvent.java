/*
 * Feature-category event reporting the status of a feature with its fnu, pubType, address,
 * optional location and display text. SerializeProperties writes fnu and status only when they are
 * set, and location only when it is flagged as specified. DeserializeProperties walks the same
 * order: fnu, pubType, status, address, location, displayInfo. It trims the input after each
 * match, so the elements must arrive in that sequence.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureStatusEvent extends BaseMessage {
  public Ast m_eFnu = null;

  public String m_sPubType = null;

  public String m_sAddress = null;

  public int m_nLocation = -1;

  /**
   * Controls whether location is written. It is set from the incoming message, so a received event
   * without location is re-serialized without one.
   */
  public boolean m_bLocationSpecified = false;

  public String m_sDisplayInfo = null;

  public FeatureStatus m_eStatus = null;

  public FeatureStatusEvent() {
    mCategory = MessageCategory.FEATURE;
  }

  @Override
  public void SerializeProperties(XmlTextWriter writer) {

    if (m_eFnu != null)
      writer.WriteElementString("fnu", m_eFnu.toString());
     

    writer.WriteElementString("pubType", m_sPubType);
     

    if (m_eStatus != null)
      writer.WriteElementString("status", m_eStatus.toString());
     

    writer.WriteElementString("address", m_sAddress);
     

    if (m_bLocationSpecified) 
      writer.WriteElementString("location", Integer.toString(m_nLocation));
     

    writer.WriteElementString("displayInfo", m_sDisplayInfo);
    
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

      m_eFnu = Ast.fromString(sTemp);
    }
    
      
    m_sPubType = GetElement(data, "pubType");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "pubType");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }
    }
    
     
    sTemp = GetElement(data, "status");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "status");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }

      // Only reached when status was present, so m_eStatus stays null otherwise; unrecognised text
      // becomes UNDEFINED.
      m_eStatus = FeatureStatus.fromString(sTemp);
    }
    
      
    m_sAddress = GetElement(data, "address");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "address");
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
    
     
    // Takes mLastElementFound as the location step left it, so the flag reflects whether location
    // was in the input, not whether the parsed number differs from -1.
    m_bLocationSpecified = mLastElementFound;

    m_sDisplayInfo = GetElement(data, "displayInfo");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "displayInfo");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }
    }
      
  }
}
