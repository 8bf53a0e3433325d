/*
 * Network-category event whose single string is written as the status element and read back with
 * GetElement.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

//
// StartupStatusEvent Class
//
// Event message carrying the startup status.
//
public class StartupStatusEvent extends BaseMessage
{
    public String m_sStatus;

    public StartupStatusEvent()
    {
        mCategory = MessageCategory.NETWORK;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("status", m_sStatus);
    }

    @Override
    public void DeserializeProperties(String xdoc)
    {
        // The string comes straight from GetElement, so whatever it returns for a missing status
        // element replaces any earlier value.
        m_sStatus = GetElement(xdoc, "status");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "status");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
    }
}
