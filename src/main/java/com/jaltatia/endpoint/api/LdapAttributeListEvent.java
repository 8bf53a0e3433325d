/*
 * Wraps one LdapAttributeData in a data element as a configuration-category event, and hands the
 * inner XML to that object in both directions.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class LdapAttributeListEvent extends BaseMessage 
{
   // data members:
    public LdapAttributeData m_Data;

   public LdapAttributeListEvent()
   {
        mCategory = MessageCategory.CONFIGURATION;
   }

   @Override
   public void SerializeProperties(XmlTextWriter writer)
   {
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
      String strData = GetElement(strXml, "data");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "data");
         if (n != -1)
            strXml = strXml.substring(n + 1);

         // An empty data element leaves m_Data null on a new event, so readers must check it for
         // null; a null m_Data is also left out on output.
         if (!(strData.equals("")))
         {
           m_Data = new LdapAttributeData();
            m_Data.DeserializeProperties(strData);
         }

      }

   }
}
