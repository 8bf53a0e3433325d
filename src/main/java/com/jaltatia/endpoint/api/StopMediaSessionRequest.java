/*
 * Builds and parses a media-category request naming a connection and a session, with an optional
 * list of session ids and an optional media type and direction. Fields are written in a fixed
 * order and read back in that same order. After each element is found, the payload is cut past it,
 * so each later lookup searches only the remaining text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StopMediaSessionRequest extends BaseRequest {
    public int m_nConnectionId = -1;
    public int m_nSessionId = -1;
    /**
     * Null means no list. Each entry becomes its own sessionIds element, so {3, 7} is written as
     * two sessionIds elements, 3 then 7.
     */
    public int[] m_nSessionIds;
    /**
     * Null leaves mediaType out of the output; m_eMediaDirection behaves the same way for
     * mediaDirection.
     */
    public MediaType m_eMediaType;
    public MediaDirection m_eMediaDirection;

    public StopMediaSessionRequest(){
        mCategory = MessageCategory.MEDIA;
    }
        @Override
    public void SerializeProperties(XmlTextWriter xtw){
            // connectionId and sessionId have no Specified flag and are always written, so -1 is
            // sent when they were never set.
            xtw.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
            xtw.WriteElementString("sessionId", Integer.toString(m_nSessionId));
            if(m_nSessionIds != null){
                for(int i : m_nSessionIds){
                    xtw.WriteElementString("sessionIds",Integer.toString(i));
                }
            }
            if(m_eMediaType != null){
                xtw.WriteElementString("mediaType", m_eMediaType.toString());
            }
            if( m_eMediaDirection != null){
                xtw.WriteElementString("mediaDirection", m_eMediaDirection.toString());
            }
    }
    @Override
    public void DeserializeProperties(String strPayload){
        int index = -1;
        m_nConnectionId = GetElementAsInt( strPayload, "connectionId");
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "connectionId" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        m_nSessionId = GetElementAsInt( strPayload, "sessionId");
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "sessionId" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        // One GetElements call gathers every sessionIds value, then the payload is cut past the
        // list so mediaType is searched after it.
        String[] strElements = GetElements(strPayload, "sessionIds");
        if (mLastElementFound) {
            int lastIndex = FindLastIndexOfElementsList(
                    strPayload, "sessionIds", 0);
            if (lastIndex != -1)
                strPayload = strPayload.substring(lastIndex + 1);

            if (strElements != null) {
                m_nSessionIds = new int[strElements.length];
                for (int i = 0; i < strElements.length; i++) {
                    // Integer.parseInt throws NumberFormatException on a non-numeric entry, which
                    // ends this method before mediaType is read.
                    m_nSessionIds[i] = Integer.parseInt(strElements[i]);
                }
            }
        }
        String strElement = GetElement(strPayload, "mediaType");
        if (mLastElementFound) {
            index = FindLastIndexOfElement(strPayload, "mediaType");
            if (index != -1)
                strPayload = strPayload.substring(index + 1);
            // Assigned only when found, so an absent mediaType keeps the field's earlier value,
            // which is null on a fresh object.
            m_eMediaType = MediaType.fromString(strElement);
        }
        strElement = GetElement(strPayload, "mediaDirection");
        if (mLastElementFound) {
            index = FindLastIndexOfElement(strPayload, "mediaDirection");
            if (index != -1)
                strPayload = strPayload.substring(index + 1);
            m_eMediaDirection = MediaDirection.fromString(strElement);
        }
    }
}
