/*
 * Response to a configuration get, carrying a checksum, the returned parameters as ParameterSync
 * entries, integer failure codes and the nonDefaultOnly flag, tagged CONFIG_MULTI_SYNC. Fields are
 * written as checkSum, data, failureInfo, then nonDefaultOnly, and read back in that order. After
 * each field or list is found, the input is cut past it, so each later search runs only over the
 * text that follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConfigSyncGetResponse extends BaseResponse
{
    public String m_sCheckSum;
    /**
     * Null entries are skipped when writing, so the list read back can be shorter than the one
     * written.
     */
    public ParameterSync[] m_Data;
    /**
    * Failure codes
    */
    public int[] m_nFailureInfo;
    /**
    * Only non-default values
    * Default false
    */
    public boolean m_bNonDefaultOnly;

    public ConfigSyncGetResponse()
    {
        super();

        // Explicit default, so nonDefaultOnly is written as "false" unless it is set.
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
        writer.WriteElementString("checkSum", this.m_sCheckSum);
        if (this.m_Data != null)
        {
            for (ParameterSync m_Data : this.m_Data)
            {
                if (m_Data != null)
                {
                    writer.WriteStartElement("data");
                    m_Data.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
        if (this.m_nFailureInfo != null)
        {
            // Each code becomes its own failureInfo element, and a null array writes none.
            for (int m_nFailureInfo : this.m_nFailureInfo)
            {
                writer.WriteElementString("failureInfo", Integer.toString(m_nFailureInfo));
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
        this.m_sCheckSum = this.GetElement(input, "checkSum");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElement(input, "checkSum");
            if (elemIdx != -1)
            {
                input = input.substring(elemIdx + 1);
            }
        }
        String[] elems = this.GetElements(input, "data");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElementsList(input, "data", 0);
            if (elemIdx != -1)
            {
                // This cut means the failureInfo and nonDefaultOnly searches start from the text
                // after the returned index, not from the start of the input.
                input = input.substring(elemIdx + 1);
            }
            if (elems != null)
            {
                this.m_Data = new ParameterSync[elems.length];
                for (int i = 0; i < elems.length; i++)
                {
                    this.m_Data[i] = new ParameterSync();
                    this.m_Data[i].DeserializeProperties(elems[i]);
                }
            }
        }
        // elems is reused for the failure codes. If the list is absent, m_nFailureInfo stays as it
        // was, which is null for a new response.
        elems = this.GetElements(input, "failureInfo");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElementsList(input, "failureInfo", 0);
            if (elemIdx != -1)
            {
                input = input.substring(elemIdx + 1);
            }
            if (elems != null)
            {
                this.m_nFailureInfo = new int[elems.length];
                for (int i = 0; i < elems.length; i++)
                {
                    // A non-numeric code makes Integer.parseInt throw NumberFormatException, which
                    // propagates out of this method.
                    this.m_nFailureInfo[i] = Integer.parseInt(elems[i]);
                }
            }
        }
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
