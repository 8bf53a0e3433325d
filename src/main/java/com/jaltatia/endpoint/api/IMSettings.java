/*
 * Holds IM settings: quick message texts, contact display options and an IM history switch.
 * SerializeProperties nests each non-null quick message as a message element inside
 * quickIMMessages, then writes the other two fields. DeserializeProperties reads the wrapper,
 * collects its message children, and then reads the remaining fields from the text after the
 * wrapper.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class IMSettings extends XMLObject
{
    /**
     * When this is null, no quickIMMessages element is written; null entries inside it are
     * skipped.
     */
    public String [] m_sQuickIMMessages;

    public String  m_sContactDisplayOptions;

    public boolean m_bEnableIMHistory;

    public IMSettings()
    {
        m_bEnableIMHistory = false;
    }
    
   //
    // serialization methods
    //
    
    @Override
    public void SerializeProperties(XmlTextWriter API_Writer)
    {
        if (m_sQuickIMMessages != null)
        {
            API_Writer.WriteStartElement("quickIMMessages");
            for (String sMessage: m_sQuickIMMessages)
                if (sMessage != null)
                    API_Writer.WriteElementString("message", sMessage);
            API_Writer.WriteEndElement();
        }
        API_Writer.WriteElementString("contactDisplayOptions", m_sContactDisplayOptions);
        API_Writer.WriteElementString("enableIMHistory", Boolean.toString(m_bEnableIMHistory));
    }
 
    //
    // deserialization methods
    //

    @Override
    public void DeserializeProperties(String xmlData)
    {
        String    strCurrent;
        String[]  strArray;
        int startIndex;
       
        // The wrapper's content is kept in strCurrent, and xmlData is trimmed past it, so
        // contactDisplayOptions and enableIMHistory are searched after the list.
        strCurrent = GetElement(xmlData,"quickIMMessages");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"quickIMMessages");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        // Message elements are matched only within the wrapper's content, and the array is
        // replaced only when some are found; for example, three message elements give a
        // three-entry copy of their texts.
        strArray = GetElements(strCurrent,"message");
        if (mLastElementFound)
        {
            if (strArray != null)
            {
                m_sQuickIMMessages = new String[strArray.length];
                for (int i=0; i<strArray.length; i++)
                    m_sQuickIMMessages[i] = strArray[i];
            }
        }
        m_sContactDisplayOptions = GetElement(xmlData,"contactDisplayOptions");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"contactDisplayOptions");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_bEnableIMHistory = GetElementAsBool(xmlData,"enableIMHistory");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"enableIMHistory");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
     }
}
