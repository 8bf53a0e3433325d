/*
 * Carries a media-category response with two optional reason codes, audio and video. Each code is
 * written only when its Specified flag is set, and deserializing sets each flag from whether that
 * element was present in the payload.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StopMediaResponse extends BaseResponse {
    public int m_nReasonAudio = -1;
    public boolean m_bReasonAudioSpecified = false;
    public int m_nReasonVideo = -1;
    public boolean m_bReasonVideoSpecified = false;

    public StopMediaResponse(){
        mCategory = MessageCategory.MEDIA;
    }
        @Override
    public void SerializeProperties(XmlTextWriter xtw){
        // When a flag is false its element is left out whatever the int holds, even the -1
        // default.
        if(m_bReasonAudioSpecified){
            xtw.WriteElementString("reasonAudio", Integer.toString(m_nReasonAudio) );
        }
        if(m_bReasonVideoSpecified){
            xtw.WriteElementString("reasonVideo", Integer.toString(m_nReasonVideo) );
        }
    }
    @Override
    public void DeserializeProperties(String strPayload){
        int index = -1;
        m_nReasonAudio = GetElementAsInt( strPayload, "reasonAudio");
        // Trimming past reasonAudio makes the reasonVideo lookup search only what follows it, so
        // the payload is read in the same order it is written.
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "reasonAudio" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        m_bReasonAudioSpecified = mLastElementFound;
        m_nReasonVideo = GetElementAsInt( strPayload, "reasonVideo");
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "reasonVideo" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        m_bReasonVideoSpecified = mLastElementFound;
    }

}
