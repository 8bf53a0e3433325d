/*
 * Holds two optional nested objects and converts them to and from XML text. Each is written inside
 * its own wrapper element only when non-null, with the content produced by the nested object's
 * SerializeProperties. Reading takes oneTouchButton first and then busyIndicator from the text
 * left after it. A nested object is built only when its wrapper was found with non-empty content.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * This class holds the one-touch button and busy indicator contact categories of the favorites.
 */
public class FavoriteSystemNumber  extends XMLObject 
{
     public  OneTouchButton m_OneTouchButton;
     public  BusyIndicator  m_BusyIndicator;
     
    /**
    * {@inheritDoc}
    */
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        if (m_OneTouchButton != null)
        {
            writer.WriteStartElement("oneTouchButton");
            m_OneTouchButton.SerializeProperties(writer);
            writer.WriteEndElement();
        }

        if (m_BusyIndicator != null)
        {
            writer.WriteStartElement("busyIndicator");
            m_BusyIndicator.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    @Override
    public void DeserializeProperties(String data)
    {
        int indexEnd;
        
        String OneTouchButtonString = GetElement(data, "oneTouchButton");
        if(mLastElementFound)
        {            
            indexEnd = this.FindLastIndexOfElement(data, "oneTouchButton");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }   
            
            // An empty wrapper creates nothing, so the field keeps its earlier value (null on a
            // fresh object) and the next serialize omits the element.
            if (!OneTouchButtonString.equals(""))
            {                
                m_OneTouchButton = new OneTouchButton();
                m_OneTouchButton.DeserializeProperties(OneTouchButtonString);                
            }       
        }
        
        // Searched in the text left after the oneTouchButton wrapper, so busyIndicator must come
        // second in the input.
        String BusyIndicatorString = GetElement(data, "busyIndicator");
        if(mLastElementFound)
        {            
            indexEnd = this.FindLastIndexOfElement(data, "busyIndicator");
            if(indexEnd != -1)
            {
                data = data.substring(indexEnd+1);
            }       
            
            if (!BusyIndicatorString.equals(""))
            {                
                m_BusyIndicator = new BusyIndicator();
                m_BusyIndicator.DeserializeProperties(BusyIndicatorString);                
            }     
        }    
    }
}
