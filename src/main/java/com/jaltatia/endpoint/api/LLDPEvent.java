/*
 * Carries an LLDP-category event with an event type, a status code and an optional nested
 * ConfigData block. Both codes are always written, and the data element is written only when
 * m_Data is set, with ConfigData writing its own children.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LLDPEvent extends BaseMessage 
{
   // data members:
    public int m_nEventType = -1;
    public int m_nStatusCode = -1;
    public ConfigData m_Data;

   public LLDPEvent()
   {
        mCategory = MessageCategory.LLDP;
   }

   @Override
   public void SerializeProperties(XmlTextWriter writer)
   {
      writer.WriteElementString("eventType", Integer.toString(this.m_nEventType));

      writer.WriteElementString("statusCode", Integer.toString(this.m_nStatusCode));

      if (this.m_Data != null)
      {
        writer.WriteStartElement("data");
        m_Data.SerializeProperties(writer);
        writer.WriteEndElement();
      }

   }

   @Override
   public void DeserializeProperties(String strXml)
   {
      m_nEventType = GetElementAsInt(strXml, "eventType");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "eventType");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }

      m_nStatusCode = GetElementAsInt(strXml, "statusCode");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "statusCode");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }

      // The codes are read before data, in the same order as output, because each read cuts the
      // text that later lookups search.
      String strData = GetElement(strXml, "data");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "data");
         if (n != -1)
            strXml = strXml.substring(n + 1);

         // An empty data element leaves m_Data unchanged instead of creating an empty ConfigData.
         // Otherwise ConfigData parses the string that GetElement returned.
         if (!(strData.equals("")))
         {
           m_Data = new ConfigData();
            m_Data.DeserializeProperties(strData);
         }

      }

   }
}
