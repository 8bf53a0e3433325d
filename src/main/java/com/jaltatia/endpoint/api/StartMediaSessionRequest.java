/*
 * Media-category request describing a session on a connection: two ids, transmit and receive media
 * descriptions, an optional media type and per-session start information. SerializeProperties
 * writes the ids first, then each non-null array entry as a nested element whose content comes
 * from that item's own SerializeProperties, then the media type and the session entries.
 * DeserializeProperties reads the same elements in the same order, cutting consumed text off the
 * front of xdoc after each one, and rebuilds each array from the list of matched element bodies.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StartMediaSessionRequest extends BaseRequest {

    public int 			m_nConnectionId = -1;
    public int 			m_nSessionId = -1;
    /**
     * Entries become repeated mediaInfoTx elements, and null entries are skipped, so an array of 3
     * with one null goes out as 2 elements and comes back as a length-2 array.
     */
    public MediaInformation[]	m_MediaInfoTx;
    public MediaInformation[]	m_MediaInfoRx;
    public MediaType 		m_eMediaType;
    public MediaStartInformation[] m_SessionInfo;

    public StartMediaSessionRequest() {
        mCategory = MessageCategory.MEDIA;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        // Both ids are written unconditionally, so an id that was never set goes out as -1.
        writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        writer.WriteElementString("sessionId", Integer.toString(m_nSessionId));
        if(m_MediaInfoTx != null)
            for(MediaInformation item: m_MediaInfoTx)
            {
                // The start and end elements bracket the item's properties so the reader gets one
                // body string per item.
                if (item != null) {
                    writer.WriteStartElement("mediaInfoTx");
                    item.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        if(m_MediaInfoRx != null)
            for(MediaInformation item: m_MediaInfoRx)
            {
                if (item != null) {
                    writer.WriteStartElement("mediaInfoRx");
                    item.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        if(m_eMediaType != null)
        {
            writer.WriteElementString("mediaType", m_eMediaType.toString());
        }
        if(m_SessionInfo != null)
            for(MediaStartInformation item: m_SessionInfo)
            {
                if (item != null) {
                    writer.WriteStartElement("sessionInfo");
                    item.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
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
        // Each string in results goes to a fresh MediaInformation's DeserializeProperties; if no
        // mediaInfoTx element is found, the field keeps its prior value, which is null on a new
        // object.
        String[] results = GetElements(xdoc, "mediaInfoTx");
        if(mLastElementFound)
        {
            // Cutting xdoc past the list stops the later mediaInfoRx, mediaType and sessionInfo
            // lookups from matching text already consumed, which is why the reads must follow the
            // write order.
            int nIdx = FindLastIndexOfElementsList(xdoc, "mediaInfoTx", 0);
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
            if(results != null) {
                m_MediaInfoTx = new MediaInformation[results.length];
                for(int i = 0; i < results.length; i++)
                {
                    m_MediaInfoTx[i] = new MediaInformation();
                    m_MediaInfoTx[i].DeserializeProperties(results[i]);
                }
            }
        }
        results = GetElements(xdoc, "mediaInfoRx");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElementsList(xdoc, "mediaInfoRx", 0);
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
            if(results != null) {
                m_MediaInfoRx = new MediaInformation[results.length];
                for(int i = 0; i < results.length; i++)
                {
                    m_MediaInfoRx[i] = new MediaInformation();
                    m_MediaInfoRx[i].DeserializeProperties(results[i]);
                }
            }
        }
        String value = GetElement(xdoc, "mediaType");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElement(xdoc, "mediaType");
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
            // m_eMediaType is assigned only when its element was found; otherwise the previous
            // value, null on a new object, remains.
            m_eMediaType = MediaType.fromString(value);
        }
        results = GetElements(xdoc, "sessionInfo");
        if(mLastElementFound)
        {
            int nIdx = FindLastIndexOfElementsList(xdoc, "sessionInfo", 0);
            if(nIdx != -1)
                xdoc = xdoc.substring(nIdx+1);
            if(results != null) {
                m_SessionInfo = new MediaStartInformation[results.length];
                for(int i = 0; i < results.length; i++)
                {
                    m_SessionInfo[i] = new MediaStartInformation();
                    m_SessionInfo[i].DeserializeProperties(results[i]);
                }
            }
        }
    }
}
