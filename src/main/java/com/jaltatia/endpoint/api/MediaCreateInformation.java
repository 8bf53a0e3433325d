package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Media type and session id of a media resource.
 */
public class MediaCreateInformation extends XMLObject {
    /**
     * Writes the message contents to an XML stream
     */
    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        
        // "MediaType"
        if ((m_eMediaType != null)) {
            // A null media type omits the element entirely. sessionId is always written, as "-1"
            // when never set.
            xml.WriteElementString("mediaType", m_eMediaType.toString());
        }
        
        // "unsignedInt"
        xml.WriteElementString("sessionId", Integer.toString(m_nSessionId));
    }
    
    /**
     * Reads the message contents from an XML stream
     */
    @Override
    public void DeserializeProperties(String xml) {
        
        // "MediaType"
        String sRawMediaType = GetElement(xml, "mediaType");
        // m_eMediaType is assigned only when the element exists, so a missing mediaType leaves the
        // field unchanged. The text is trimmed past mediaType so the sessionId lookup searches
        // only what follows.
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "mediaType");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
            MediaType eFromString = MediaType.fromString(sRawMediaType);
            m_eMediaType = eFromString;
        }
        
        // "unsignedInt"
        m_nSessionId = GetElementAsInt(xml, "sessionId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(xml, "sessionId");
            if (nIndex != -1) {
                nIndex++;
                xml = xml.substring(nIndex);
            }
        }
    }
    
    /** "MediaType" Specifies the type of media for which resource information is requested.
      */
    public MediaType m_eMediaType;
    
    /** "unsignedInt" Specifies the session ID for which the media is required.
      */
    public int m_nSessionId = -1;
}
