/*
 * Reports link recovery progress as a registration-category event with a status code, a server
 * address and a visual alert flag. All three are written unconditionally and read back in the same
 * order, with each read cutting the text after the element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LinkRecoveryProgressEvent extends BaseMessage 
{
   // data members:
    public int m_nStatusCode = -1;
    public String m_sServerAddr;
    /**
     * There is no Specified flag here, so false is written explicitly, and an absent element on
     * input stores whatever GetElementAsBool returns.
     */
    public boolean m_bVisualAlert = false;

   public LinkRecoveryProgressEvent()
   {
        mCategory = MessageCategory.REGISTRATION;
   }

   @Override
   public void SerializeProperties(XmlTextWriter writer)
   {
      writer.WriteElementString("statusCode", Integer.toString(this.m_nStatusCode));

      writer.WriteElementString("serverAddr", this.m_sServerAddr);

      writer.WriteElementString("visualAlert", Boolean.toString(this.m_bVisualAlert));

   }

   @Override
   public void DeserializeProperties(String strXml)
   {
      m_nStatusCode = GetElementAsInt(strXml, "statusCode");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "statusCode");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }

      // The address is assigned even when the element is absent, taking whatever GetElement
      // returns.
      m_sServerAddr = GetElement(strXml, "serverAddr");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "serverAddr");
         if (n != -1)
            strXml = strXml.substring(n + 1);

      }

      m_bVisualAlert = GetElementAsBool(strXml, "visualAlert");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "visualAlert");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }

   }
}
