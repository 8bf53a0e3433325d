/*
 * Agent-category event carrying optional view and queue statistics plus two flags, FullState and
 * UserInvoked. Each statistics object is written inside its own element through its
 * SerializeProperties, and is rebuilt on reading by deserializing that element's inner text into a
 * new instance. Reading follows the write order: after each found element, the input is cut past
 * the index FindLastIndexOfElement returns, so the next lookup sees only later text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The Class AgentCCStatsEvent.
 */
public class AgentCCStatsEvent extends BaseMessage
{
    /**
     * Instantantiates a new agentCCStatsEvent object.
     */
    public AgentCCStatsEvent() 
    {
        super(); 
        mCategory = MessageCategory.AGENT;
    } 

    public AgentVuStatsInfo m_AgentVuStatsInfo = null;
    
    public AgentQStatsInfo m_AgentQStatsInfo = null;
    
    public boolean m_bFullState = false;

    public boolean m_bUserInvoked = false;
    

    
    @Override
    public void SerializeProperties(XmlTextWriter xtw)
    {
        // Null statistics objects are omitted entirely, while both flags below are always written
        // as "true" or "false" text.
        if (m_AgentVuStatsInfo != null)
        {
            xtw.WriteStartElement("AgentVuStatsInfo");
            m_AgentVuStatsInfo.SerializeProperties(xtw);
            xtw.WriteEndElement();
        }
        if (m_AgentQStatsInfo != null)
        {
            xtw.WriteStartElement("AgentQStatsInfo");
            m_AgentQStatsInfo.SerializeProperties(xtw);
            xtw.WriteEndElement();
        }
    xtw.WriteElementString("FullState", Boolean.toString(m_bFullState));
    xtw.WriteElementString("UserInvoked", Boolean.toString(m_bUserInvoked));
}
@Override
public void DeserializeProperties(String sXmlProperties)
{       
    String sInnerXml = GetElement(sXmlProperties, "AgentVuStatsInfo");
    if(mLastElementFound)
    {
        int nIndex = FindLastIndexOfElement(sXmlProperties, "AgentVuStatsInfo");
        if(nIndex != -1)
        {
            sXmlProperties = sXmlProperties.substring(nIndex + 1);
        }
            // An element that is present but empty leaves the field null instead of creating an
            // empty AgentVuStatsInfo; AgentQStatsInfo below follows the same rule.
            if (!sInnerXml.equals(""))
            {
                m_AgentVuStatsInfo = new AgentVuStatsInfo();
                m_AgentVuStatsInfo.DeserializeProperties(sInnerXml);
            }
    }
    sInnerXml = GetElement(sXmlProperties, "AgentQStatsInfo");
    if(mLastElementFound)
    {
        int nIndex = FindLastIndexOfElement(sXmlProperties, "AgentQStatsInfo");
        if(nIndex != -1)
        {
            sXmlProperties = sXmlProperties.substring(nIndex + 1);
        }
            if (!sInnerXml.equals(""))
            {
                m_AgentQStatsInfo = new AgentQStatsInfo();
                m_AgentQStatsInfo.DeserializeProperties(sInnerXml);
            }
    }
    // Both flags are assigned whether or not their elements exist; the found flag is used only to
    // advance the input.
    m_bFullState = GetElementAsBool(sXmlProperties, "FullState");
    if(mLastElementFound)
    {
        int nIndex = FindLastIndexOfElement(sXmlProperties, "FullState");
        if(nIndex != -1)
        {
            sXmlProperties = sXmlProperties.substring(nIndex + 1);
        }
    }
    m_bUserInvoked = GetElementAsBool(sXmlProperties, "UserInvoked");
    if(mLastElementFound)
    {
        int nIndex = FindLastIndexOfElement(sXmlProperties, "UserInvoked");
        if(nIndex != -1)
        {
            sXmlProperties = sXmlProperties.substring(nIndex + 1);
        }
    }
}
}
