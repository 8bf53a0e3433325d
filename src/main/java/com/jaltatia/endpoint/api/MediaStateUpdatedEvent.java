/*
 * Builds and parses an event that reports a media state string for a client and request, with
 * optional connection and conference ids. SerializeProperties always writes clientId, requestId
 * and mediaState, and writes connectionId or conferenceId only when its flag is set.
 * DeserializeProperties reads the same elements in the same order and trims the input past each
 * found element, so the next lookup searches only the remainder.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MediaStateUpdatedEvent extends BaseMessage 
{

   // Message family definition (category)
   public MediaStateUpdatedEvent()
   {
      mCategory = MessageCategory.AUDIO;
		m_nClientId = -1;
		m_nRequestId = -1;
		m_nConnectionId = -1;
		m_bConnectionIdSpecified = false;
		m_nConferenceId = -1;
		m_bConferenceIdSpecified = false;
		m_sMediaState = null;
   }
   
	public int m_nClientId;
	public int m_nRequestId;
	public int m_nConnectionId;
	public boolean m_bConnectionIdSpecified;
	public int m_nConferenceId;
	public boolean m_bConferenceIdSpecified;
	public String m_sMediaState;

   @Override
   public void SerializeProperties(XmlTextWriter xmlWriter)
   {
		xmlWriter.WriteElementString("clientId", Integer.toString(m_nClientId));

		xmlWriter.WriteElementString("requestId", Integer.toString(m_nRequestId));

		if(m_bConnectionIdSpecified)
			xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));

		if(m_bConferenceIdSpecified)
			xmlWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));

		xmlWriter.WriteElementString("mediaState", m_sMediaState);
   }

   @Override
   public void DeserializeProperties(String strXml)
   {
		// mLastElementFound reports whether the latest lookup found its element, and strXml is
		// trimmed only then, so a missing element leaves the search range unchanged for the next
		// lookup.
		m_nClientId = GetElementAsInt(strXml, "clientId");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "clientId");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}

		m_nRequestId = GetElementAsInt(strXml, "requestId");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "requestId");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}

		m_nConnectionId = GetElementAsInt(strXml, "connectionId");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "connectionId");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}
		// The flag records presence, not value, so a connectionId of -1 read from the XML is still
		// marked specified.
		m_bConnectionIdSpecified = mLastElementFound;

		m_nConferenceId = GetElementAsInt(strXml, "conferenceId");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "conferenceId");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}
		m_bConferenceIdSpecified = mLastElementFound;

		// mediaState is kept as raw text from GetElement rather than converted to a number.
		m_sMediaState = GetElement(strXml, "mediaState");
		if(mLastElementFound)
		{
		   int nPos = FindLastIndexOfElement(strXml, "mediaState");
		   if(nPos != -1) strXml = strXml.substring(nPos + 1);
		
		}
   }
};
