/*
 * Event asking to clear parameters from one data source under a remove option, with an optional
 * list of integers, tagged CONFIG_MULTI_SYNC. It writes dataSource, removeOption, then one
 * auxArray element per array value. Reading follows the same order and trims the input after each
 * scalar it finds, so the auxArray search sees only what follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ConfigSyncClearParametersFromSourceEvent extends BaseMessage
{
    /**
    * from which data source it should be cleared
    */
    public int m_nDataSource;
    /**
    * Remove option
    */
    public int m_nRemoveOption;
    /**
     * Each value is written as its own auxArray element, in array order, and a null array writes
     * none. With no auxArray elements in the input, reading leaves this field unchanged.
     */
    public int[] m_nAuxArray;

    public ConfigSyncClearParametersFromSourceEvent()
    {
        super();

        // -1 stands for not set; if the caller leaves it, it is written as "-1".
        this.m_nDataSource = -1;
        this.m_nRemoveOption = -1;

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
        writer.WriteElementString("dataSource",Integer.toString(this.m_nDataSource));
        writer.WriteElementString("removeOption",Integer.toString(this.m_nRemoveOption));
        if (this.m_nAuxArray != null)
        {
            for (int m_nAuxArray : this.m_nAuxArray)
            {
                writer.WriteElementString("auxArray", Integer.toString(m_nAuxArray));
            }
        }
    }

    /**
    * Deserialize the properties of this instance from XML
    */
    @Override
    public void DeserializeProperties(String input)
    {
        int elemIdx = 0;
        this.m_nDataSource = this.GetElementAsInt(input, "dataSource");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElement(input, "dataSource");
            if (elemIdx != -1)
            {
                input = input.substring(elemIdx + 1);
            }
        }
        this.m_nRemoveOption = this.GetElementAsInt(input, "removeOption");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElement(input, "removeOption");
            if (elemIdx != -1)
            {
                input = input.substring(elemIdx + 1);
            }
        }
        String[] elems = this.GetElements(input, "auxArray");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElementsList(input, "auxArray", 0);
            if (elemIdx != -1)
            {
                String temp = input.substring(elemIdx + 1);
            }
            if (elems != null)
            {
                this.m_nAuxArray = new int[elems.length];
                for (int i = 0; i < elems.length; i++)
                {
                    // Integer.parseInt throws NumberFormatException on non-numeric text. Nothing
                    // here catches it, so one bad auxArray value fails the whole deserialization.
                    this.m_nAuxArray[i] = Integer.parseInt(elems[i]);
                }
            }
        }
    }
}
