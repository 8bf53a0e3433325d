/*
 * Groups received-video metrics into three optional nested metric objects plus an octet-loss
 * count, and converts them to and from XML. Serialization wraps each non-null nested object in its
 * own element and always writes octetLoss. Deserialization walks the same elements in order and
 * builds a nested object only for an element that was found with non-empty text. That object
 * receives just the element's inner text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VideoRxMediaMetrics extends XMLObject {

    
    /**
     * Left null unless set or read from non-empty XML; a null value omits the commonRxTx element
     * from the output.
     */
    public CommonRxTxMediaMetrics m_CommonRxTx;
    
    public SpecificVideoRxTxMetrics m_VideoOnlyRxTx;
    
    public CommonRxMediaMetrics m_CommonRx;

    public int m_nOctetLoss = -1;

    
    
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
        if (m_CommonRx != null) {
            writer.WriteStartElement("commonRx");
            m_CommonRx.SerializeProperties(writer);
            writer.WriteEndElement();
        }
        // octetLoss is written even when it still holds the default of -1.
        writer.WriteElementString("octetLoss", Integer.toString(m_nOctetLoss));
    }

    public void DeserializeProperties(String sContent) {
    	
    	int iSearchPosition = 0;

        // sElement is handed to the nested object, while sContent is the copy that gets trimmed
        // for the later lookups.
        String sElement = GetElement(sContent, "commonRxTx");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "commonRxTx");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
            // A found but empty element leaves the field as it was, which is null on a new object.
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

        sElement = GetElement(sContent, "commonRx");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "commonRx");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
            if (!sElement.equals("")) {
                m_CommonRx = new CommonRxMediaMetrics();
                m_CommonRx.DeserializeProperties(sElement);
            }
        }
        // Looked up in the trimmed content, so text before the last matched nested element is no
        // longer searched.
        m_nOctetLoss = GetElementAsInt(sContent, "octetLoss");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "octetLoss");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }
    }
}
