/*
 * Media-category response with two optional integer reason codes, reasonAudio and reasonVideo,
 * each gated by its own Specified flag. Serialization writes only the flagged values.
 * Deserialization reads audio first and trims the text past it, then reads video, recording for
 * each whether it was present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StartMediaResponse extends BaseResponse {

    /**
     * Stays -1 unless set or read, and with its Specified flag false it is never written, so a
     * default -1 is not sent.
     */
    public int 	m_nReasonAudio = -1;
    public boolean	m_bReasonAudioSpecified = false;
    public int 	m_nReasonVideo = -1;
    public boolean	m_bReasonVideoSpecified = false;

    public StartMediaResponse() {
        mCategory = MessageCategory.MEDIA;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        if(m_bReasonAudioSpecified)
            writer.WriteElementString("reasonAudio", Integer.toString(m_nReasonAudio));
        if(m_bReasonVideoSpecified)
            writer.WriteElementString("reasonVideo", Integer.toString(m_nReasonVideo));
    }

    @Override
    public void DeserializeProperties(String xdoc)
    {
        m_nReasonAudio = GetElementAsInt(xdoc, "reasonAudio");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "reasonAudio");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
        m_bReasonAudioSpecified = mLastElementFound;
        m_nReasonVideo = GetElementAsInt(xdoc, "reasonVideo");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "reasonVideo");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
        m_bReasonVideoSpecified = mLastElementFound;
    }
}
