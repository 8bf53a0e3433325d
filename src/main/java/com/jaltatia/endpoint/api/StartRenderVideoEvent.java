/*
 * Event in the VIDEODISPLAY category describing where and from what to render video: connection
 * and session ids, a rectangle given by X, Y, W and H, a frame buffer and a video source. The six
 * integers are always written in that order, followed by FB and source only when those enums are
 * non-null. DeserializeProperties reads the fields back in the same order, trimming consumed text
 * off the front of xdoc after each hit so every later lookup searches only what remains.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StartRenderVideoEvent extends BaseMessage {
    public int m_nConnectionId = -1;
    public int 			m_nSessionId = -1;
    public FrameBuffer 		m_eFB;
    /**
     * Rectangle values default to 0; for example X=10, Y=20, W=640, H=480 go out as four elements
     * with those decimal texts.
     */
    public int 			m_nX = 0;
    public int 			m_nY = 0;
    public int 			m_nW = 0;
    public int 			m_nH = 0;
    public VideoSource      m_eSource;

    public StartRenderVideoEvent() {
        mCategory = MessageCategory.VIDEODISPLAY;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        writer.WriteElementString("sessionId", Integer.toString(m_nSessionId));
        writer.WriteElementString("X", Integer.toString(m_nX));
        writer.WriteElementString("Y", Integer.toString(m_nY));
        writer.WriteElementString("W", Integer.toString(m_nW));
        writer.WriteElementString("H", Integer.toString(m_nH));
        if(m_eFB != null)
            writer.WriteElementString("FB", m_eFB.toString());
        if(m_eSource != null)
            writer.WriteElementString("source", m_eSource.toString());
    }

    @Override
    public void DeserializeProperties(String xdoc)
    {
        m_nConnectionId = GetElementAsInt(xdoc, "connectionId");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "connectionId");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
        m_nSessionId = GetElementAsInt(xdoc, "sessionId");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "sessionId");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
        // The integer fields are assigned straight from GetElementAsInt whether or not the element
        // was found, unlike the two enums below, which keep their prior value when absent.
        m_nX = GetElementAsInt(xdoc, "X");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "X");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
        m_nY = GetElementAsInt(xdoc, "Y");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "Y");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
        m_nW = GetElementAsInt(xdoc, "W");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "W");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
        m_nH = GetElementAsInt(xdoc, "H");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "H");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
        }
        String value = GetElement(xdoc, "FB");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "FB");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
            // FrameBuffer.fromString runs only on a found element, so a missing FB leaves m_eFB
            // null on a fresh event.
            m_eFB = FrameBuffer.fromString(value);
        }
        value = GetElement(xdoc, "source");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "source");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
            m_eSource = VideoSource.fromString(value);
        }
    }
}
