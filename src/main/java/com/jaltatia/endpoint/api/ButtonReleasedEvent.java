/*
 * Carries a button release as a BUTTON-category message. SerializeProperties writes the button
 * label only when m_eButton is set, and DeserializeProperties restores it through
 * Button.fromString.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ButtonReleasedEvent extends BaseMessage
{
	public Button m_eButton;

	public ButtonReleasedEvent()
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
	}



	@Override
	public void DeserializeProperties(String contents)
	{
		int nIndex;

		String button = GetElement(contents, "button");
		if(mLastElementFound)
		{
    		nIndex = FindLastIndexOfElement(contents, "button");
    		if (nIndex != -1)
    		{
    			Integer nLen = Integer.valueOf(nIndex + 1);
    			contents = contents.substring(nLen);
    		}
    		// Unrecognised text yields Button.UNDEFINED, not null.
    		m_eButton = Button.fromString(button);
		}
	}

}
