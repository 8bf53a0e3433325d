/*
 * Carries a media-category request with a connection id and an optional list of session ids.
 * Serialization writes connectionId first, then one sessionIds element per array entry, and
 * deserialization reads them back in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StopSendVideoRequest extends BaseRequest {
    public int m_nConnectionId = -1;
    /**
     * A null or empty array writes no sessionIds element. When none are found while parsing, this
     * keeps its earlier value, which is null on a fresh object.
     */
    public int[] m_nSessionIds;

    public StopSendVideoRequest(){
        mCategory = MessageCategory.MEDIA;
    }
        @Override
    public void SerializeProperties(XmlTextWriter xtw){
            // Always written, so -1 is sent if the connection id was never set.
            xtw.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
            if(m_nSessionIds != null){
                for(int i : m_nSessionIds){
                    xtw.WriteElementString("sessionIds", Integer.toString(i));
                }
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
        // One GetElements call collects every sessionIds value. Each value is parsed with
        // Integer.parseInt, which throws NumberFormatException for non-numeric text.
        String[] strElements = GetElements(strPayload, "sessionIds");
        if(mLastElementFound){
            int lastIndex = FindLastIndexOfElementsList(strPayload, "sessionIds", 0);
            if( lastIndex != -1 )
                strPayload = strPayload.substring(lastIndex + 1);

            if(strElements != null){
                m_nSessionIds = new int[strElements.length];
                for( int i = 0; i < strElements.length; i++ ){
                    m_nSessionIds[i] = Integer.parseInt(strElements[i]);
                }
            }
        }
    }

}
