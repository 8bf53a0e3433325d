/*
 * Describes a video frame size as width and height, written as two XML elements and read back in
 * the same order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VideoSize extends XMLObject {

    

	/**
	 * Defaults to 1280 by 720 until assigned or deserialized.
	 */
	public int m_nWidth = 1280;
    
    public int m_nHeight = 720;

    
    public void SerializeProperties(XmlTextWriter writer) {
        writer.WriteElementString("width", Integer.toString(m_nWidth));
        writer.WriteElementString("height", Integer.toString(m_nHeight));
    }

    public void DeserializeProperties(String sContent) {
    	
    	int iSearchPosition = 0;

        // Both fields are overwritten by whatever GetElementAsInt returns, even for a missing
        // element, so deserializing replaces the 1280 by 720 defaults.
        m_nWidth = GetElementAsInt(sContent, "width");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "width");
            if (iSearchPosition != -1) {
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
    }
}
