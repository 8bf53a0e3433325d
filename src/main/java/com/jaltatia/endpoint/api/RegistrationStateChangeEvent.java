/*
 * Carries a registration state change in a registration-category message: the contact, a numeric
 * state, a numeric contact event, whether several contacts are registered and how many, and an
 * active-identity flag. SerializeProperties writes the six values as flat text elements.
 * DeserializeProperties reads them back in the same order and cuts the input past each element it
 * finds, so later lookups search only the text that follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RegistrationStateChangeEvent extends BaseMessage {
	
	public String m_sContact;
	public int m_nState;
	public boolean m_bMultipleContactsRegistered;
	public int m_nRegistrationContactEvent;
	public int m_nCountMultipleContactsRegistered;
	public boolean m_bActiveID;
	
	/**
	 * Defaults written if nothing is set: state and contact event -1, count 0, multiple-contacts
	 * false and ActiveID true.
	 */
	public RegistrationStateChangeEvent() {
		mCategory = MessageCategory.REGISTRATION;
		m_nState = -1;
		m_bMultipleContactsRegistered = false;
		m_nRegistrationContactEvent = -1;
		m_nCountMultipleContactsRegistered = 0;
		m_bActiveID = true;
	}
	
	public void SerializeProperties(XmlTextWriter rWriter) 
	{
		rWriter.WriteElementString("contact", m_sContact);
		rWriter.WriteElementString("state", Integer.toString(m_nState));
		// Element names mix cases (MultipleContactsRegistered, countMultipleContactsRegistered);
		// the matching lookup must use the identical spelling.
		rWriter.WriteElementString("MultipleContactsRegistered", Boolean.toString(m_bMultipleContactsRegistered));
		rWriter.WriteElementString("RegistrationContactEvent", Integer.toString(m_nRegistrationContactEvent));
		rWriter.WriteElementString("countMultipleContactsRegistered", Integer.toString(m_nCountMultipleContactsRegistered));
		rWriter.WriteElementString("ActiveID", Boolean.toString(m_bActiveID));
	}
	
	public void DeserializeProperties(String rString) 
	{
		m_sContact = GetElement(rString, "contact");
    	
    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "contact");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
    	}

		// Each field takes the lookup result even when the element is missing, so deserializing
		// always overwrites the constructor defaults; mLastElementFound only decides whether the
		// input is cut.
		m_nState = GetElementAsInt(rString, "state");
    	
    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "state");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
    	}
    	
		m_bMultipleContactsRegistered = GetElementAsBool(rString, "MultipleContactsRegistered");
    	
    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "MultipleContactsRegistered");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
    	}
		
    	// The contact event travels as an int, not as RegistrationContactEvent text.
    	m_nRegistrationContactEvent = GetElementAsInt(rString, "RegistrationContactEvent");
    	
    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "RegistrationContactEvent");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
    	}
		
		m_nCountMultipleContactsRegistered = GetElementAsInt(rString, "countMultipleContactsRegistered");
    	
    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "countMultipleContactsRegistered");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}
    	}

		m_bActiveID = GetElementAsBool(rString, "ActiveID");
    	
    	if (mLastElementFound) {
			int nLastIndex = FindLastIndexOfElement(rString, "ActiveID");
			if (nLastIndex != -1) {
				rString = rString.substring(nLastIndex + 1);
			}	
    	}
	}
}
