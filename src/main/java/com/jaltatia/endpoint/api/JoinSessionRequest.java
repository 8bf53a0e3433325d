/*
 * Builds and parses a session join request as XML carrying a target id, a connection id and an
 * optional media type. Fields are read in the same order they are written, because the input is
 * cut after each element found and later elements are looked up only in the remainder.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class JoinSessionRequest extends BaseRequest 
{
   // data members:
    public int m_nTargetId = -1;
    /**
     * Both ids default to -1 and are always written, so an id left unset is sent as -1.
     */
    public int m_nConnectionId = -1;
    public MediaType m_eType;

   public JoinSessionRequest()
   {
        mCategory = MessageCategory.SESSION;
   }

   @Override
   public void SerializeProperties(XmlTextWriter writer)
   {
      writer.WriteElementString("targetId", Integer.toString(this.m_nTargetId));
      writer.WriteElementString("connectionId", Integer.toString(this.m_nConnectionId));

      if (m_eType != null)
        writer.WriteElementString("type", m_eType.toString());

   }
   
   @Override
   public void DeserializeProperties(String strXml)
   {
      m_nTargetId = GetElementAsInt(strXml, "targetId");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "targetId");
         if (n != -1)
         {
            strXml = strXml.substring(n + 1);
            m_nTargetId = GetElementAsInt(strXml, "targetId");
         }
      }

      m_nConnectionId = GetElementAsInt(strXml, "connectionId");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "connectionId");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }

      String strType = GetElement(strXml, "type");
      // When type is absent, m_eType keeps its prior value, which is null on a new request; a null
      // type is also left out on output.
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "type");
         if (n != -1)
            strXml = strXml.substring(n + 1);

         m_eType = MediaType.fromString(strType);

      }

   }
}
