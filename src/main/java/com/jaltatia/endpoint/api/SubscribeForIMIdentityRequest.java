/*
 * Carries a presence-category request for one IM user id with an optional expiry. userId is always
 * written. expires is written only when m_bExpiresSpecified is true, and deserializing sets that
 * flag from whether an expires element was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SubscribeForIMIdentityRequest extends BaseRequest {
    // Specific IM address in the form: sip:user@im.example
    public String m_sUserId;
    public int m_nExpires = -1;
    /**
     * Leaving this false omits expires from the output, even if m_nExpires was changed.
     */
    public boolean m_bExpiresSpecified = false;

    public SubscribeForIMIdentityRequest(){
        mCategory = MessageCategory.PRESENCE;
    }
        @Override
    public void SerializeProperties(XmlTextWriter xtw){
            xtw.WriteElementString("userId", m_sUserId);
            if(m_bExpiresSpecified){
                xtw.WriteElementString("expires",Integer.toString(m_nExpires));
            }
    }
    @Override
    public void DeserializeProperties(String strPayload){
        int index = -1;
        m_sUserId = GetElement( strPayload, "userId");
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "userId" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        // expires is searched only in the text left after userId, because the payload is cut there
        // when userId is found.
        m_nExpires = GetElementAsInt( strPayload, "expires");
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "expires" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        m_bExpiresSpecified = mLastElementFound;
    }

}
