/*
 * Groups transmitted-video metrics into three optional nested objects and converts them to and
 * from XML. Each non-null object is written inside its own element. On reading, each element is
 * looked up in turn and the content is cut forward past it. A nested object is created only when
 * its element was found with non-empty text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VideoTxMediaMetrics extends XMLObject {

    
    /**
     * Each nested field stays null, and its element is left out of the output, until it is
     * assigned or read.
     */
    public CommonRxTxMediaMetrics m_CommonRxTx;
    
    public SpecificVideoRxTxMetrics m_VideoOnlyRxTx;
    
    public CommonTxMediaMetrics m_CommonTx;

    
    public void SerializeProperties(XmlTextWriter writer) {
        if (m_CommonRxTx != null) {
        	writer.WriteStartElement("commonRxTx");
            m_CommonRxTx.SerializeProperties(writer);
            writer.WriteEndElement();
        }
        if (m_VideoOnlyRxTx != null) {
        	writer.WriteStartElement("videoOnlyRxTx");
            m_VideoOnlyRxTx.SerializeProperties(writer);
            writer.WriteEndElement();
        }
        if (m_CommonTx != null) {
        	writer.WriteStartElement("commonTx");
            m_CommonTx.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    public void DeserializeProperties(String sContent) {
    	
    	int iSearchPosition = 0 ;
        // Only the inner element text goes to the nested object; sContent is what gets trimmed for
        // the next lookup.
        String sElement = GetElement(sContent, "commonRxTx");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "commonRxTx");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
            // A present but empty element leaves the field unchanged.
            if (!sElement.equals("")) {
                m_CommonRxTx = new CommonRxTxMediaMetrics();
                m_CommonRxTx.DeserializeProperties(sElement);
            }
        }

        sElement = GetElement(sContent, "videoOnlyRxTx");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "videoOnlyRxTx");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
            if (!sElement.equals("")) {
                m_VideoOnlyRxTx = new SpecificVideoRxTxMetrics();
                m_VideoOnlyRxTx.DeserializeProperties(sElement);
            }
        }

        // Searched only in the content that remains after the earlier trims.
        sElement = GetElement(sContent, "commonTx");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "commonTx");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
            if (!sElement.equals("")) {
                m_CommonTx = new CommonTxMediaMetrics();
                m_CommonTx.DeserializeProperties(sElement);
            }
        }
    }
}
