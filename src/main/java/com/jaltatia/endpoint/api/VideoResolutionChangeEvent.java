/*
 * Carries a video resolution change as a VIDEODISPLAY message, writing width, height and a remote
 * flag as XML elements and reading them back from XML text. DeserializeProperties reads the
 * elements in the same order SerializeProperties writes them, cutting the content forward after
 * each match.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VideoResolutionChangeEvent extends BaseMessage {

    
	/**
	 * Written as "-1" if no width was assigned before serialization.
	 */
	public int m_nWidth = -1;
    
    public int m_nHeight = -1;

    public boolean m_bIsRemote = false;

    
    public VideoResolutionChangeEvent() {
        mCategory = MessageCategory.VIDEODISPLAY;
    }

    public void SerializeProperties(XmlTextWriter writer) {
        writer.WriteElementString("width", Integer.toString(m_nWidth));
        writer.WriteElementString("height", Integer.toString(m_nHeight));
        writer.WriteElementString("isRemote", Boolean.toString(m_bIsRemote));
    }

    public void DeserializeProperties(String sContent) {
    	int iSearchPosition = 0;

        // Each field takes the parser's result whether or not the element was found;
        // mLastElementFound only decides whether the content is trimmed.
        m_nWidth = GetElementAsInt(sContent, "width");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "width");
            if (iSearchPosition != -1) {
                // Step one character past the returned index so the next lookup starts after the
                // matched element rather than on it.
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }
        m_nHeight = GetElementAsInt(sContent, "height");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "height");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }
        m_bIsRemote = GetElementAsBool(sContent, "isRemote");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "isRemote");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }
    }
}
