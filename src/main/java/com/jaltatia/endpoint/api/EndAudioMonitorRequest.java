package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Stops audio monitoring that is used to measure microphone level.
 *
 */

public class EndAudioMonitorRequest extends BaseRequest 
{
	/**
	* connection Id that is reference to session with monitored audio
	* Specified in case that audio monitor of established session should be stopped. (optional)
	*/
	public int m_nConnectionId = -1;
	/**
	* parameter for saying that {@link #m_nConnectionId} is specified
	* (that value of m_nConnectionId has some meaning)
	*/
	public boolean m_bConnectionIdSpecified = false;

	/**
	* conference Id that is reference to conference with monitored audio
	* Specified in case that audio monitor of established conference should be stopped. (optional)
	*/
	public int m_nConferenceId = -1;
	/**
	* parameter for saying that {@link #m_nConferenceId} is specified
	* (that value of m_nConferenceId has some meaning)
	*/
	public boolean m_bConferenceIdSpecified = false;

	/**
	* Constructor
	*/
	public EndAudioMonitorRequest()
	{
        mCategory = MessageCategory.AUDIO;
	}
 
	/**
	/* <!-- "Private" specific methods -->
	*/
	public void SerializeProperties(XmlTextWriter xmlWriter)
	{                
		// Each id goes out only when its flag is set, so the request may carry both, one or
		// neither.
		if(m_bConnectionIdSpecified) xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		if(m_bConferenceIdSpecified) xmlWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
	}
	
	public void DeserializeProperties(String xmlFragment)
	{
		// Elements are read in the order written; each trim leaves only text past the element just
		// read.
		m_nConnectionId = GetElementAsInt(xmlFragment, "connectionId");
		if(mLastElementFound) 
		{
			int index = FindLastIndexOfElement(xmlFragment, "connectionId");
			if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		}
		// Records presence, so re-serializing omits a connectionId that never arrived.
		m_bConnectionIdSpecified = mLastElementFound;

		m_nConferenceId = GetElementAsInt(xmlFragment, "conferenceId");
		if(mLastElementFound) 
		{
			int index = FindLastIndexOfElement(xmlFragment, "conferenceId");
			if(index != -1) xmlFragment = xmlFragment.substring(index+1);
		}
		// Records presence, so an absent conferenceId stays absent on re-serialization.
		m_bConferenceIdSpecified = mLastElementFound;
	}
}
