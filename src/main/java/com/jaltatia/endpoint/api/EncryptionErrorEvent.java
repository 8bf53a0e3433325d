package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This event is received by client application when an error
 * in encryption configuration is recognized. The error code
 * gives information about details of the error.
 *  
 */

public class EncryptionErrorEvent extends BaseMessage 
{
      /**
      * Error in encryption configuration
      */
      public int m_nErrorCode = -1;
                
    
      /**
      * Constructor
      */
      public EncryptionErrorEvent()
      {
         mCategory = MessageCategory.CONFIGURATION;
      }

      
      /**
      * <!-- "Private" specific methods -->
      */
      public void SerializeProperties(XmlTextWriter xmlWriter)
      {                
         // Always written, even when still at the -1 default.
         xmlWriter.WriteElementString("errorCode", Integer.toString(m_nErrorCode));

      }

      public void DeserializeProperties(String xmlFragment)
      {
         // The result replaces the -1 default whether or not errorCode was present.
         m_nErrorCode = GetElementAsInt(xmlFragment, "errorCode");
    	   if(mLastElementFound) 
		   {
				int index = FindLastIndexOfElement(xmlFragment, "errorCode");
				if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		   }

      }
}
