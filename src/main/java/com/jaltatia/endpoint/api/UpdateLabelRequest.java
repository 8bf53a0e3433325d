package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This request is used to update a label
 * 
 */
public class UpdateLabelRequest
extends BaseRequest
{
	
	/**
	 * Constructor for objects of type UpdateLabelRequest
	 */
	public UpdateLabelRequest()
	{
		super();
		mCategory =  MessageCategory.PERSONALIZELABELS;
	}

	/**
	 * Serializes properties of the UpdateLabelRequest to XML content.
	 * @param p_xmlWriter XmlTextWriter
	 */
	@Override
	public void SerializeProperties(XmlTextWriter p_xmlWriter)
	{
		// A null button id writes no buttonId element at all, so it reads back as null.
		if (m_ButtonId != null)
		{
			p_xmlWriter.WriteStartElement("buttonId");
			
			m_ButtonId.SerializeProperties(p_xmlWriter);
			
			p_xmlWriter.WriteEndElement();
		}


		p_xmlWriter.WriteElementString("buttonLabel", m_sButtonLabel);
		p_xmlWriter.WriteElementString("extensionLabel", m_sExtensionLabel);
	}

	/**
	 * Deserializes properties of the UpdateLabelRequest from XML content.
	 * @param p_sProperties String
	 */
	@Override
	public void DeserializeProperties(String p_sProperties)
	{
		String sTemp = null;

		sTemp = p_sProperties;


		// Fields are read in the order they are written. Each match cuts sTemp past itself, so an
		// element placed earlier in the text would be missed.
		String sTempButtonId = GetElement(sTemp, "buttonId");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "buttonId");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}		
			
			
			// An empty buttonId element leaves m_ButtonId as it was instead of building an empty
			// PersonalButtonId.
			if (!sTempButtonId.equals(""))
			{
				m_ButtonId = new PersonalButtonId();
				m_ButtonId.DeserializeProperties(sTempButtonId);
			}
		}

		// Searched only in the text after buttonId, so buttonLabel must follow it.
		m_sButtonLabel = GetElement(sTemp, "buttonLabel");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "buttonLabel");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}

		m_sExtensionLabel = GetElement(sTemp, "extensionLabel");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "extensionLabel");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}

	}

	/**
	 * Identification of the labelled button.
	 */
	public PersonalButtonId m_ButtonId;

	/**
	 * The personnalise label of button
	 */
	public String m_sButtonLabel;

	/**
	 * The personnalise label of extension
	 */
	public String m_sExtensionLabel;
}
