/*
 * Holds access control rules: a default policy, an access type, and lists of allowed and blocked
 * users. SerializeProperties writes defaultPolicy and accessType when they are set, then an
 * allowedUsers and a blockedUsers element, each wrapping one user element per non-null name.
 * DeserializeProperties reads the two enums in order, then takes each wrapper's content and
 * collects the user entries inside it. This keeps the two lists apart even though both use the
 * same user tag.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AccessControlSettings extends XMLObject
{
    /**
     * Default policy.
     */
    public AccessControlPolicyType m_eDefaultPolicy;

    /**
     * Access type of the list.
     */
    public AccessControlType m_eAccessType;

    /**
     * List of users allowed to perform a predefined access action on this endpoint.<br/>Type: array of string
     */
    public String[] m_sAllowedUsers;

    /**
     * List of users blocked from performing a predefined access action on this endpoint.<br/>Type: array of string
     */
    public String[] m_sBlockedUsers;

    public AccessControlSettings()
    {
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        if (m_eDefaultPolicy != null)                
        {
            xmlWriter.WriteElementString("defaultPolicy", m_eDefaultPolicy.toString());
        }
        if (m_eAccessType != null)                
        {
            xmlWriter.WriteElementString("accessType", m_eAccessType.toString());
        }
        // A null list writes no wrapper, while an empty array writes an empty wrapper element.
        if(m_sAllowedUsers != null)
        {
            xmlWriter.WriteStartElement("allowedUsers");
            for (String property : m_sAllowedUsers) 
            {
                if(property != null)
                {
                    xmlWriter.WriteElementString("user", property);
                }
            }
            xmlWriter.WriteEndElement();
        }
        if(m_sBlockedUsers != null)
        {
            xmlWriter.WriteStartElement("blockedUsers");
            for (String property : m_sBlockedUsers) 
            {
                if(property != null)
                {
                    xmlWriter.WriteElementString("user", property);
                }
            }
            xmlWriter.WriteEndElement();
        }
    }

    @Override
    public void DeserializeProperties(String sXml)
    {
        String sValue;
        sValue = GetElement(sXml, "defaultPolicy");
        if(this.mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "defaultPolicy");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
            this.m_eDefaultPolicy = AccessControlPolicyType.fromString(sValue);                
        }

        sValue = GetElement(sXml, "accessType");
        if(this.mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "accessType");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
            this.m_eAccessType = AccessControlType.fromString(sValue);                
        }


        // sBlock keeps the inner text of allowedUsers, so the following user lookup searches only
        // inside that block and not the blocked list.
        String sBlock = GetElement(sXml, "allowedUsers");
        if(this.mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "allowedUsers");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

        // The user lookup runs on sBlock, not sXml, and m_sAllowedUsers is replaced only when that
        // lookup reports a hit and returns an array.
        String[] objects = GetElements(sBlock, "user");
        if(this.mLastElementFound)
        {
            if (objects != null)
            {
                // Entries are copied one by one into a new array of the same length, so three user
                // fragments give a three-element list.
                this.m_sAllowedUsers = new String[objects.length];
                for (int i = 0; i < objects.length; i++)
                {
                    this.m_sAllowedUsers[i] = objects[i];
                }
            }            
        }

        // sXml was already trimmed past allowedUsers if that element was found, so this search
        // starts after the allowed list.
        sBlock = GetElement(sXml, "blockedUsers");
        if(this.mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "blockedUsers");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

        objects = GetElements(sBlock, "user");
        if(this.mLastElementFound)
        {
            if (objects != null)
            {
                this.m_sBlockedUsers = new String[objects.length];
                for (int i = 0; i < objects.length; i++)
                {
                    this.m_sBlockedUsers[i] = objects[i];
                }
            }            
        }

    }
}
