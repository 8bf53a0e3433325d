/*
 * Carries a refer command together with its connection ids, remote address, reference dialog id
 * and observing line id, written and read in one fixed order. The command is an OODReferCommand,
 * converted to and from its string form through toString and fromString. The other fields are
 * plain integers and strings. Deserialization trims the input past each found element, so later
 * lookups start after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Defines the fields in the OODReferCommand Event. */
public class OODReferCommandEvent extends BaseMessage {
	/** Refer Command Type */
	public OODReferCommand m_eCommand;
	
	/** Selected Connection id for a regular call selection or target for the command in case of conference */
	public int m_nSelectedConnId = -1;
	
	/** Target connection id in case of OOD Call Transfer/Conference */
	public int m_nCmdTargetConnId = -1;

	/** Remote Address */
	public String m_sRemoteAddress;

	/** Reference dialog id */
	public String m_sRefDialogID;
	
	/** Observing UA Line Id */
	public int m_nObservingUALineId = -1;

	/** Constructor */
	public OODReferCommandEvent() { mCategory = MessageCategory.SESSION; }

	//* --------------- Message Serialization---------------------
	public void SerializeProperties(XmlTextWriter xmlWriter) {		
		// A null command writes no command element, and UNDEFINED is written as an empty one
		// because its string form is empty. The integer fields are always written, as "-1" when
		// left at their initial values.
		if(m_eCommand!=null)
		xmlWriter.WriteElementString("command", m_eCommand.toString());
		xmlWriter.WriteElementString("selectedConnId", Integer.toString(m_nSelectedConnId));
		xmlWriter.WriteElementString("cmdTargetConnId", Integer.toString(m_nCmdTargetConnId));		
		xmlWriter.WriteElementString("remoteAddress", m_sRemoteAddress);
		xmlWriter.WriteElementString("refDialogID", m_sRefDialogID);
		xmlWriter.WriteElementString("observingUALineId", Integer.toString(m_nObservingUALineId));
	}

	public void DeserializeProperties(String xml) {

		// Read into a local string first because the field holds the enum, not the text.
		String sCommand  = GetElement(xml, "command"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "command");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}		

			// fromString maps any text other than the five command names to UNDEFINED; for
			// example, lower-case "initxfer" becomes UNDEFINED. When the element is missing this
			// line is skipped and the field keeps its previous value, which is null on a new
			// object.
			m_eCommand = OODReferCommand.fromString(sCommand);
		}
		
		m_nSelectedConnId = GetElementAsInt(xml, "selectedConnId"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "selectedConnId");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}

		m_nCmdTargetConnId = GetElementAsInt(xml, "cmdTargetConnId"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "cmdTargetConnId");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}				
		
		m_sRemoteAddress = GetElement(xml, "remoteAddress"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "remoteAddress");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}

		m_sRefDialogID = GetElement(xml, "refDialogID"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "refDialogID");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		// This is the last element of the sequence, so it is found only if it follows every
		// earlier element that was found.
		m_nObservingUALineId = GetElementAsInt(xml, "observingUALineId"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "observingUALineId");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}	
	}
}
