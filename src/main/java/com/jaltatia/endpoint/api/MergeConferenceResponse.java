/*
 * Carries, in a session-category response, the origin and target conference ids plus an array of
 * participant strings under failedParticipant. Serializing writes both ids, then one
 * failedParticipant element for each non-null entry. Parsing reads the ids in order and then
 * collects every failedParticipant element into a new array.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MergeConferenceResponse extends BaseResponse 
{

   // Message family definition (category)
   public MergeConferenceResponse()
   {
      mCategory = MessageCategory.SESSION;
		m_nOriginConferenceId = -1;
		m_nTargetConferenceId = -1;
		m_sFailedParticipant = null;
   }
      public int m_nOriginConferenceId;
	public int m_nTargetConferenceId;
	public String[] m_sFailedParticipant;

   @Override
   public void SerializeProperties(XmlTextWriter xmlWriter)
   {
		xmlWriter.WriteElementString("originConferenceId", Integer.toString(m_nOriginConferenceId));

		xmlWriter.WriteElementString("targetConferenceId", Integer.toString(m_nTargetConferenceId));

			// A null array writes nothing and null entries are dropped, so {"a", null, "b"}
			// produces two failedParticipant elements.
			if(m_sFailedParticipant != null)
				for(String item: m_sFailedParticipant)
					if(item != null)
						xmlWriter.WriteElementString("failedParticipant", item);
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

		m_nTargetConferenceId = GetElementAsInt(strXml, "targetConferenceId");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "targetConferenceId");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}

		// The element texts are copied one by one into a fresh array only when the list was found;
		// otherwise m_sFailedParticipant keeps its previous value, which is null after
		// construction.
		String elementArray[] = GetElements(strXml, "failedParticipant");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElementsList(strXml, "failedParticipant", 0);
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
			if(elementArray != null)
			{
				m_sFailedParticipant = new String[elementArray.length];
		
				for(int i = 0; i < elementArray.length; i++)
				{
					m_sFailedParticipant[i] = elementArray[i];
				}
			}
		}
   }
};
