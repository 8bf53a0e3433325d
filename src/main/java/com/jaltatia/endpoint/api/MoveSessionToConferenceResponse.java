package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

 /**
  * Session reply. Unlike the request, connectionId here has no Specified flag and is always
  * written, even when it is -1.
  */
 public class MoveSessionToConferenceResponse extends BaseResponse {
 
    public MoveSessionToConferenceResponse() {
        mCategory = MessageCategory.SESSION;
    }
 
    @Override
    public void SerializeProperties(XmlTextWriter Writer) {
        Writer.WriteElementString("conferenceId", (new Integer(m_nConferenceId)).toString());
        Writer.WriteElementString("connectionId", (new Integer(m_nConnectionId)).toString());
    }
 
    @Override
    public void DeserializeProperties(String sMessage) {
        int iLastLocation;
 
        m_nConferenceId = GetElementAsInt(sMessage,	"conferenceId");
        //mLastElementFound indicates whether we got the last portion of the message or not
        if(mLastElementFound)
        {
            //mLastElementFound can also be used to cut out it's own last message on initial call.
                                    
            //To find last Index of conferenceId elemetn
            iLastLocation = FindLastIndexOfElement(sMessage, "conferenceId");
            //Now cut out the processed message
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
                //On subtag which are not repeatable in nature, use below Get call (as per above example).
        m_nConnectionId = GetElementAsInt(sMessage,	"connectionId");
        // connectionId is searched only after conferenceId has been cut away, so it must follow
        // conferenceId in the message.
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "connectionId");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
    }
 
    /**
     * A new reply sends -1 for an id that was never set.
     */
    public int m_nConferenceId = -1;					// Required ElementBaseInt
    public int m_nConnectionId = -1;					// Required ElementBaseInt
 }
