/*
 * Message carrying a checksum and a list of changed parameters, each a ParameterSync, tagged with
 * the CONFIG_MULTI_SYNC category. Serializing writes checkSum first and then one data element per
 * entry. Deserializing reads in the same order, trimming the input past each field it finds so
 * that later lookups search only the remaining text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConfigChangeEvent extends BaseMessage
{
    /**
    * Check sum
    */
    public String m_sCheckSum;
    /**
    * Contains updated data
    */
    public ParameterSync[] m_Data;

    public ConfigChangeEvent()
    {
        super();
        // Assigned after super(), so this category replaces whatever the base constructor sets.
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
                // Null entries are skipped, so an array with nulls reads back shorter: three
                // entries with one null produce two data elements.
                if (m_Data != null)
                {
                    writer.WriteStartElement("data");
                    m_Data.SerializeProperties(writer);
                    writer.WriteEndElement();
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
        this.m_sCheckSum = this.GetElement(input, "checkSum");
        // mLastElementFound reports whether the lookup just made found its element; the input is
        // trimmed only when it did.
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
                String temp = input.substring(elemIdx + 1);
            }
            if (elems != null)
            {
                // Builds one ParameterSync per data element, each filled from its own element
                // text. When no data element is found, m_Data keeps its prior value.
                this.m_Data = new ParameterSync[elems.length];
                for (int i = 0; i < elems.length; i++)
                {
                    this.m_Data[i] = new ParameterSync();
                    this.m_Data[i].DeserializeProperties(elems[i]);
                }
            }
        }
    }
}
