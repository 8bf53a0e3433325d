package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * PluginLoadedEvent
 * 
 * Notification to the VC client that the remote client has
 * loaded a plugin.
 */

public class PluginLoadedEvent extends BaseMessage
{ 
  // Plugin identifier
  public String m_sId; // mandatory

	/**
	 * Tagged SCRIPT, the same category as PluginUnloadedEvent.
	 */
	public PluginLoadedEvent()
	  {
    // Identify the message category
        mCategory = MessageCategory.SCRIPT;
    }

   @Override 
  public void SerializeProperties(XmlTextWriter xmlWriter)
  {   
    xmlWriter.WriteElementString("id", m_sId);

  }

  @Override 
  public void DeserializeProperties(String xmlString)
  {   

    // id attribute
    String idValue =GetElement(xmlString,"id");
    // No lookup follows, so cutting the text has no effect beyond keeping the shared parsing
    // pattern.
    if (mLastElementFound){
    // remove found element to enable search for next element starting at idValue end
      int TagEndPos = FindLastIndexOfElement(xmlString,"id");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    // Assigned even when id was absent, taking whatever GetElement returned.
    m_sId = idValue;

	
  }

}
