/*
 * A media-category message with a session id, a connection id and an audio quality indicator,
 * written as three integer elements and read back in that order. There are no specified flags, so
 * all three are always written, including a value of -1.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MediaQualityIndicatorEvent extends BaseMessage
{
    public int m_nSessionId;
    public int m_nConnectionId;
    public int m_nAudioQualityIndicator;
    
    public MediaQualityIndicatorEvent(){
        super();
        mCategory = MessageCategory.MEDIA;
        // All three start at -1, so a fresh event serializes each one as "-1".
        m_nSessionId = -1;
        m_nConnectionId = -1;
        m_nAudioQualityIndicator = -1;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        
            writer.WriteElementString("sessionId", Integer.toString(m_nSessionId));
  
        
            writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
  
        
            writer.WriteElementString("audioQualityIndicator", Integer.toString(m_nAudioQualityIndicator));
  
    }

	@Override
    public void DeserializeProperties(String strInput)
    {
        int nIndex=0;
        // The value is assigned whether or not the element is found, and the input is trimmed
        // after a hit so the next lookup searches only the remaining text.
        m_nSessionId = GetElementAsInt(strInput,"sessionId");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"sessionId");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_nConnectionId = GetElementAsInt(strInput,"connectionId");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"connectionId");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_nAudioQualityIndicator = GetElementAsInt(strInput,"audioQualityIndicator");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"audioQualityIndicator");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
    }
}
