/*
 * Reports a licensing error code as a configuration-category event, written and read as a single
 * errorCode element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LicensingErrorEvent extends BaseMessage 
{
   // data members:
    public int m_nErrorCode = -1;

   public LicensingErrorEvent()
   {
        mCategory = MessageCategory.CONFIGURATION;
   }

   @Override
   public void SerializeProperties(XmlTextWriter writer)
   {
      // This is written even when the code is unset, so a new event sends errorCode -1.
      writer.WriteElementString("errorCode", Integer.toString(this.m_nErrorCode));

   }

   @Override
   public void DeserializeProperties(String strXml)
   {
      // The value GetElementAsInt returns is stored even when the element is absent.
      m_nErrorCode = GetElementAsInt(strXml, "errorCode");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "errorCode");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }

   }
}
