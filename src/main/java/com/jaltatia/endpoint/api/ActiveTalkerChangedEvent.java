/*
 * Media-category event reporting which sources are the active talkers for a connection and
 * session. It writes connectionId, sessionId and then one sourceIds element per non-null source
 * id, and reads them back in that order. When reading, it trims the XML past each scalar it finds
 * before collecting the repeated sourceIds values into a new array.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ActiveTalkerChangedEvent extends BaseMessage
{
    /**
     * Session identifier on which an operation will be performed.
     */
    public int m_nConnectionId = -1;

    /**
     * Session identifier.
     */
    public int m_nSessionId = -1;

    /**
     * List of IDs of the active talker sources.<br/>Type: array of string
     */
    public String[] m_sSourceIds;

    public ActiveTalkerChangedEvent()
    {
        mCategory = MessageCategory.MEDIA;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        xmlWriter.WriteElementString("sessionId", Integer.toString(m_nSessionId));                    
        if(m_sSourceIds != null)
        {
            // Each id becomes its own sourceIds element, so ids {"a", null, "b"} produce two
            // elements and read back as a two-element array.
            for (String property : m_sSourceIds) 
            {
                if(property != null)
                {
                    xmlWriter.WriteElementString("sourceIds", property);
                }
            }
        }
    }
        
    @Override
    public void DeserializeProperties(String sXml)
    {
        this.m_nConnectionId = GetElementAsInt(sXml, "connectionId");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "connectionId");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }
        // sessionId is searched for in the text left after connectionId, so the two fields must
        // stay in the same order as in SerializeProperties.
        this.m_nSessionId = GetElementAsInt(sXml, "sessionId");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "sessionId");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

        String[] objects = GetElements(sXml, "sourceIds");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElementsList(sXml, "sourceIds", 0);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
            if (objects != null)
            {
                // The values are copied straight from the GetElements result. If nothing is found,
                // the field keeps its earlier value, which is null on a new event.
                this.m_sSourceIds = new String[objects.length];
                for (int i = 0; i < objects.length; i++)
                {
                    this.m_sSourceIds[i] = objects[i];
                }
            }            
        }

    }
}
