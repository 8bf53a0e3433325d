/*
 * Carries a response's connection and conference ids, each paired with a flag recording whether it
 * is present. SerializeProperties writes only the ids whose flag is set. DeserializeProperties
 * reads them back in the same order and sets each flag from whether its element was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MediaStateResponse extends BaseResponse 
{

   /**
    * Both ids start at -1 with their flags false, so a new response serializes with neither
    * element.
    */
   public MediaStateResponse()
   {
      mCategory = MessageCategory.AUDIO;
		m_nConnectionId = -1;
		m_bConnectionIdSpecified = false;
		m_nConferenceId = -1;
		m_bConferenceIdSpecified = false;
   }

	public int m_nConnectionId;
	public boolean m_bConnectionIdSpecified;
	public int m_nConferenceId;
	public boolean m_bConferenceIdSpecified;

   @Override
   public void SerializeProperties(XmlTextWriter xmlWriter)
   {
		if(m_bConnectionIdSpecified)
			xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));

		if(m_bConferenceIdSpecified)
			xmlWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
   }

   @Override
   public void DeserializeProperties(String strXml)
   {
		// Order matters here: a found connectionId cuts strXml past it, so conferenceId is
		// searched only in the text that follows.
		m_nConnectionId = GetElementAsInt(strXml, "connectionId");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "connectionId");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}
		m_bConnectionIdSpecified = mLastElementFound;

		m_nConferenceId = GetElementAsInt(strXml, "conferenceId");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "conferenceId");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}
		m_bConferenceIdSpecified = mLastElementFound;
   }
};
