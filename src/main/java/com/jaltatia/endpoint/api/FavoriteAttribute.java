/*
 * Maps a name/value pair to and from XML text through the XMLObject hooks. SerializeProperties
 * always writes the name and writes the value only when m_bValueSpecified is set.
 * DeserializeProperties reads the name and then the value, and sets that flag from
 * mLastElementFound after the value lookup, so an attribute read without a value is written back
 * without one.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This class is a representation of a favorite attribute.
 */
public class FavoriteAttribute extends XMLObject
{
    /**
     * Name of the favorite attribute.
     */
    public String      m_sName;
    /**
     * Value of the favorite attribute.
     */
    public String      m_sValue;

    /**
     * This boolean indicates whether 'value' is specified.
     */
    public boolean     m_bValueSpecified = false;

    /**
     * {@inheritDoc}
     */
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("name", m_sName);
        
        if (m_bValueSpecified)
        {
            writer.WriteElementString("value", m_sValue);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void DeserializeProperties(String data)
    {
        int indexEnd;

        m_sName           = GetElement(data, "name");
        
        if (mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "name");

            if (indexEnd != -1)
            {
                // Cutting data past the name element means the value lookup searches only the text
                // that follows it.
                data = data.substring(indexEnd + 1);
            }
        }

        m_sValue = GetElement(data, "value");

        if (mLastElementFound)
        {
            indexEnd = this.FindLastIndexOfElement(data, "value");

            if (indexEnd != -1)
            {
                data = data.substring(indexEnd + 1);
            }
        }

        m_bValueSpecified = mLastElementFound;
    }
}
