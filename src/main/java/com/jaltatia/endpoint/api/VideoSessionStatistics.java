/*
 * Holds video session statistics: an optional nested media statistics object plus frame rate,
 * resolution width and resolution height, converted to and from XML. The nested object is written
 * inside a mediaStatistics element only when non-null, while the three integers are always
 * written. Deserialization reads them back in that same order, trimming the content after each
 * match so later lookups start past it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VideoSessionStatistics extends XMLObject {
    

    /**
     * Null until set, or until a non-empty mediaStatistics element is read.
     */
    public MediaSessionStatistics m_MediaStatistics;
    
    /**
     * The three integers default to -1 and are serialized even when unset.
     */
    public int m_nFrameRate = -1;
    public int m_nResolutionWidth = -1;
    public int m_nResolutionHeight = -1;

    
    public void SerializeProperties(XmlTextWriter writer) {

        if(m_MediaStatistics != null)
        {
        	writer.WriteStartElement( "mediaStatistics" );
            m_MediaStatistics.SerializeProperties(writer);
            writer.WriteEndElement();
        }

        writer.WriteElementString("frameRate", Integer.toString(m_nFrameRate));
        writer.WriteElementString("resolutionWidth", Integer.toString(m_nResolutionWidth));
        writer.WriteElementString("resolutionHeight", Integer.toString(m_nResolutionHeight));
    }

    public void DeserializeProperties(String sContent) {
        String element = "";
    	
    	int iSearchPosition = 0;

        // The nested object receives only the element's text; sContent is trimmed separately for
        // the following lookups.
        element = GetElement( sContent, "mediaStatistics" );
        if( mLastElementFound)
        {
            iSearchPosition = FindLastIndexOfElement( sContent, "mediaStatistics" );
            if( iSearchPosition != -1)
            {
                iSearchPosition ++;
                sContent = sContent.substring( iSearchPosition );
            }
            // An empty mediaStatistics element creates no object, leaving m_MediaStatistics as it
            // was.
            if( !element.equals("") )
            {
                m_MediaStatistics = new MediaSessionStatistics();
                m_MediaStatistics.DeserializeProperties( element );
            }
        }
        
        // Assigned from the parser whether or not frameRate exists; a missing element only skips
        // the trim.
        m_nFrameRate = GetElementAsInt(sContent, "frameRate");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "frameRate");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }
        m_nResolutionWidth = GetElementAsInt(sContent, "resolutionWidth");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "resolutionWidth");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }
        m_nResolutionHeight = GetElementAsInt(sContent, "resolutionHeight");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "resolutionHeight");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }
    }
}
