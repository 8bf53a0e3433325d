package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** 
 * Media control request carrying a list of media types.
 */
public class MediaControlRequest extends BaseRequest {

    /*
     * Creates a new instance of MediaControlRequest
     */
    public MediaControlRequest() {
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
            // A null list writes nothing, and null entries are skipped. A list read back can
            // therefore be shorter than the one written.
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
        // If no mediaType element is found, m_eMediaType is left as it was, which is null on a new
        // object.
        if (mLastElementFound) {
            int nIndex = 0;
            nIndex = FindLastIndexOfElementsList(xml, "mediaType", nIndex);
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
            if ((sRawMediaType != null)) {
                // The array has one slot per raw element, in document order, and replaces any
                // earlier array.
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
