/*
 * Reports, as a MEDIA message, that video sending started on a connection, carrying only the
 * connection id to and from XML.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VideoSendStartedEvent extends BaseMessage {

    
	/**
	 * Serialized as "-1" when no connection id was set.
	 */
	public int m_nConnectionId = -1;
    

    public VideoSendStartedEvent() {
        mCategory = MessageCategory.MEDIA;
    }

    public void SerializeProperties(XmlTextWriter writer) {
        writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
    }

    public void DeserializeProperties(String sContent) {
    	
    	int iSearchPosition = 0;
        
        // Assigned whether or not the element is present; only the trimming depends on
        // mLastElementFound.
        m_nConnectionId = GetElementAsInt(sContent, "connectionId");
        if (mLastElementFound) {
            iSearchPosition = FindLastIndexOfElement(sContent, "connectionId");
            if (iSearchPosition != -1) {
                iSearchPosition++;
                sContent = sContent.substring(iSearchPosition);
            }
        }
    }
}
