/*
 * Carries two lists of session summaries, local and remote, as a message-routing event.
 * Serialization wraps each non-null SessionSummary in its own localSession or remoteSession
 * element and lets the summary write its own children. Deserialization collects each repeated
 * element and builds a fresh SessionSummary from it. The local list is read before the remote one
 * because the input is cut after the local elements first.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class KnownSessionsEvent extends BaseMessage 
{
   // data members:
    public SessionSummary[] m_LocalSession;
    public SessionSummary[] m_RemoteSession;

   public KnownSessionsEvent()
   {
        mCategory = MessageCategory.MSG_ROUTING;
   }

   @Override
   public void SerializeProperties(XmlTextWriter writer)
   {
      // Null entries are skipped, so a round trip can return a shorter array without them; for
      // example, three slots with one null come back as two summaries.
      if ((this.m_LocalSession != null))
      {
         for (SessionSummary obj: m_LocalSession)
            if (obj != null)
            {
               writer.WriteStartElement("localSession");
               obj.SerializeProperties(writer);
               writer.WriteEndElement();
            }
      }
      if ((this.m_RemoteSession != null))
      {
         for (SessionSummary obj: m_RemoteSession)
            if (obj != null)
            {
               writer.WriteStartElement("remoteSession");
               obj.SerializeProperties(writer);
               writer.WriteEndElement();
            }
      }

   }

   @Override
   public void DeserializeProperties(String strXml)
   {
      String[] strElmArray1 = GetElements(strXml, "localSession");
      if (mLastElementFound)
      {
         int idx = FindLastIndexOfElementsList(strXml, "localSession", 0);
         if (idx != -1)
           strXml = strXml.substring(idx + 1);

         // The array is sized from the elements found and filled in document order. If no
         // localSession element appears, m_LocalSession keeps its prior value.
         if (strElmArray1 != null)
         {
            m_LocalSession = new SessionSummary[strElmArray1.length];
            SessionSummary obj;

            for (int i = 0; i < strElmArray1.length; i++)
            {
               obj = new SessionSummary();
               obj.DeserializeProperties(strElmArray1[i]);
               m_LocalSession[i] = obj;
            }
         }
      }
      String[] strElmArray2 = GetElements(strXml, "remoteSession");
      if (mLastElementFound)
      {
         int idx = FindLastIndexOfElementsList(strXml, "remoteSession", 0);
         if (idx != -1)
           strXml = strXml.substring(idx + 1);

         if (strElmArray2 != null)
         {
            m_RemoteSession = new SessionSummary[strElmArray2.length];
            SessionSummary obj;

            for (int i = 0; i < strElmArray2.length; i++)
            {
               obj = new SessionSummary();
               obj.DeserializeProperties(strElmArray2[i]);
               m_RemoteSession[i] = obj;
            }
         }
      }

   }
}
