/*
 * Request in the MEDIA category carrying two optional booleans, audio and video, each paired with
 * a Specified flag. SerializeProperties writes an element only for the flags that are set.
 * DeserializeProperties sets each flag from whether its element was found, so both value and
 * presence survive a round trip.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StartMediaRequest extends BaseRequest {

    public boolean	m_bAudio = false;
    public boolean	m_bAudioSpecified = false;
    public boolean	m_bVideo = false;
    public boolean	m_bVideoSpecified = false;

    public StartMediaRequest() {
        mCategory = MessageCategory.MEDIA;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        // Example: m_bVideoSpecified true with m_bVideo false still writes a video element with
        // the text false, while a cleared flag writes nothing at all.
        if(m_bAudioSpecified)
            writer.WriteElementString("audio", Boolean.toString(m_bAudio));
        if(m_bVideoSpecified)
            writer.WriteElementString("video", Boolean.toString(m_bVideo));
    }

    @Override
    public void DeserializeProperties(String xdoc)
    {
        m_bAudio = GetElementAsBool(xdoc, "audio");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "audio");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
        m_bAudioSpecified = mLastElementFound;
        m_bVideo = GetElementAsBool(xdoc, "video");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "video");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
        m_bVideoSpecified = mLastElementFound;
    }
}
