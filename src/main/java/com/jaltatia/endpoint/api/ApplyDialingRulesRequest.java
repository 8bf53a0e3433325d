/*
 * Configuration request carrying a number and a first and last name, always written as three
 * elements in that order and read back in the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ApplyDialingRulesRequest extends BaseRequest
{
	public ApplyDialingRulesRequest()
	{
	    super();
		mCategory = MessageCategory.CONFIGURATION;
	}

    /**
     * All three strings are written unconditionally and have no presence flag, so on read each
     * field gets whatever GetElement returns for its element, found or not.
     */
    public String m_sNumber;
	
    public String m_sFirstName;

    public String m_sLastName;
	
        /// <summary>
        /// <para>The Writer object</para>
        /// <para>writer.WriteElementString.</para>
        /// </summary>
    @Override
	public void SerializeProperties(XmlTextWriter writer)
	{
	
		writer.WriteElementString("number", m_sNumber);
		
		writer.WriteElementString("firstName", m_sFirstName);
		
		writer.WriteElementString("lastName", m_sLastName);
		
	
	}

        
        /// <summary>
        /// <para>The XML string </para>
        /// </summary>
    @Override
	public void DeserializeProperties(String xmlProperties)
	{

		// Each read that finds its element cuts the input just past it. So firstName is looked for
		// only after number, and lastName only after firstName, matching the write order above.
		m_sNumber = GetElement(xmlProperties, "number");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "number");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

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
