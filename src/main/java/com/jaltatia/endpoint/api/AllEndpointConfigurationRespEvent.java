/*
 * PPM-category response carrying one configuration string and an isFromCache flag, written as two
 * elements and read back in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AllEndpointConfigurationRespEvent extends BaseMessage {

    /**
     * Written as-is with no presence flag, so reading replaces it with whatever GetElement
     * returns, even when the element is absent.
     */
    public String m_sAllEndpointConfigInfo ;
    public boolean m_bIsFromCache = false;

    public AllEndpointConfigurationRespEvent() {
        super();
        mCategory = MessageCategory.PPM;
    }


    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("allEndpointConfigInfo", m_sAllEndpointConfigInfo);

        writer.WriteElementString("isFromCache", Boolean.toString(m_bIsFromCache));

    }

    @Override
    public void DeserializeProperties(String xmlProperties)
    {
        m_sAllEndpointConfigInfo = GetElement(xmlProperties, "allEndpointConfigInfo");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "allEndpointConfigInfo");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        // Searched only in the text left after allEndpointConfigInfo was found, so isFromCache
        // must follow it, as SerializeProperties writes it.
        m_bIsFromCache = this.GetElementAsBool(xmlProperties, "isFromCache");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "isFromCache");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }
    }
}
