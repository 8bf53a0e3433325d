/*
 * Request for part of a debug log in the CONFIGURATION category: a log file name plus an optional
 * start and count. Each optional integer has a Specified flag that decides whether
 * SerializeProperties writes it. DeserializeProperties sets each flag from whether its element was
 * found. Elements are read in the order logFile, start, count, and each search runs on the input
 * cut past the element before it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class GetDebugLogRequest extends BaseRequest
{
    public GetDebugLogRequest()
    {
        mCategory = MessageCategory.CONFIGURATION;
        m_nStart = -1;
        m_bStartSpecified = false;
        m_nCount = -1;
        // Until a caller sets the Specified flags, only logFile goes out, and start and count keep
        // -1.
        m_bCountSpecified = false;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        // logFile is written on every call, unlike start and count, which depend on their flags.
        writer.WriteElementString("logFile", m_sLogFile);
        if(m_bStartSpecified != false)
        {
            writer.WriteElementString("start", Integer.toString(m_nStart));
        }
        if(m_bCountSpecified != false)
        {
            writer.WriteElementString("count", Integer.toString(m_nCount));
        }
    }

    public void DeserializeProperties(String strXml)
    {
        m_sLogFile = GetElement(strXml, "logFile");
        if(mLastElementFound != false)
        {
            int posLogFile = FindLastIndexOfElement(strXml, "logFile");
            if(posLogFile != -1)
            {
                posLogFile = posLogFile + 1;
                strXml = strXml.substring(posLogFile);
            }
        }

        m_nStart = GetElementAsInt(strXml, "start");
        if(mLastElementFound != false)
        {
            int posStart = FindLastIndexOfElement(strXml, "start");
            if(posStart != -1)
            {
                posStart = posStart + 1;
                strXml = strXml.substring(posStart);
            }
        }
        // Copying the flag straight after the start lookup records its presence. For example,
        // input with only logFile and count leaves m_bStartSpecified false and m_nCount read, with
        // m_bCountSpecified true.
        m_bStartSpecified = mLastElementFound;

        m_nCount = GetElementAsInt(strXml, "count");
        if(mLastElementFound != false)
        {
            int posCount = FindLastIndexOfElement(strXml, "count");
            if(posCount != -1)
            {
                posCount = posCount + 1;
                strXml = strXml.substring(posCount);
            }
        }
        // Must be read before any other lookup runs, since the next lookup would overwrite
        // mLastElementFound.
        m_bCountSpecified = mLastElementFound;
    }

    public String m_sLogFile;

    public int m_nStart;

    public boolean m_bStartSpecified;

    public int m_nCount;

    public boolean m_bCountSpecified;
}
