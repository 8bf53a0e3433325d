/*
 * Carries a list of user alerts and one boolean and turns them to and from XML elements.
 * SerializeProperties writes each alert inside its own alerts element, then the boolean.
 * DeserializeProperties reads them back in that order, cutting the input after each element it
 * finds so that later lookups search only the remaining text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AlertSettings extends XMLObject{

    /**
     * May hold null entries, which are skipped on write, so {a, null, b} goes out as two alerts
     * elements and comes back as a two-entry array.
     */
    public UserAlert[] m_Alerts;    
    /** 
     Whether an incoming call may be answered with the Enter key.
    */
    public boolean m_bAllowEnterToAnswerIncomingCall = false;


    @Override
    public void SerializeProperties(XmlTextWriter writer) 
    {

        if ( m_Alerts != null )
        {
            for( int counter=0; counter<m_Alerts.length; counter++)
            {
                if ( m_Alerts[counter] != null )
                {
                    writer.WriteStartElement("alerts");
                    m_Alerts[counter].SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
        writer.WriteElementString("allowEnterToAnswerIncomingCall", Boolean.toString(m_bAllowEnterToAnswerIncomingCall));
    }

    @Override
    public void DeserializeProperties(String xmlProperties) 
    {
        String results[] = GetElements(xmlProperties, "alerts");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElementsList(xmlProperties, "alerts", 0);
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
            if ( results != null )
            {
                // A fresh array replaces any earlier one, sized to the number of alerts strings
                // returned; when no alerts element is found, the previous array stays.
                m_Alerts = new UserAlert[results.length];
                for( int i=0; i<results.length; i++)
                {
                    m_Alerts[i] = new UserAlert();
                    m_Alerts[i].DeserializeProperties(results[i]);

                }
            }
        }

        m_bAllowEnterToAnswerIncomingCall = GetElementAsBool(xmlProperties, "allowEnterToAnswerIncomingCall");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "allowEnterToAnswerIncomingCall");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }
    }

}
