/*
 * Defines an AADS-category event that carries a numeric download status and a notification text,
 * written as status and then notification. DeserializeProperties reads them in that same order.
 * After each element it finds, it cuts the input just past that element's last index, so the next
 * lookup searches only what follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AADSConfigDownloadStatusEvent extends BaseMessage
{
    /**
     * Configuration download status.
     */
    public int m_nStatus = -1;

    /**
     * Event status notification string.
     */
    public String m_sNotification;

    public AADSConfigDownloadStatusEvent()
    {
        mCategory = MessageCategory.AADS;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // The write order here must match the read order in DeserializeProperties, because each
        // read narrows the string it searches.
        xmlWriter.WriteElementString("status", Integer.toString(m_nStatus));                    
        xmlWriter.WriteElementString("notification", m_sNotification);
    }
        
    @Override
    public void DeserializeProperties(String sXml)
    {
        this.m_nStatus = GetElementAsInt(sXml, "status");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "status");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

        this.m_sNotification = GetElement(sXml, "notification");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "notification");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

    }
}
