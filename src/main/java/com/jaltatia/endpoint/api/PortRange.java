package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * PortRange
 * 
 * Used to specify the range of local ports where media traffic should be sent and received
 */

public class PortRange extends XMLObject
{
    //  Min port
    public int m_nMinPort = 1024;

    //  Max port
    public int m_nMaxPort = 65535;

    /**
     * The defaults span 1024 through 65535, which leaves out the well-known ports below 1024.
     */
    public PortRange()
    {
    // there is no default mandatory parameter to set

    }
  
	/**
	 * minPort is written before maxPort, because parsing cuts the text past minPort before it
	 * looks for maxPort.
	 */
	@Override 
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{
	  xmlWriter.WriteElementString("minPort", Integer.toString(m_nMinPort));
	
	  xmlWriter.WriteElementString("maxPort", Integer.toString(m_nMaxPort));
	
	}
	
	@Override  
	public void DeserializeProperties(String xmlString)
	{   
		// minPort attribute
		int minPortValue = GetElementAsInt(xmlString,"minPort");
		if (mLastElementFound){
		// remove found element to enable search for next element starting at minPortValue end
		  int TagEndPos = FindLastIndexOfElement(xmlString,"minPort");
		  if(TagEndPos!=-1)
		    xmlString = xmlString.substring(TagEndPos+1);
    }
	// Assigned unconditionally, so a missing minPort replaces 1024 with whatever GetElementAsInt
	// returned.
	m_nMinPort = minPortValue;
	
	// maxPort attribute
	int maxPortValue = GetElementAsInt(xmlString,"maxPort");
	if (mLastElementFound){
			// remove found element to enable search for next element starting at maxPortValue end
	  int TagEndPos = FindLastIndexOfElement(xmlString,"maxPort");
	  if(TagEndPos!=-1)
	    xmlString = xmlString.substring(TagEndPos+1);
	}
	
	// The same applies to maxPort and its 65535 default.
	m_nMaxPort = maxPortValue;

	}
	
	
}
