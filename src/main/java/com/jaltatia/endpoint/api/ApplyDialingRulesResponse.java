/*
 * Configuration response echoing the original number and the names, plus an optional formatted
 * number guarded by a specified flag. Reads follow the write order, and each found element trims
 * the input so the next lookup starts after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ApplyDialingRulesResponse extends BaseResponse
{
	
	public ApplyDialingRulesResponse()
	{
	    super();
		mCategory = MessageCategory.CONFIGURATION;
	}

    public String m_sOriginalNumber;
	
    public String m_sFormattedNumber;

    public String m_sFirstName;
	
    public String m_sLastName;
	
    /**
     * Controls whether formattedNumber is written; DeserializeProperties sets it from whether that
     * element was found.
     */
    public boolean m_bFormattedNumberSpecified = false;


        /// <summary>
        /// <para>The Writer object</para>
		/// <para>writer.WriteElementString.</para>
        /// </summary>
    @Override
	public void SerializeProperties(XmlTextWriter writer)
	{
	
		writer.WriteElementString("originalNumber", m_sOriginalNumber);
		// Written only when flagged; its place between originalNumber and firstName matches the
		// read order below.
		if (m_bFormattedNumberSpecified){writer.WriteElementString("formattedNumber", m_sFormattedNumber);}
		writer.WriteElementString("firstName", m_sFirstName);
		
		writer.WriteElementString("lastName", m_sLastName);
		
	
	}

        
        /// <summary>
        /// <para>The XML string </para>
        /// </summary>
    @Override
	public void DeserializeProperties(String xmlProperties)
	{

		m_sOriginalNumber = GetElement(xmlProperties, "originalNumber");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "originalNumber");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        m_sFormattedNumber = GetElement(xmlProperties, "formattedNumber");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "formattedNumber");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        // Must run before the firstName lookup, which overwrites mLastElementFound; placed later,
        // the flag would follow firstName instead. Example: input with originalNumber and
        // firstName but no formattedNumber sets the flag false, so serializing again omits
        // formattedNumber.
        m_bFormattedNumberSpecified = mLastElementFound;
		
		m_sFirstName = GetElement(xmlProperties, "firstName");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "firstName");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        m_sLastName = GetElement(xmlProperties, "lastName");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "lastName");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

	}
}
