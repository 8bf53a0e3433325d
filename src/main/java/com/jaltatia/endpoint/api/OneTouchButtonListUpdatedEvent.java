/*
 * Carries an updated list of OneTouchButton objects inside one updatedOneTouchList element, with
 * each button nested in its own oneTouchButtons element. Serialization hands each button to
 * OneTouchButton.SerializeProperties. Deserialization first extracts the wrapper body, then splits
 * it into button bodies and builds one new OneTouchButton per body.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Defines fields contained in OneTouchButtons message*/
public class OneTouchButtonListUpdatedEvent extends BaseMessage {	
		
	/** List of Updated One Touch Buttons List*/
	public OneTouchButton[] m_UpdatedOneTouchList;
	
	public OneTouchButtonListUpdatedEvent() { mCategory = MessageCategory.ONETOUCH; }
	
	//* --------------- Message Serialization---------------------
	public void SerializeProperties(XmlTextWriter xmlWriter) {
		// A null list writes no wrapper, while an empty list writes an empty wrapper element.
		if ( m_UpdatedOneTouchList != null)
		{
			xmlWriter.WriteStartElement("updatedOneTouchList");
			for (OneTouchButton oneTouchButton : m_UpdatedOneTouchList)
			{
				// Null buttons are skipped, so the rebuilt array holds only the non-null ones.
				if(oneTouchButton == null)
					continue;
				
				xmlWriter.WriteStartElement("oneTouchButtons");
				oneTouchButton.SerializeProperties(xmlWriter);
				xmlWriter.WriteEndElement();
			}
			xmlWriter.WriteEndElement();
		}
	}
	
	public void DeserializeProperties(String xml) {				
		
		String oneTouchesList = GetElement(xml, "updatedOneTouchList"); 
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(xml, "updatedOneTouchList");   
			if(index !=-1)
			{
				xml = xml.substring(index + 1);
			}
		}
		
		
		// Get a list of the entries
		String[] oneTouchButtonArray = GetElements(oneTouchesList,"oneTouchButtons");
		
		// mLastElementFound here comes from the GetElements call on the wrapper body, not from the
		// wrapper lookup itself, so the test reflects whether button elements were found.
		if(mLastElementFound && oneTouchButtonArray != null) {			
			m_UpdatedOneTouchList = new OneTouchButton[oneTouchButtonArray.length];
			for(int i=0; i< oneTouchButtonArray.length; i++){
				m_UpdatedOneTouchList[i] = new OneTouchButton();
				m_UpdatedOneTouchList[i].DeserializeProperties(oneTouchButtonArray[i]);
			}
		}	
	}
}
