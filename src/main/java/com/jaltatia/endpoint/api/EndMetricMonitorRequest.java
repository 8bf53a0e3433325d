package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Stops session metric monitoring with specified XPath query.
 *
 */

public class EndMetricMonitorRequest extends BaseRequest 
{
      /**
      /* Xpath query to be executed on server
      */
      public String m_sXPathQuery = null;      
      
      /**
      /* event frequency of metric monitoring
      /* see {@link MetricSubFrequency} for the list of frequency values;
      */
      public MetricSubFrequency m_eEventFrequency;
      
      /**
      /* flag saying whether monitoring is continuous
      */
      public boolean m_bContinuous = false;
      
      
      /**
      /* <!-- Constructor -->
      */
      public EndMetricMonitorRequest()
      {
          mCategory = MessageCategory.MEDIA;
      }

      /**
      /* <!-- "Private" specific methods -->
      */
      public void SerializeProperties(XmlTextWriter xmlWriter)
      {
    	  // XPathQuery and continuous are always written.
    	  xmlWriter.WriteElementString("XPathQuery", m_sXPathQuery);
    	  // eventFrequency has no default, so it is left out while null.
    	  if(m_eEventFrequency != null) xmlWriter.WriteElementString("eventFrequency", m_eEventFrequency.toString());
    	  xmlWriter.WriteElementString("continuous", Boolean.toString(m_bContinuous));
      }

      public void DeserializeProperties(String xmlFragment)
      {
    	  m_sXPathQuery = GetElement(xmlFragment, "XPathQuery");
    	  if(mLastElementFound)
    	  {
    		  int index = FindLastIndexOfElement(xmlFragment, "XPathQuery");
    		  if(index != -1) xmlFragment = xmlFragment.substring(index+1);
    	  }
        
    	  /** parse event frequency value */
    	  String sType = GetElement(xmlFragment, "eventFrequency");      
    	  // m_eEventFrequency is set only when the element is present; otherwise it keeps its
    	  // prior value, null on a new object.
    	  if(mLastElementFound)
    	  {
    		  int index = FindLastIndexOfElement(xmlFragment, "eventFrequency");
    		  if(index != -1) xmlFragment = xmlFragment.substring(index+1);
    		  m_eEventFrequency = MetricSubFrequency.fromString(sType);
    	  }
  
    	  // Searched past eventFrequency when present, else past XPathQuery.
    	  m_bContinuous = GetElementAsBool(xmlFragment, "continuous");
    	  if(mLastElementFound)
    	  {
    		  int index = FindLastIndexOfElement(xmlFragment, "continuous");
    		  if(index != -1) xmlFragment = xmlFragment.substring(index+1);
    	  }
  
      }
}
