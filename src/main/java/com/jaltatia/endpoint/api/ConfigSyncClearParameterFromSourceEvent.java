/*
 * Event naming one parameter to clear from one data source, with a time stamp, tagged
 * CONFIG_MULTI_SYNC. Fields are written as parameterId, dataSource and timeStamp. They are read
 * back in the same order, because each successful lookup drops the text before the next lookup.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConfigSyncClearParameterFromSourceEvent extends BaseMessage
{
    /**
    * which parameter should be cleared
    */
    public int m_nParameterId;
    /**
    * from which data source it should be cleared
    */
    public int m_nDataSource;
    /**
    * Time stamp
    */
    public Date m_TimeStamp;

    public ConfigSyncClearParameterFromSourceEvent()
    {
        super();

        // -1 marks an id or source not yet set; if left unchanged, each is written as "-1".
        this.m_nParameterId = -1;
        this.m_nDataSource = -1;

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
        writer.WriteElementString("parameterId",Integer.toString(this.m_nParameterId));
        writer.WriteElementString("dataSource",Integer.toString(this.m_nDataSource));
        // The pattern gives date and time to milliseconds, plus the zone as a signed four-digit
        // offset such as +0100, and reading uses the same pattern. A new formatter is built on
        // each call, so no SimpleDateFormat, which is not thread-safe, is shared between calls.
        SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // m_TimeStamp has no default, so it must hold a value before serializing.
        String sTimeStamp = datetimeFormat.format(this.m_TimeStamp);
        writer.WriteElementString("timeStamp", sTimeStamp);
    }

    /**
    * Deserialize the properties of this instance from XML
    */
    @Override
    public void DeserializeProperties(String input)
    {
        int elemIdx = 0;
        this.m_nParameterId = this.GetElementAsInt(input, "parameterId");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElement(input, "parameterId");
            if (elemIdx != -1)
            {
                input = input.substring(elemIdx + 1);
            }
        }
        this.m_nDataSource = this.GetElementAsInt(input, "dataSource");
        if (this.mLastElementFound)
        {
            elemIdx = this.FindLastIndexOfElement(input, "dataSource");
            if (elemIdx != -1)
            {
                input = input.substring(elemIdx + 1);
            }
        }
        SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // A time stamp that fails to parse is ignored by the empty catch. m_TimeStamp then keeps
        // its previous value, which is null for a fresh event, and the two integer fields keep
        // what was read.
        try
        {
            this.m_TimeStamp = datetimeFormat.parse(this.GetElement(input, "timeStamp"));
            if (this.mLastElementFound)
            {
                elemIdx = this.FindLastIndexOfElement(input, "timeStamp");
                if (elemIdx != -1)
                {
                    String temp = input.substring(elemIdx + 1);
                }
            }
        }
        catch (ParseException ex){}
    }
}
