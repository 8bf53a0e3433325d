package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

 /**
  * Session request. Order is originConferenceId, targetConferenceId, then zero or more
  * participantIds elements.
  */
 public class MoveParticipantRequest extends BaseRequest {
 
    public MoveParticipantRequest() {
        mCategory = MessageCategory.SESSION;
    }
 
    @Override
    public void SerializeProperties(XmlTextWriter Writer) {
        Writer.WriteElementString("originConferenceId", (new Integer(m_nOriginConferenceId)).toString());
        Writer.WriteElementString("targetConferenceId", (new Integer(m_nTargetConferenceId)).toString());
        // A null array writes no participantIds elements, and null entries are skipped. The
        // written count can therefore be less than the array length.
        if(m_sParticipantIds != null)
        {
            for (final String sParticipantIdItr : m_sParticipantIds) {
                if (sParticipantIdItr != null) {
                    Writer.WriteElementString("participantIds", sParticipantIdItr);
                }
            }
        }
    }
 
    @Override
    public void DeserializeProperties(String sMessage) {
        int iLastLocation;
 
        m_nOriginConferenceId = GetElementAsInt(sMessage,	"originConferenceId");
        //mLastElementFound indicates whether we got the last portion of the message or not
        if(mLastElementFound)
        {
            //mLastElementFound can also be used to cut out it's own last message on initial call.
                                    
            //To find last Index of originConferenceId elemetn
            iLastLocation = FindLastIndexOfElement(sMessage, "originConferenceId");
            //Now cut out the processed message
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
                //On subtag which are not repeatable in nature, use below Get call (as per above example).
        m_nTargetConferenceId = GetElementAsInt(sMessage,	"targetConferenceId");
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "targetConferenceId");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
        // All participantIds elements left in the text are collected at once. The
        // mLastElementFound check below reflects this lookup.
        final String[] sParticipantIdsCollection = GetElements(sMessage, "participantIds");
        int nParticipantIdsElemIndex = 0;
        if(mLastElementFound)
        {
            nParticipantIdsElemIndex = FindLastIndexOfElementsList(sMessage, "participantIds", nParticipantIdsElemIndex);
            if(nParticipantIdsElemIndex != -1)
            {
                // Stepping one past the returned index makes the cut drop the last participantIds
                // element. -1 leaves the message whole.
                nParticipantIdsElemIndex += 1;
                sMessage = sMessage.substring(nParticipantIdsElemIndex);
            }
            if(sParticipantIdsCollection != null)
            {
                // The IDs are copied into a new array only when the list was found and is
                // non-null. Otherwise m_sParticipantIds keeps its previous value.
                m_sParticipantIds = new String[sParticipantIdsCollection.length];
                for (int nParticipantIdsIndex = 0; nParticipantIdsIndex < sParticipantIdsCollection.length; nParticipantIdsIndex++) {
                    m_sParticipantIds[nParticipantIdsIndex] = sParticipantIdsCollection[nParticipantIdsIndex];
                }
            }
        }
    }
 
    public int m_nOriginConferenceId = -1;					// Required ElementBaseInt
    public int m_nTargetConferenceId = -1;					// Required ElementBaseInt
    public String[] m_sParticipantIds;					// Required ElementTextBase
 }
