/*
 * Carries a media-category request for a single connection id: SerializeProperties always writes
 * connectionId and DeserializeProperties reads it back with GetElementAsInt.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class StopMediaStatisticsRequest extends BaseRequest {
    /**
     * Holds -1 until the caller sets it or a payload is deserialized.
     */
    public int m_nConnectionId = -1;

    public StopMediaStatisticsRequest(){
        mCategory = MessageCategory.MEDIA;
    }
        @Override
    public void SerializeProperties(XmlTextWriter xtw){
            // Written unconditionally, so an unset request sends connectionId as -1.
            xtw.WriteElementString("connectionId", Integer.toString(m_nConnectionId) );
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
