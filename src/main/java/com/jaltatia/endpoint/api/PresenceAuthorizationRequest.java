package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * PresenceAuthorizationRequest
 * 
 * Request to notify the client of a presence watcher. This is used to allow
 * the video client to manage the watchers that are subscribed to presence notifications
 */

public class PresenceAuthorizationRequest extends BaseRequest
{
  // Presence watcher.
  public PresenceWatcher[] m_Watchers; // optional

  // True to accept the subscription, false to deny.
  public boolean[] m_bAccept; // optional

  public PresenceAuthorizationRequest()
  {
    // Identify the message category
      mCategory = MessageCategory.PRESENCE;
  }
  
  @Override 
  public void SerializeProperties(XmlTextWriter xmlWriter)
  {
	  // Each non-null watcher becomes its own watchers element. Null entries are skipped, so fewer
	  // elements can be written than the array holds.
	  if(m_Watchers!=null){
		  for(PresenceWatcher element:m_Watchers){
			  if(element!=null){
		        xmlWriter.WriteStartElement("watchers");
		  		element.SerializeProperties(xmlWriter);
        		xmlWriter.WriteEndElement();
			  }
		  }
	  }
	
	  // Writes one accept element per entry, after all watchers, which is the order parsing reads
	  // them.
	  if(m_bAccept!=null){
		  for(boolean element:m_bAccept){
		      xmlWriter.WriteElementString("accept", Boolean.toString(element));
		  }
	  }
		
  }


  @Override 
  public void DeserializeProperties(String xmlString)
  {   
	String[] elementsValues = GetElements(xmlString,"watchers");
	// The array is replaced only when watchers were found; otherwise the previous array stays,
	// null on a fresh object.
	if (mLastElementFound){
    // remove found element to enable search for next element starting at watchersValue start
      int TagEndPos = FindLastIndexOfElementsList(xmlString,"watchers", 0);
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
      if(elementsValues!=null) {
		  m_Watchers = new PresenceWatcher[elementsValues.length];
    	  for (int i=0; i<elementsValues.length; i++) {
		    	  m_Watchers[i] = new PresenceWatcher();
		    	  m_Watchers[i].DeserializeProperties(elementsValues[i]);
		      }
	  }
	}
	
	// accept is searched only in the text left after cutting past the watchers list.
	elementsValues = GetElements(xmlString,"accept");
	if (mLastElementFound){
    // remove found element to enable search for next element starting at accept start
      int TagEndPos = FindLastIndexOfElementsList(xmlString,"accept", 0);
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
      if(elementsValues!=null) {
		  m_bAccept = new boolean[elementsValues.length];
    	  for (int i=0; i<elementsValues.length; i++) {
		    	  // parseBoolean gives true only for "true" in any letter case; anything else,
		    	  // such as "1", gives false.
		    	  m_bAccept[i] = Boolean.parseBoolean(elementsValues[i]);
		      }
	  }
	}
	
  }

}
