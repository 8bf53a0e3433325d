/*
 * Application-category event carrying a numeric line id, exchanged as a single lineId element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ActivateLineEvent extends BaseMessage
{
    /**
     * Line identifier.
     */
    public int m_nLineId = -1;

    public ActivateLineEvent()
    {
        mCategory = MessageCategory.APPLICATION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // The default -1 is sent as it is when no line id has been set, so receivers see the text
        // -1.
        xmlWriter.WriteElementString("lineId", Integer.toString(m_nLineId));
    }
        
    @Override
    public void DeserializeProperties(String sXml)
    {
        this.m_nLineId = GetElementAsInt(sXml, "lineId");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "lineId");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

    }
}
