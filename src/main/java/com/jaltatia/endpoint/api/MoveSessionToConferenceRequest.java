/*
 * Carries a session-category request to move a session into a conference, converting between its
 * fields and XML elements. SerializeProperties always writes the required elements and writes each
 * optional one only when its Specified flag is set. DeserializeProperties fills the same fields
 * and sets those flags from whether each optional element was found. Both methods use the same
 * element order, and deserialization depends on it, since each lookup searches only the text left
 * after the previous element. A field set by hand to an optional value needs its flag set too, or
 * the element is not written.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

 public class MoveSessionToConferenceRequest extends BaseRequest {
 
    public MoveSessionToConferenceRequest() {
        mCategory = MessageCategory.SESSION;
    }
 
    @Override
    public void SerializeProperties(XmlTextWriter Writer) {
        Writer.WriteElementString("targetId", (new Integer(m_nTargetId)).toString());
        Writer.WriteElementString("conferenceId", (new Integer(m_nConferenceId)).toString());
        // Optional elements go out only when their flag is true, so a value set without the flag
        // is dropped; for example, m_nConnectionId = 3 with m_bConnectionIdSpecified false writes
        // no connectionId element.
        if(m_bConnectionIdSpecified)
            Writer.WriteElementString("connectionId", (new Integer(m_nConnectionId)).toString());
        Writer.WriteElementString("lineAppearanceId", (new Integer(m_nLineAppearanceId)).toString());
        Writer.WriteElementString("phoneNumberToAdd", m_sPhoneNumberToAdd);
        if(m_bApplyDialingRulesSpecified)
            Writer.WriteElementString("applyDialingRules", (new Boolean(m_bApplyDialingRules)).toString());
        // displayConferenceStatus is required and always written, as true unless the field has
        // been changed.
        Writer.WriteElementString("displayConferenceStatus", (new Boolean(m_bDisplayConferenceStatus)).toString());
        if(m_bInitiateSpecified)
            Writer.WriteElementString("initiate", (new Boolean(m_bInitiate)).toString());
        if(m_bConsultSpecified)
            Writer.WriteElementString("consult", (new Boolean(m_bConsult)).toString());
        if(m_bConferenceTargetSpecified)
            Writer.WriteElementString("conferenceTarget", m_sConferenceTarget);
    }
 
    @Override
    public void DeserializeProperties(String sMessage) {
        int iLastLocation;
 
        // mLastElementFound, read after each Get call, tells whether that element was present;
        // only then is the text cut past its last occurrence, so later lookups start after it.
        m_nTargetId = GetElementAsInt(sMessage,	"targetId");
        //mLastElementFound indicates whether we got the last portion of the message or not
        if(mLastElementFound)
        {
            //mLastElementFound can also be used to cut out it's own last message on initial call.
                                    
            //To find last Index of targetId elemetn
            iLastLocation = FindLastIndexOfElement(sMessage, "targetId");
            //Now cut out the processed message
            if(iLastLocation != -1) {
                sMessage = sMessage.substring(iLastLocation+1);
                m_nTargetId = GetElementAsInt(sMessage,	"targetId");
            }
        }
                //On subtag which are not repeatable in nature, use below Get call (as per above example).
        m_nConferenceId = GetElementAsInt(sMessage,	"conferenceId");
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "conferenceId");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
        // Reading connectionId does not depend on earlier finds; if it is absent, the text is left
        // uncut and the next lookup starts from the same point.
        m_nConnectionId = GetElementAsInt(sMessage,	"connectionId");
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "connectionId");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
        // Copied before the next lookup, since mLastElementFound is read again for
        // lineAppearanceId; this flag later decides whether connectionId is serialized.
        m_bConnectionIdSpecified = mLastElementFound;
        m_nLineAppearanceId = GetElementAsInt(sMessage,	"lineAppearanceId");
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "lineAppearanceId");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
        m_sPhoneNumberToAdd = GetElement(sMessage,	"phoneNumberToAdd");
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "phoneNumberToAdd");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
        m_bApplyDialingRules = GetElementAsBool(sMessage,	"applyDialingRules");
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "applyDialingRules");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
        // Same capture for applyDialingRules; if the element was absent, the flag stays false and
        // serialization omits it.
        m_bApplyDialingRulesSpecified = mLastElementFound;
        m_bDisplayConferenceStatus = GetElementAsBool(sMessage,	"displayConferenceStatus");
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "displayConferenceStatus");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
        m_bInitiate = GetElementAsBool(sMessage,	"initiate");
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "initiate");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
        m_bInitiateSpecified = mLastElementFound;
        m_bConsult = GetElementAsBool(sMessage,	"consult");
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "consult");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
        m_bConsultSpecified = mLastElementFound;
        m_sConferenceTarget = GetElement(sMessage,	"conferenceTarget");
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "conferenceTarget");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
        // conferenceTarget is the last element looked up, so its flag completes the set that
        // SerializeProperties checks.
        m_bConferenceTargetSpecified = mLastElementFound;
    }
 
     /**
      * Presence flags for the five optional elements, false until deserialization finds the
      * element or a caller sets them.
      */
     public boolean m_bConnectionIdSpecified = false;					// Optional
     public boolean m_bApplyDialingRulesSpecified = false;					// Optional
     public boolean m_bInitiateSpecified = false;					// Optional
     public boolean m_bConsultSpecified = false;					// Optional
     public boolean m_bConferenceTargetSpecified = false;					// Optional
    /**
     * Numeric fields start at -1, which is also the value written if a required id is never
     * assigned.
     */
    public int m_nTargetId = -1;					// Required ElementBaseInt
    public int m_nConferenceId = -1;					// Required ElementBaseInt
    public int m_nConnectionId = -1;					// Optional ElementBaseInt
    public int m_nLineAppearanceId = -1;					// Required ElementBaseInt
    public String m_sPhoneNumberToAdd;					// Required ElementTextBase
    public boolean m_bApplyDialingRules = false;					// Optional ElementBoolean
    /**
     * Defaults to true, unlike the other booleans, so a new request writes displayConferenceStatus
     * as true.
     */
    public boolean m_bDisplayConferenceStatus = true;					// Required ElementBoolean
    public boolean m_bInitiate = false;					// Optional ElementBoolean
    public boolean m_bConsult = false;					// Optional ElementBoolean
    public String m_sConferenceTarget;					// Optional ElementTextBase
 }
