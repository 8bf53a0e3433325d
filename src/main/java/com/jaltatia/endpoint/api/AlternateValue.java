/*
 * Value object made of a data source number, a string value and a cached flag, written as three
 * elements and read back in the same order. Each read that finds its element trims the input past
 * it, so the read order must match the write order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AlternateValue extends XMLObject{

    /**
     * Holds -1 only until DeserializeProperties runs, which assigns the GetElementAsInt result
     * whether or not dataSource is present.
     */
    public int m_nDataSource = -1;

    public String m_sValue;

    public boolean m_bCached = false;

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {

        writer.WriteElementString("dataSource", Integer.toString(m_nDataSource));

        writer.WriteElementString("value", m_sValue);

        writer.WriteElementString("cached", Boolean.toString(m_bCached));

    }

    @Override
    public void DeserializeProperties(java.lang.String xmlProperties) {

        m_nDataSource = GetElementAsInt(xmlProperties, "dataSource");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "dataSource");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        m_sValue = GetElement(xmlProperties, "value");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "value");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        m_bCached = GetElementAsBool(xmlProperties, "cached");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "cached");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

    }
}
