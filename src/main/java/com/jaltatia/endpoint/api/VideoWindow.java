/*
 * Describes where a video is drawn: a handle, a z-order and left, top, right and bottom values,
 * all kept and exchanged as strings. Serialization writes the six elements in a fixed order, and
 * deserialization reads them in that order. After each element it finds, the content is cut
 * forward so the next lookup searches only what follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VideoWindow extends XMLObject {


	/**
	 * Values are stored as text and never parsed here, so their format is whatever the XML
	 * carries.
	 */
	public String m_sHandle = "0";
    
    public String m_sZOrder = "0";
    public String m_sLeft = "0";
    public String m_sTop = "0";
    public String m_sRight = "1.0";
    public String m_sBottom = "1.0";
    
    
    public void SerializeProperties(XmlTextWriter writer) {
        writer.WriteElementString("handle", m_sHandle);
        writer.WriteElementString("zOrder", m_sZOrder);
        writer.WriteElementString("left", m_sLeft);
        writer.WriteElementString("top", m_sTop);
        writer.WriteElementString("right", m_sRight);
        writer.WriteElementString("bottom", m_sBottom);
    }

    public void DeserializeProperties(String sContent) {
    	
    	int iSearchPosition = 0;

        // Each string is replaced by GetElement's result whether or not the element was found, so
        // the defaults do not survive deserialization; mLastElementFound only controls trimming.
        m_sHandle = GetElement(sContent, "handle");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "handle");
            if (iSearchPosition != -1) {
                // Advance one character past the returned index so the next element is looked for
                // after this one.
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }
        
        m_sZOrder = GetElement(sContent, "zOrder");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "zOrder");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }

        // Left is searched only after zOrder; an element out of the serialized order may fall in
        // text already cut away.
        m_sLeft = GetElement(sContent, "left");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "left");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }

        m_sTop = GetElement(sContent, "top");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "top");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }

        m_sRight = GetElement(sContent, "right");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "right");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }

        m_sBottom = GetElement(sContent, "bottom");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "bottom");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }
    }
}
