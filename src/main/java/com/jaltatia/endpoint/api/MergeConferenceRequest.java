/*
 * Carries an origin conference id and a target conference id in a session-category request. Both
 * are always serialized as decimal text and parsed back in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MergeConferenceRequest extends BaseRequest 
{

   // Message family definition (category)
   public MergeConferenceRequest()
   {
      mCategory = MessageCategory.SESSION;
		// Both ids start at -1 and have no presence flag, so they are written even when they were
		// never set.
		m_nOriginConferenceId = -1;
		m_nTargetConferenceId = -1;
   }
      public int m_nOriginConferenceId;
	public int m_nTargetConferenceId;

   @Override
   public void SerializeProperties(XmlTextWriter xmlWriter)
   {
		xmlWriter.WriteElementString("originConferenceId", Integer.toString(m_nOriginConferenceId));

		xmlWriter.WriteElementString("targetConferenceId", Integer.toString(m_nTargetConferenceId));
   }

   @Override
   public void DeserializeProperties(String strXml)
   {
		m_nOriginConferenceId = GetElementAsInt(strXml, "originConferenceId");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "originConferenceId");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}

		// targetConferenceId is searched only after originConferenceId when that was found, so it
		// is expected to follow it.
		m_nTargetConferenceId = GetElementAsInt(strXml, "targetConferenceId");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "targetConferenceId");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}
   }
};
