/*
 * Carries a media-category response holding one connection id, which is always written and is read
 * back from the connectionId element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StopMediaSessionResponse extends BaseResponse {
    public int m_nConnectionId = -1;

    public StopMediaSessionResponse(){
        mCategory = MessageCategory.MEDIA;
    }
        @Override
    public void SerializeProperties(XmlTextWriter xtw){
            // There is no Specified flag here, so the -1 default is sent when the id was never
            // set.
            xtw.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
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
    }

}
