/*
 * Reports an SELinux mode change with a reboot flag and an integer mode, writing rebootRequired
 * then selinuxEnabled and reading them back in that order. Unlike the mode change state messages,
 * it uses the upgrade UI category.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SelinuxModeChangedRequest extends BaseRequest
{
	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------
	public SelinuxModeChangedRequest()
	{
		this.mCategory = MessageCategory.UPGRADE_UI;
	}

	// -------------------------------------------------------------------------
	// Public Members
	// -------------------------------------------------------------------------

	/**
	 * true if reboot required after changing the SELinux mode
	 */
	public boolean m_bRebootRequired = false;
	
	/**
	 * SELinux enabled mode
	 */
	public int m_nSelinuxEnabled = 0;

	// -------------------------------------------------------------------------
	// Public Methods
	// -------------------------------------------------------------------------

	public void SerializeProperties( XmlTextWriter xmlWriter )
	{
		// Booleans are written with Boolean.toString, so the element text is true or false.
		xmlWriter.WriteElementString("rebootRequired", Boolean.toString(m_bRebootRequired));
		xmlWriter.WriteElementString("selinuxEnabled", Integer.toString(m_nSelinuxEnabled));
	}

	public void DeserializeProperties( String xmlText )
	{
		m_bRebootRequired = GetElementAsBool(xmlText, "rebootRequired");
		if (mLastElementFound)
		{
			// Trimming the text past the last rebootRequired match makes the selinuxEnabled lookup
			// search only the text that follows, so the element order written by
			// SerializeProperties must be kept.
			int startPosition = FindLastIndexOfElement(xmlText, "rebootRequired");
			if (startPosition != -1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
		}

		m_nSelinuxEnabled = GetElementAsInt(xmlText, "selinuxEnabled");
		if (mLastElementFound)
		{
			int startPosition = FindLastIndexOfElement(xmlText, "selinuxEnabled");
			if (startPosition != -1)
			{
				startPosition++;
				xmlText = xmlText.substring(startPosition);
			}
		}
	}
}
