/*
 * Request carrying a parameter id and a timestamp in the multi-sync configuration category.
 * Serialization always writes both elements, the timestamp with milliseconds and a numeric zone
 * offset. Deserialization reads parameterId first and cuts the text past it, so timeStamp is
 * looked for only after parameterId.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RestoreParameterDefaultsRequest extends BaseRequest {
    /**
     * Stays -1 unless set or parsed, and -1 is still sent, since parameterId is written
     * unconditionally.
     */
    public int m_nParameterId = -1;
    public Date m_TimeStamp;

    public RestoreParameterDefaultsRequest()
    {
        mCategory = MessageCategory.CONFIG_MULTI_SYNC;
    }

    public void SerializeProperties(XmlTextWriter textWriter) {
        textWriter.WriteElementString("parameterId", Integer.toString(m_nParameterId));

        // Formatting needs a non-null m_TimeStamp; the pattern here must match the one used when
        // parsing, or round trips fail.
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String dtString = dt.format(m_TimeStamp);
        textWriter.WriteElementString("timeStamp", dtString);
    }

    public void DeserializeProperties(String xml) {
        m_nParameterId = GetElementAsInt(xml, "parameterId");
        if(mLastElementFound)
        {
            int idx = FindLastIndexOfElement(xml, "parameterId");
            if (idx != -1)
            {
                idx++; //advance to end of element tag
                xml = xml.substring(idx);
            }
        }

        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        try
        {
            String el =  GetElement(xml, "timeStamp");
            // A malformed timestamp raises ParseException, which the catch ignores, so m_TimeStamp
            // keeps its earlier value.
            m_TimeStamp = dt.parse(el);
            if(mLastElementFound)
            {
                int idx = FindLastIndexOfElement(xml, "timeStamp");
                if (idx != -1)
                {
                    idx++; //advance to end of element tag
                    xml = xml.substring(idx);
                }
            }
        }
        catch(ParseException exp)
        {
            //do nothing for now
        }
    }
}
