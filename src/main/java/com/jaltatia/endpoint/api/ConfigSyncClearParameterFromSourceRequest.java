/*
 * Request naming one parameter to clear from one data source, with a time stamp, tagged
 * CONFIG_MULTI_SYNC. Its fields and XML layout match the event form: parameterId, dataSource, then
 * timeStamp. Reading follows that order, since the input is cut after each field found and later
 * lookups only see what remains.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConfigSyncClearParameterFromSourceRequest extends BaseRequest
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

    public ConfigSyncClearParameterFromSourceRequest()
    {
        super();

        // Both start at -1, meaning not set, and are serialized as "-1" if the caller never
        // assigns them.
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
        // Uses milliseconds and a numeric zone offset, such as -0500, and the reader must use the
        // same pattern to parse the text back. The formatter is local, so concurrent calls never
        // share one SimpleDateFormat, a class that is not thread-safe.
        SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // The constructor leaves m_TimeStamp null, so it needs to be assigned before this method
        // runs.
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
        // A ParseException from bad time stamp text is swallowed by the empty catch. m_TimeStamp
        // then stays at its prior value, null for a new request, while parameterId and dataSource
        // are already set.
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
