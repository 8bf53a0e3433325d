/*
 * Feature-category request to activate a team-button transfer, carrying a destination URL, an
 * originator URI, an optional fnu and a location. The element names here are capitalised, for
 * example TeamButtonDestinationURL and Fnu, unlike the lower-case names of the other feature
 * messages. Reading follows the write order and trims the input after each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureTeamButtonActivateTransferRequest extends BaseRequest {
  public String m_sTeamButtonDestinationURL = null;

  public String m_sTeamButtonOriginatorURI = null;

  public Ast m_eFnu = null;

  public int m_nLocation = -1;

  public FeatureTeamButtonActivateTransferRequest() {
    mCategory = MessageCategory.FEATURE;
  }

  @Override
  public void SerializeProperties(XmlTextWriter writer) {

    writer.WriteElementString("TeamButtonDestinationURL", m_sTeamButtonDestinationURL);
     

    writer.WriteElementString("TeamButtonOriginatorURI", m_sTeamButtonOriginatorURI);
     

    // Fnu is omitted when unset, so a reader leaves its m_eFnu null.
    if (m_eFnu != null)
      writer.WriteElementString("Fnu", m_eFnu.toString());
     

    // Location is always written, as "-1" when it was never assigned.
    writer.WriteElementString("Location", Integer.toString(m_nLocation));
    
  } 

  @Override
  public void DeserializeProperties(String data) {
    int idx = -1;

    m_sTeamButtonDestinationURL = GetElement(data, "TeamButtonDestinationURL");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "TeamButtonDestinationURL");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }
    }
    
     

    m_sTeamButtonOriginatorURI = GetElement(data, "TeamButtonOriginatorURI");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "TeamButtonOriginatorURI");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }
    }
    
     
    String sTemp = GetElement(data, "Fnu");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "Fnu");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }

      m_eFnu = Ast.fromString(sTemp);
    }
    
      
    // Searched only after whichever earlier elements were found, so Location must follow them in
    // the message.
    m_nLocation = GetElementAsInt(data, "Location");
    if (mLastElementFound) { 
      idx = FindLastIndexOfElement(data, "Location");
      if (idx != -1) {
        data = data.substring(idx + 1);
      }
    }
      
  }
}
