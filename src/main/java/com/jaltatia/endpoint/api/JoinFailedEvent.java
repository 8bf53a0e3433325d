/*
 * Carries a session-category join failure as XML. SerializeProperties always writes connectionId
 * and errorCode, writes joinType only when it is set, and writes reason only when
 * m_bReasonSpecified is true. DeserializeProperties reads the same elements back in the same
 * order. After each element it finds, it drops the text up to that element, so each later lookup
 * searches only what follows. m_bReasonSpecified is then set from whether a reason element was
 * found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class JoinFailedEvent extends BaseMessage 
{
   // data members:
    public int m_nConnectionId = -1;
    public JoinType m_eJoinType;
    public int m_nErrorCode = -1;
    public String m_sReason;
    /**
     * Output writes reason only when this is true, so it must be set along with m_sReason;
     * deserialization sets it from whether a reason element was present.
     */
    public boolean m_bReasonSpecified = false;

   public JoinFailedEvent() 
   {
        mCategory = MessageCategory.SESSION;
   }

   @Override
   public void SerializeProperties(XmlTextWriter writer)
   {
      writer.WriteElementString("connectionId", Integer.toString(this.m_nConnectionId));

      if (m_eJoinType != null)
        writer.WriteElementString("joinType", m_eJoinType.toString());

      writer.WriteElementString("errorCode", Integer.toString(this.m_nErrorCode));

      if(m_bReasonSpecified)
        writer.WriteElementString("reason", this.m_sReason);
   }

   @Override
   public void DeserializeProperties(String strXml)
   {
      m_nConnectionId = GetElementAsInt(strXml, "connectionId");
      // mLastElementFound reflects only the most recent Get call, so it has to be checked right
      // after that call and before any other lookup.
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "connectionId");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }

      String strJoinType = GetElement(strXml, "joinType");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "joinType");
         if (n != -1)
            strXml = strXml.substring(n + 1);

         m_eJoinType = JoinType.fromString(strJoinType);

      }

      m_nErrorCode = GetElementAsInt(strXml, "errorCode");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "errorCode");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }

      m_sReason = GetElement(strXml, "reason");
      if (mLastElementFound)
      {
         int n = FindLastIndexOfElement(strXml, "reason");
         if (n != -1)
            strXml = strXml.substring(n + 1);
      }
      m_bReasonSpecified = mLastElementFound;
   }
}
