/*
 * Carries the connection id that answers a session join request, written as a single connectionId
 * element and read back from that same element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class JoinSessionResponse extends BaseResponse 
{
   // data members:
    public int m_nConnectionId = -1;

   public JoinSessionResponse()
   {
        mCategory = MessageCategory.SESSION;
   }

   @Override
   public void SerializeProperties(XmlTextWriter writer)
   {
      // The id is written unconditionally, so a response whose id was never assigned sends its
      // default of -1.
      writer.WriteElementString("connectionId", Integer.toString(this.m_nConnectionId));

   }
   
   @Override
   public void DeserializeProperties(String strXml)
   {
      m_nConnectionId = GetElementAsInt(strXml, "connectionId");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "connectionId");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }

   }
}
