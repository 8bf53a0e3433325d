package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * PresenceBlockedEvent
 * 
 * Notification message sent to VC client in order to notify presence blocked
 * configuration of a specified user.
 */

public class PresenceBlockedEvent extends BaseMessage
{
  // User identifier
  public String m_sUserId; // mandatory

  
  /**
   * Tags the event as PRESENCE; the user id is its only field.
   */
  public PresenceBlockedEvent()
  {
    // Identify the message category
        mCategory = MessageCategory.PRESENCE;
  }

  @Override 
  public void SerializeProperties(XmlTextWriter xmlWriter)
  {   
    xmlWriter.WriteElementString("userId", m_sUserId);

  }

  @Override 
  public void DeserializeProperties(String xmlString)
  {   
    // userId attribute
    String userIdValue =GetElement(xmlString,"userId");
    // No lookup follows, so cutting the text has no effect beyond keeping the shared parsing
    // pattern.
    if (mLastElementFound){
    // remove found element to enable search for next element starting at userIdValue end
      int TagEndPos = FindLastIndexOfElement(xmlString,"userId");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    // Assigned even when userId was absent, taking whatever GetElement returned.
    m_sUserId = userIdValue;
	
  }

}
