/*
 * Records one history event as a timestamp, context, action and a list of string parameters.
 * SerializeProperties writes the three strings, then nests each parameter as a parameter element
 * inside a parameters wrapper; DeserializeProperties reads the strings in that order, takes the
 * wrapper's text and splits it into parameter elements.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class HistoryEventData
    extends XMLObject
{
    // Properties
    public String m_sTimestamp; 
    public String m_sContext;
    public String m_sAction;
    public String[] m_sParameters;
    
    // Constructors
    public HistoryEventData()
    {
    }
    
    public void SerializeProperties(XmlTextWriter writer)
    {
    	writer.WriteElementString("timestamp", m_sTimestamp);
    	writer.WriteElementString("context", m_sContext);
    	writer.WriteElementString("action", m_sAction);
    	
    	// String[] m_sParameters;
    	if (m_sParameters!=null)
        {
            writer.WriteStartElement("parameters");
            // Null entries are skipped, so positions can shift: {"a", null, "b"} is written as two
            // elements and reads back as a two-item array.
            for(String item:m_sParameters)
            {
            	if (item!=null)
            		writer.WriteElementString("parameter", item);
            }
            writer.WriteEndElement();
        }
    }

    public void DeserializeProperties(String props)
    {
    	m_sTimestamp = GetElement(props, "timestamp");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "timestamp");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
    	m_sContext = GetElement(props, "context");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "context");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
    	m_sAction = GetElement(props, "action");
    	if (mLastElementFound)
		{
			int nOffset = FindLastIndexOfElement(props, "action");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
    	String sParameters = GetElement(props, "parameters");
    	if (mLastElementFound)
		{
			@SuppressWarnings("unused")
			int nOffset = FindLastIndexOfElement(props, "parameters");
			if (nOffset!=-1)
				props = props.substring(nOffset+1);
		}
    	
   		// Parameter elements are looked up only within the wrapper's text, not the whole input.
   		String[] result = GetElements(sParameters, "parameter");
   		// m_sParameters is replaced only when GetElements reports a find and returns an array;
   		// otherwise it keeps its prior value, null on a new object.
   		if (mLastElementFound && result!=null)
   		{
       		m_sParameters = new String[result.length];
       		for(int i=0; i<result.length; ++i)
       			m_sParameters[i] = result[i];
           }
    		
    }
}
