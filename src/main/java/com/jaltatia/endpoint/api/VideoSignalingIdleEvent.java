/*
 * Signals, as a SESSION message, that video signaling went idle on a connection. It carries the
 * connection id and an optional idle reason as XML elements, read back in the order they are
 * written.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VideoSignalingIdleEvent extends BaseMessage {
    
    
    /**
     * When null, SerializeProperties omits the videoidleReason element.
     */
    public VideoIdleReason m_eVideoidleReason;
    
	public int m_nConnectionId = -1;
    

    public VideoSignalingIdleEvent() {
        mCategory = MessageCategory.SESSION;
    }

    public void SerializeProperties(XmlTextWriter writer) {
        writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        if (m_eVideoidleReason != null) {
            writer.WriteElementString("videoidleReason", m_eVideoidleReason.toString());
        }
    }

    public void DeserializeProperties(String sContent) {
        String sVideoIdleReason = "";

        int iSearchPosition = 0;

        m_nConnectionId = GetElementAsInt(sContent, "connectionId");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "connectionId");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }

        // Read from content already trimmed past connectionId when that was found, so the reason
        // is expected after the id.
        sVideoIdleReason = GetElement(sContent, "videoidleReason");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "videoidleReason");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
            // Only set when the element is present; otherwise the reason keeps its previous value,
            // which is null on a new object.
            m_eVideoidleReason = VideoIdleReason.fromString(sVideoIdleReason);
        }
    }
}
