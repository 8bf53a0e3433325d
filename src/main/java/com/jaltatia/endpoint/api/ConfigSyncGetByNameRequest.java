package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Request for a single parameter identified by name.
 */
public class ConfigSyncGetByNameRequest extends BaseRequest
{
    /**
    * parameter name
    */
    public String m_sParameterName;

    public ConfigSyncGetByNameRequest()
    {
        super();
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
        writer.WriteElementString("parameterName", this.m_sParameterName);
    }

    /**
    * Deserialize the properties of this instance from XML
    */
    @Override
    public void DeserializeProperties(String input)
    {
        // m_sParameterName is assigned whatever GetElement returns, whether or not the element is
        // present.
        int elemIdx = 0;
        this.m_sParameterName = this.GetElement(input, "parameterName");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElement(input, "parameterName");
            if (elemIdx != -1)
            {
                input = input.substring(elemIdx + 1);
            }
        }
    }
}
