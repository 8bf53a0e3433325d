package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Sends the status of the Software Upgrade
 * 
 */
public class UpgradeStatusEvent
extends BaseMessage
{
	
	/**
	 * Constructor for objects of type UpgradeStatusEvent
	 */
	public UpgradeStatusEvent()
	{
		super();
		mCategory =  MessageCategory.APPLICATION;
	}

	/**
	 * Serializes properties of the UpgradeStatusEvent to XML content.
	 * @param p_xmlWriter XmlTextWriter
	 */
	@Override
	public void SerializeProperties(XmlTextWriter p_xmlWriter)
	{

		p_xmlWriter.WriteElementString("state", m_sState);
		// progress and file are optional. Each is written only when its Specified flag is set, so
		// an unflagged -1 or null is never sent.
		if (m_bProgressSpecified)
		{
		p_xmlWriter.WriteElementString("progress", Integer.toString(m_nProgress));
		}
		if (m_bFileSpecified)
		{
		p_xmlWriter.WriteElementString("file", m_sFile);
		}
	}

	/**
	 * Deserializes properties of the UpgradeStatusEvent from XML content.
	 * @param p_sProperties String
	 */
	@Override
	public void DeserializeProperties(String p_sProperties)
	{
		String sTemp = null;

		sTemp = p_sProperties;

		m_sState = GetElement(sTemp, "state");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "state");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
		// Searched only in the text after state, so a progress tag placed before state would not
		// be found.
		m_nProgress = GetElementAsInt(sTemp, "progress");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "progress");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
		// Must be captured right after the progress lookup, because the file lookup below
		// overwrites mLastElementFound.
		m_bProgressSpecified = mLastElementFound;
		m_sFile = GetElement(sTemp, "file");
		if (mLastElementFound)
		{
			int index = FindLastIndexOfElement(sTemp, "file");
			
			if (index != -1)
			{
				index++;
				sTemp = sTemp.substring(index);
			}			

		}
		// The file flag likewise records whether its element was present.
		m_bFileSpecified = mLastElementFound;
	}

	/**
	 * State of Upgrade.
 	 */
	public String m_sState;
	/**
	 * Progress indication. Only provided if valid.
 	 */
	public int m_nProgress = -1;
	/**
	 * Indicator for m_nProgress
	 */
	public boolean m_bProgressSpecified = false;
	/**
	 * Name of the file being downloaded in the progress message.
 	 */
	public String m_sFile;
	/**
	 * Indicator for m_sFile
	 */
	public boolean m_bFileSpecified = false;
}
