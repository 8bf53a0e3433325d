/*
 * Carries a media-category request with optional audio and video playback ids. Each id is written
 * only when its Specified flag is true. On parsing, each flag records whether its element was
 * found, so the set of ids sent matches the set received.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StopRemoteMediaRequest extends BaseRequest {
    public int m_nAudioPlaybackId = -1;
    /**
     * This flag, not the id's value, decides whether audioPlaybackId is written; setting only
     * m_nAudioPlaybackId sends nothing.
     */
    public boolean m_bAudioPlaybackIdSpecified = false;
    public int m_nVideoPlaybackId = -1;
    public boolean m_bVideoPlaybackIdSpecified = false;

    public StopRemoteMediaRequest(){
        mCategory = MessageCategory.MEDIA;
    }
        @Override
    public void SerializeProperties(XmlTextWriter xtw){
        if(m_bAudioPlaybackIdSpecified){
            xtw.WriteElementString("audioPlaybackId", Integer.toString(m_nAudioPlaybackId) );
        }
        if(m_bVideoPlaybackIdSpecified){
            xtw.WriteElementString("videoPlaybackId", Integer.toString(m_nVideoPlaybackId) );
        }
    }
    @Override
    public void DeserializeProperties(String strPayload){
        int index = -1;
        m_nAudioPlaybackId = GetElementAsInt( strPayload, "audioPlaybackId");
        // Cutting the payload past audioPlaybackId limits the videoPlaybackId lookup to later
        // text, which matches the order SerializeProperties writes them in.
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "audioPlaybackId" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        // The flag is copied here, between the two lookups, because mLastElementFound next reports
        // the videoPlaybackId search.
        m_bAudioPlaybackIdSpecified = mLastElementFound;
        m_nVideoPlaybackId = GetElementAsInt( strPayload, "videoPlaybackId");
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "videoPlaybackId" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        m_bVideoPlaybackIdSpecified = mLastElementFound;
    }

}
