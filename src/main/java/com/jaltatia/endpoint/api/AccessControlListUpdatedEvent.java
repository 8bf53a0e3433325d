/*
 * Configuration-category event that wraps one AccessControlSettings object inside a data element.
 * Writing hands the inner content to AccessControlSettings.SerializeProperties, and reading
 * extracts the data element's text and passes it to a new AccessControlSettings for parsing.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AccessControlListUpdatedEvent extends BaseMessage
{
    /**
     * Access control data.<br/>Type: AccessControlSettings
     */
    public AccessControlSettings m_Data;

    public AccessControlListUpdatedEvent()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // With m_Data null, no data element is written at all.
        if (m_Data != null)
        {
            xmlWriter.WriteStartElement("data");                                    
            m_Data.SerializeProperties(xmlWriter);
            xmlWriter.WriteEndElement();                    
        }
    }
        
    @Override
    public void DeserializeProperties(String sXml)
    {
        String sValue;
        sValue = GetElement(sXml, "data");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "data");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
            // An empty data element leaves m_Data unset instead of creating empty settings.
            if (!sValue.equals(""))
            {
                this.m_Data = new AccessControlSettings();
                this.m_Data.DeserializeProperties(sValue);
            }                
        }

    }
}
