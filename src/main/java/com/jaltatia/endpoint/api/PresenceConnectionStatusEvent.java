package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * PresenceConnectionStatusEvent
 * 
 * Notification to the VC client whether presence connection is established/re-established
 * or not
 */

public class PresenceConnectionStatusEvent extends BaseMessage
{ 
  // True when connection is established or re-established; False otherwise.
  public boolean m_bStatus = false; // mandatory

	/**
	 * Tags the event as PRESENCE; the status flag is its only field.
	 */
	public PresenceConnectionStatusEvent()
	  {
    // Identify the message category
        mCategory = MessageCategory.PRESENCE;
    }

   @Override 
  public void SerializeProperties(XmlTextWriter xmlWriter)
  {   
    xmlWriter.WriteElementString("status", Boolean.toString(m_bStatus));

  }

  @Override 
  public void DeserializeProperties(String xmlString)
  {   

    // status attribute
    boolean statusValue = GetElementAsBool(xmlString,"status");
    // No lookup follows, so cutting the text has no effect beyond keeping the shared parsing
    // pattern.
    if (mLastElementFound){
    // remove found element to enable search for next element starting at statusValue end
      int TagEndPos = FindLastIndexOfElement(xmlString,"status");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    // Assigned even when status was absent, taking whatever GetElementAsBool returned rather than
    // keeping false.
    m_bStatus = statusValue;
	
  }
}
