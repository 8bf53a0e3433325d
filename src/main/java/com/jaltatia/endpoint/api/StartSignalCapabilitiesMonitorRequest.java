/*
 * Media-category request with two flags selecting video and audio, defaulting to video on and
 * audio off. Both are always written as true or false text and read back in that order with
 * GetElementAsBool.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StartSignalCapabilitiesMonitorRequest extends BaseRequest {

    public boolean	m_bVideoEnabled = true;
    public boolean	m_bAudioEnabled = false;

    public StartSignalCapabilitiesMonitorRequest() {
        mCategory = MessageCategory.MEDIA;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("videoEnabled", Boolean.toString(m_bVideoEnabled));
        writer.WriteElementString("audioEnabled", Boolean.toString(m_bAudioEnabled));
    }

    @Override
    public void DeserializeProperties(String xdoc)
    {
        // The field is assigned whether or not the element was found, so a document lacking
        // videoEnabled does not keep the true default.
        m_bVideoEnabled = GetElementAsBool(xdoc, "videoEnabled");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "videoEnabled");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
        m_bAudioEnabled = GetElementAsBool(xdoc, "audioEnabled");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "audioEnabled");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
    }
}
