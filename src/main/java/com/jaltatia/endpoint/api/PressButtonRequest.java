/*
 * Carries an array of buttons as an application-category request, writing each non-null entry as
 * its own "button" element and rebuilding the array from every "button" element found on read.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class PressButtonRequest extends BaseRequest
{
	public PressButtonRequest()
	{
		super();
		this.mCategory = MessageCategory.APPLICATION;
	}

	public Button m_eButton[] = null;
	
    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
		// A null array writes nothing, and null slots are skipped, so an array of three slots with
		// one null gives two elements.
		if(m_eButton != null)
		{
			for ( Button currButton : m_eButton ) 
			{
				if(currButton!=null)
				{
					xmlWriter.WriteElementString("button", currButton.toString());
				}
			}
		}

		
    }
    @Override
    public void DeserializeProperties(String xml)
    {
		String xmlElemText = "";

		String tempxmlString = xml;
		
		String xmlButtonListArray[];

		xmlButtonListArray = GetElements(tempxmlString, "button");
		if(mLastElementFound)
		{

			int tempLastIndex_button = FindLastIndexOfElementsList(tempxmlString, "button", 0);

			if(tempLastIndex_button != -1)
			{
				tempLastIndex_button++;
				tempxmlString = tempxmlString.substring(tempLastIndex_button);
			}
			
			
			if(xmlButtonListArray != null)
			{
				// Runs only when buttons were found, so input with none leaves m_eButton as it
				// was; each element's text goes through Button.fromString in document order.
				this.m_eButton = new Button[xmlButtonListArray.length];

				for ( int arrayIndex = 0; arrayIndex < xmlButtonListArray.length; arrayIndex++ ) 
				{
					xmlElemText = xmlButtonListArray[arrayIndex];
					{
						this.m_eButton[arrayIndex] = Button.fromString(xmlElemText);
						
					}
				}
			}
		}
    }
    
}
