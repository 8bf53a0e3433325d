/*
 * Carries a button press as a BUTTON-category message: which Button was pressed, plus flags for
 * whether it was generated internally and whether it is video. SerializeProperties writes the
 * button label (only when it is set) and both flags as "true"/"false" text. DeserializeProperties
 * reads them back in that same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ButtonPressedEvent extends BaseMessage
{
	public Button	m_eButton;
	public boolean	m_bGeneratedInternally	= false;
	public boolean	m_bVideo				= false;

	public ButtonPressedEvent()
	{
		mCategory = MessageCategory.BUTTON;
	}


	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		if(m_eButton != null)
		{
			writer.WriteElementString("button", m_eButton.toString());
		}

		writer.WriteElementString("generatedInternally", Boolean.toString(m_bGeneratedInternally));
		writer.WriteElementString("video", Boolean.toString(m_bVideo));
	}



	@Override
	public void DeserializeProperties(String contents)
	{
		int nIndex;

		String button = GetElement(contents, "button");
		if(mLastElementFound)
		{
    		// Cutting contents past the found element means the following lookups search only the
    		// remaining text.
    		nIndex	 = FindLastIndexOfElement(contents, "button");
    		if (nIndex != -1)
    		{
    			Integer nLen = Integer.valueOf(nIndex + 1);
    			contents = contents.substring(nLen);
    		}
    		// An unknown label becomes Button.UNDEFINED. If the element is absent, m_eButton keeps
    		// its previous value.
    		m_eButton = Button.fromString(button);
		}

		m_bGeneratedInternally = GetElementAsBool(contents, "generatedInternally");
		if(mLastElementFound)
		{
    		nIndex = FindLastIndexOfElement(contents, "generatedInternally");
    		if (nIndex != -1)
    		{
    			Integer nLen = Integer.valueOf(nIndex + 1);
    			contents = contents.substring(nLen);
    		}
		}

		m_bVideo = GetElementAsBool(contents, "video");
		if(mLastElementFound)
		{
    		nIndex = FindLastIndexOfElement(contents, "video");
    		if (nIndex != -1)
    		{
    			Integer nLen = Integer.valueOf(nIndex + 1);
    			contents = contents.substring(nLen);
    		}
		}
	}

}
