/*
 * Holds an agent's override settings and converts them to and from XML elements through XMLObject.
 * SerializeProperties writes overrideAvail, overrideState and overrideTime in that order.
 * DeserializeProperties reads them back in the same order, cutting the input after each element it
 * finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AgentOverrideInfo extends XMLObject 
{
	//objects
	public LogoutOvrAvail m_eOverrideAvail;
	
	//values
	public String m_sOverrideTime;
	public boolean m_bOverrideState;
    /**
     * This flag, not a null check on m_sOverrideTime, decides whether overrideTime is written.
     */
    public boolean m_bOverrideTimeSpecified;

    //defaults
    public AgentOverrideInfo()
    {
    	this.m_bOverrideState = false;
    	this.m_bOverrideTimeSpecified = false;
    }
    
	@Override
	public void SerializeProperties(XmlTextWriter writer) 
	{
        // A null availability is left out rather than written as empty text.
        if(this.m_eOverrideAvail != null)
        	writer.WriteElementString("overrideAvail", this.m_eOverrideAvail.toString());
        
        // overrideState is always written, as true or false.
        writer.WriteElementString("overrideState", Boolean.toString(this.m_bOverrideState));
        
        if(this.m_bOverrideTimeSpecified)
        	writer.WriteElementString("overrideTime", this.m_sOverrideTime);
	}

	@Override
	public void DeserializeProperties(String xml) 
	{
            String overrideAvailStr = GetElement(xml, "overrideAvail");
            if (mLastElementFound == true)
            {
            	// Cutting xml past the found element makes the later lookups search only the text
            	// after it, so the elements are expected in the order serialization writes them.
            	int newStart = this.FindLastIndexOfElement(xml, "overrideAvail");
            	if(newStart != -1)
            		xml = xml.substring(newStart+1, xml.length());
            		
            	this.m_eOverrideAvail = LogoutOvrAvail.fromString(overrideAvailStr);
            }
            
            this.m_bOverrideState = this.GetElementAsBool(xml, "overrideState");
            if (mLastElementFound == true)
            {
            	int newStart = this.FindLastIndexOfElement(xml, "overrideState");
            	if(newStart != -1)
            		xml = xml.substring(newStart+1, xml.length());
            }
            
            this.m_sOverrideTime = GetElement(xml, "overrideTime");
            if (mLastElementFound == true)
            {
            	int newStart = this.FindLastIndexOfElement(xml, "overrideTime");
            	if(newStart != -1)
            		xml = xml.substring(newStart+1, xml.length());
            		
                // The flag records whether overrideTime was present, so reading and then writing
                // leaves it out when the input had none.
                this.m_bOverrideTimeSpecified = true;
            }
            else
                this.m_bOverrideTimeSpecified = false;
        }	
}
