/*
 * Request for configuration parameters by integer id, optionally limited to non-default values,
 * tagged CONFIG_MULTI_SYNC. Writing emits each id as a data element, then nonDefaultOnly. Reading
 * follows the same order, because it cuts the input past the data list before it looks for
 * nonDefaultOnly.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConfigSyncGetRequest extends BaseRequest
{
    /**
     * Integer values written one per data element; a null array writes none.
     */
    public int[] m_nData;
    /**
    * Only non-default values
    * Default false
    */
    public boolean m_bNonDefaultOnly;

    public ConfigSyncGetRequest()
    {
        super();

        // Explicit default, so an untouched request sends "false".
        this.m_bNonDefaultOnly = false;

        this.mCategory = MessageCategory.CONFIG_MULTI_SYNC;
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
        if (this.m_nData != null)
        {
            for (int m_nData : this.m_nData)
            {
                writer.WriteElementString("data", Integer.toString(m_nData));
            }
        }
        writer.WriteElementString("nonDefaultOnly", Boolean.toString(this.m_bNonDefaultOnly));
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
        String[] elems = this.GetElements(input, "data");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElementsList(input, "data", 0);
            if (elemIdx != -1)
            {
                input = input.substring(elemIdx + 1);
            }
            if (elems != null)
            {
                this.m_nData = new int[elems.length];
                for (int i = 0; i < elems.length; i++)
                {
                    // Integer.parseInt throws NumberFormatException on non-numeric text, and
                    // nothing here catches it.
                    this.m_nData[i] = Integer.parseInt(elems[i]);
                }
            }
        }
        // When data elements were found, this is searched only in the text after them; otherwise
        // it is searched in the whole input.
        this.m_bNonDefaultOnly = this.GetElementAsBool(input, "nonDefaultOnly");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElement(input, "nonDefaultOnly");
            if (elemIdx != -1)
            {
                input = input.substring(elemIdx + 1);
            }
        }
    }
}
