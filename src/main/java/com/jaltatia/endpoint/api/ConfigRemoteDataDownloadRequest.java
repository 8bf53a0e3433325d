/*
 * Request for remote configuration data of the listed types, with a reload flag, tagged
 * CONFIGURATION_PLATFORM. Serializing writes isReload, then one type element per non-null type
 * string. Deserializing reads them back in that order, cutting the input past isReload before it
 * collects the types.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConfigRemoteDataDownloadRequest extends BaseRequest
{
     /**
     * Reload flag, default false
     */
     public boolean m_bIsReload;
     /**
     * Data types to download
     */
     public String[] m_sType;

    public ConfigRemoteDataDownloadRequest()
    {
        super();

        // Explicit default, so a request built without setting the flag serializes isReload as
        // false.
        this.m_bIsReload = false;
        this.mCategory = MessageCategory.CONFIGURATION_PLATFORM;
    }

    /**
    * Serializes the properties of this instance to XML
    *
    * @param writer
    * BTW, The XmlWriter
    */
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        // Boolean.toString yields the text "true" or "false".
        writer.WriteElementString("isReload", Boolean.toString(this.m_bIsReload));
        if (this.m_sType != null)
        {
            for (String m_sType : this.m_sType)
            {
                // Null type strings are skipped, so they are absent after a round trip.
                if (m_sType != null)
                {
                    writer.WriteElementString("type", m_sType);
                }
            }
        }
    }

    /**
    * Deserialize the properties of this instance from XML
    *
    * @param input
    * The XML passed in from the Handler
    */
    @Override
    public void DeserializeProperties(String input)
    {
        int elemIdx = 0;
        this.m_bIsReload = this.GetElementAsBool(input, "isReload");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElement(input, "isReload");
            if (elemIdx != -1)
            {
                input = input.substring(elemIdx + 1);
            }
        }
        String[] elems = this.GetElements(input, "type");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElementsList(input, "type", 0);
            if (elemIdx != -1)
            {
                String temp = input.substring(elemIdx + 1);
            }
            if (elems != null)
            {
                // Each type element's text is copied as it is. If no type element is found,
                // m_sType keeps its previous value.
                this.m_sType = new String[elems.length];
                for (int i = 0; i < elems.length; i++)
                {
                    this.m_sType[i] = elems[i];
                }
            }
        }
    }
}
