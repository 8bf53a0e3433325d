package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Response to a media control request, carrying a list of media types.
 */
public class MediaControlResponse extends BaseResponse {

    /*
     * Creates a new instance of MediaControlResponse
     */
    public MediaControlResponse() {
        super();
        mCategory = MessageCategory.MEDIA;
    }
    
    /**
     * Writes the message contents to an XML stream
     */
    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        
        // list of "MediaType"
        if ((m_eMediaType != null)) {
            // A null list writes nothing, and null entries are skipped. Reading the result back
            // gives only the non-null entries.
            for (MediaType eUnbounded : m_eMediaType) {
                // "MediaType"
                if ((eUnbounded != null)) {
                    xml.WriteElementString("mediaType", eUnbounded.toString());
                }
            }
        }
    }
    
    /**
     * Reads the message contents from an XML stream
     */
    @Override
    public void DeserializeProperties(String xml) {
        
        // list of "MediaType"
        String[] sRawMediaType = GetElements(xml, "mediaType");
        // With no mediaType elements found, m_eMediaType is not touched and stays null on a fresh
        // object.
        if (mLastElementFound) {
            int nIndex = 0;
            nIndex = FindLastIndexOfElementsList(xml, "mediaType", nIndex);
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
            if ((sRawMediaType != null)) {
                // One slot per raw element, kept in document order; any earlier array is replaced.
                m_eMediaType = new MediaType[sRawMediaType.length];
                for (int i = 0; i < sRawMediaType.length; i++) {
                    // "MediaType"
                    MediaType eFromString = MediaType.fromString(sRawMediaType[i]);
                    m_eMediaType[i] = eFromString;
                }
            }
        }
    }
    
    /** list of "MediaType"
      */
    public MediaType[] m_eMediaType;
}
