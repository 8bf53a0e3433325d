/*
 * Screen description made of an id, several text lines, a top-line timeout and an optional menu
 * and list, serialized as flat elements followed by the two nested ones. DeserializeProperties
 * reads the fields in the same order SerializeProperties writes them, cutting the input after each
 * element found so every later lookup starts past it. The nested menu and list are each built by
 * passing their element's inner text to the DeserializeProperties of a new ScreenMenu or
 * ScreenList.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ApplicationScreen extends XMLObject
{

    public String m_sId;

    public String m_sTopLine;

    /**
     * Starts at -1; reading assigns the GetElementAsInt result even when topLineTimeout is
     * missing.
     */
    public int m_nTopLineTimeout = -1;

    public String m_sTitle;
    
    public String m_sSubTitle;
			
    public String m_sInfoTitle;	

    public String m_sPrompt;
			
    /**
     * Optional: left out of the XML when null, and replaced on read only when a non-empty
     * menuDisplay element is found, so an absent element keeps any earlier menu.
     */
    public ScreenMenu m_MenuDisplay;
					
    /**
     * Follows the same rules as the menu: written only when set, and rebuilt on read only from a
     * non-empty listDisplay element.
     */
    public ScreenList m_ListDisplay;

    @Override
    public void SerializeProperties(XmlTextWriter writer) 
    {

        writer.WriteElementString("id", m_sId);
			
        writer.WriteElementString("topLine", m_sTopLine);
        
        writer.WriteElementString("topLineTimeout", Integer.toString(m_nTopLineTimeout));

        writer.WriteElementString("title", m_sTitle);

        writer.WriteElementString("subTitle", m_sSubTitle);

        writer.WriteElementString("infoTitle", m_sInfoTitle);

        writer.WriteElementString("prompt", m_sPrompt);

        // The nested object writes its own child elements between the start and end tags, so the
        // menu's fields end up inside menuDisplay.
        if ( m_MenuDisplay != null)
        {
            writer.WriteStartElement("menuDisplay");
            m_MenuDisplay.SerializeProperties(writer);
            writer.WriteEndElement();
        }

        if ( m_ListDisplay != null)
        {
            writer.WriteStartElement("listDisplay");
            m_ListDisplay.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }


    @Override
    public void DeserializeProperties(String xmlProperties) 
    {

        // Each lookup below searches only what earlier successful lookups left. Reordering these
        // reads against the write order can make a lookup miss an element that was already cut
        // away.
        m_sId = GetElement(xmlProperties, "id");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "id");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        m_sTopLine = GetElement(xmlProperties, "topLine");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "topLine");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        m_nTopLineTimeout = GetElementAsInt(xmlProperties, "topLineTimeout");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "topLineTimeout");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        m_sTitle = GetElement(xmlProperties, "title");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "title");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        m_sSubTitle = GetElement(xmlProperties, "subTitle");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "subTitle");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        m_sInfoTitle = GetElement(xmlProperties, "infoTitle");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "infoTitle");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        m_sPrompt = GetElement(xmlProperties, "prompt");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "prompt");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
        }

        String m_MenuDisplayString = GetElement(xmlProperties, "menuDisplay");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "menuDisplay");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
            // Found but empty text leaves m_MenuDisplay unchanged instead of creating a ScreenMenu
            // with nothing to parse.
            if(!m_MenuDisplayString.equals(""))
            {
                m_MenuDisplay = new ScreenMenu();
                m_MenuDisplay.DeserializeProperties(m_MenuDisplayString);
            }
        }

        String m_ListDisplayString = GetElement(xmlProperties, "listDisplay");
        if (mLastElementFound==true)
        {
            int lastIndexOfElement = FindLastIndexOfElement(xmlProperties, "listDisplay");
            if( lastIndexOfElement != -1)xmlProperties = xmlProperties.substring(lastIndexOfElement + 1);
            if(!m_ListDisplayString.equals(""))
            {
                m_ListDisplay = new ScreenList();
                m_ListDisplay.DeserializeProperties(m_ListDisplayString);
            }
        }
    }

}
