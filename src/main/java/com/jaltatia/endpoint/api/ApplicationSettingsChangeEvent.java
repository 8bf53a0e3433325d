/*
 * Configuration message with one optional display name; its flag decides whether the name is
 * written and records whether it was present when read.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ApplicationSettingsChangeEvent extends BaseMessage
{

    public ApplicationSettingsChangeEvent()
    {
        super();
		mCategory = MessageCategory.CONFIGURATION;
    }

    public String m_sDisplayName;

    /**
     * Must be set true before serializing, or displayName is left out even when m_sDisplayName has
     * a value.
     */
    public boolean m_bDisplayNameSpecified = false;

        /// <summary>
        /// <para>The Writer object</para>
		/// <para>writer.WriteElementString.</para>
        /// </summary>
    @Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		if (m_bDisplayNameSpecified){writer.WriteElementString("displayName", m_sDisplayName);}
	}
	
        /// <summary>
        /// <para>The XML string </para>
        /// </summary>
    @Override
	public void DeserializeProperties(String xmlProperties)
	{
		
		m_sDisplayName = GetElement(xmlProperties, "displayName");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "displayName");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        // Taken from the displayName lookup, so a message read without that element writes none
        // back.
        m_bDisplayNameSpecified = mLastElementFound;
	
	}

}
