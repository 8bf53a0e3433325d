/*
 * A media-category message carrying a connection id, a conference id and optional audio and video
 * metrics, written as XML child elements and parsed back in the same order. Each id is paired with
 * a flag: an id is written only when its flag is set, and parsing sets the flag from whether the
 * id element was found. The metrics objects are nested in their own elements and are built on read
 * only when their element has content.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MediaMetricEvent extends BaseMessage
{
    public int m_nConnectionId;
    public boolean m_bConnectionIdSpecified;
    public int m_nConferenceId;
    public boolean m_bConferenceIdSpecified;
    public AudioMediaMetrics m_AudioMediaMetrics;
    public VideoMediaMetrics m_VideoMediaMetrics;
    
    public MediaMetricEvent(){
        super();
        // This assignment runs after super(), so the category is MEDIA whatever the base
        // constructor sets.
        mCategory = MessageCategory.MEDIA;
        m_nConnectionId = -1;
        m_bConnectionIdSpecified=false;
        m_nConferenceId = -1;
        m_bConferenceIdSpecified=false;
    }
    
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
            // Because the ids are gated by their flags, a fresh event writes neither id, even
            // though both hold -1.
            if(m_bConnectionIdSpecified)
                writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
  
            if(m_bConferenceIdSpecified)
                writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
  
        if(m_AudioMediaMetrics!=null){
            writer.WriteStartElement("audioMediaMetrics");
            m_AudioMediaMetrics.SerializeProperties(writer);
            writer.WriteEndElement();
        }
        if(m_VideoMediaMetrics!=null){
            writer.WriteStartElement("videoMediaMetrics");
            m_VideoMediaMetrics.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

	@Override
    public void DeserializeProperties(String strInput)
    {
        int nIndex=0;
        m_nConnectionId = GetElementAsInt(strInput,"connectionId");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"connectionId");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        // The flag copies the lookup result, so serializing a parsed event writes connectionId
        // only if it was present in the input.
        m_bConnectionIdSpecified=this.mLastElementFound;
        m_nConferenceId = GetElementAsInt(strInput,"conferenceId");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"conferenceId");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_bConferenceIdSpecified=this.mLastElementFound;
        String strAudioMediaMetrics= GetElement(strInput,"audioMediaMetrics");
        if(this.mLastElementFound == true)
        {
            // Trimming past the found element means videoMediaMetrics is searched only in the text
            // that follows audioMediaMetrics.
            nIndex = FindLastIndexOfElement(strInput,"audioMediaMetrics");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            // Empty metrics text leaves m_AudioMediaMetrics as it was rather than creating an
            // empty object.
            if(!strAudioMediaMetrics.equals("")){
                m_AudioMediaMetrics=new AudioMediaMetrics();
                m_AudioMediaMetrics.DeserializeProperties(strAudioMediaMetrics);
            }
        }
        String strVideoMediaMetrics= GetElement(strInput,"videoMediaMetrics");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"videoMediaMetrics");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            if(!strVideoMediaMetrics.equals("")){
                m_VideoMediaMetrics=new VideoMediaMetrics();
                m_VideoMediaMetrics.DeserializeProperties(strVideoMediaMetrics);
            }
        }
    }
}
