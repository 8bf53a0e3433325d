/*
 * Log-category request carrying one log line with its level, its category and a flag asking for a
 * timestamp. All four elements are written unconditionally, in the order logLevel, logCategory,
 * logMsg, addTimeStamp. DeserializeProperties reads them in that same order, cutting the XML after
 * each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SendLogMessageRequest extends BaseRequest
{
    /**
     * Starts at -1 until set; DeserializeProperties replaces it with the parsed logLevel value.
     */
    public int m_nLogLevel = -1; ///< message specific log level
    public int m_nLogCategory = -1; ///< category of the log message
    public String m_sLogMsg; ///< log message itself
    /**
     * Defaults to true, so a request built in code asks for a timestamp unless this is cleared.
     */
    public boolean m_bAddTimeStamp = true; ///< true if a timestamp needs to be added to the log message
    public SendLogMessageRequest()
    {
        mCategory = MessageCategory.LOG;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("logLevel", Integer.toString(m_nLogLevel));
        writer.WriteElementString("logCategory", Integer.toString(m_nLogCategory));
        writer.WriteElementString("logMsg", m_sLogMsg);
        writer.WriteElementString("addTimeStamp", Boolean.toString(m_bAddTimeStamp));
    }

    public void DeserializeProperties(String header_xml)
    {
        m_nLogLevel = GetElementAsInt(header_xml, "logLevel");
        if(mLastElementFound)
        {
            // Text up to this element is dropped, so the logCategory lookup cannot match anything
            // earlier. If logLevel was missing, the XML is left whole and the search starts from
            // the top.
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "logLevel");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        m_nLogCategory = GetElementAsInt(header_xml, "logCategory");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "logCategory");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        m_sLogMsg = GetElement(header_xml, "logMsg");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "logMsg");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
        m_bAddTimeStamp = GetElementAsBool(header_xml, "addTimeStamp");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "addTimeStamp");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
    }
}
