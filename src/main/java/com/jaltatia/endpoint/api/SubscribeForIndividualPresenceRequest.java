/*
 * Carries a presence-category request with three optional fields: a contact id, a user id and a
 * duration. Each field is sent only when its Specified flag is true, in the order contactId,
 * userId, duration. They are parsed back in that same order, and each flag is set from whether its
 * element was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SubscribeForIndividualPresenceRequest extends BaseRequest {
    public int m_nContactId = -1;
    public String m_sUserId;
    public boolean m_bUserIdSpecified = false;
    public int m_nDuration = -1;
    public boolean m_bDurationSpecified = false;
    /**
     * Declared last, but it governs contactId, the first element written and read.
     */
    public boolean m_bContactIdSpecified = false;

    public SubscribeForIndividualPresenceRequest(){
        mCategory = MessageCategory.PRESENCE;
    }
        @Override
    public void SerializeProperties(XmlTextWriter xtw){
        // Each flag is checked on its own, so any mix of the three fields, or none, can be sent.
        if(m_bContactIdSpecified){
            xtw.WriteElementString("contactId", Integer.toString(m_nContactId));
        }
        if(m_bUserIdSpecified){
            // Setting m_sUserId without setting m_bUserIdSpecified sends no userId.
            xtw.WriteElementString("userId", m_sUserId);
        }
        if(m_bDurationSpecified){
            xtw.WriteElementString("duration", Integer.toString(m_nDuration));
        }
    }
    @Override
    public void DeserializeProperties(String strPayload){
        int index = -1;
        m_nContactId = GetElementAsInt( strPayload, "contactId");
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "contactId" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        // Copied right after the contactId lookup and before the userId lookup reports through
        // mLastElementFound again.
        m_bContactIdSpecified = mLastElementFound;
        m_sUserId = GetElement( strPayload, "userId");
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "userId" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        m_bUserIdSpecified = mLastElementFound;
        // duration is searched only after whatever contactId and userId were found, matching the
        // write order above.
        m_nDuration = GetElementAsInt( strPayload, "duration");
        if(mLastElementFound){
            index = FindLastIndexOfElement( strPayload, "duration" );
            if( index != -1 ){
                strPayload = strPayload.substring(index + 1);
            }
        }
        m_bDurationSpecified = mLastElementFound;
    }

}
