package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Voicemail status reply. Fields are read in the order Serialize writes them: MessageWaiting,
 * IsPrimaryMWIaddress, MsgWtAddress. Each read trims the message, so that order matters.
 */
public class MessageWaitingIndicationStatusResponse extends BaseResponse {



    public MessageWaitingIndicationStatusResponse ( ) {
        mCategory = MessageCategory.VOICEMAIL;
    }

    @Override
    public void SerializeProperties(XmlTextWriter Writer) {
        Writer.WriteElementString("MessageWaiting", (new Boolean(m_bMessageWaiting)).toString());
        Writer.WriteElementString("IsPrimaryMWIaddress", (new Boolean(m_bIsPrimaryMWIaddress)).toString());
        Writer.WriteElementString("MsgWtAddress", m_sMsgWtAddress);
    }

    @Override
    public void DeserializeProperties(String sMessage) {
        int iLastLocation;

        m_bMessageWaiting = GetElementAsBool(sMessage,"MessageWaiting");
        //mLastElementFound indicates whether we got the last portion of the message or not
        if(mLastElementFound)
        {
            //mLastElementFound can also be used to cut out it's own last message on initial call.
						
            //To find last Index of message waiting elemetn
            iLastLocation = FindLastIndexOfElement(sMessage, "MessageWaiting");
            //Now cut out the processed message
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
                //On subtag which are not repeatable in nature, use below Get call (as per above example).
        m_bIsPrimaryMWIaddress = GetElementAsBool(sMessage,"IsPrimaryMWIaddress");
        // IsPrimaryMWIaddress is searched only in the text left after MessageWaiting was cut away,
        // so it must come after MessageWaiting in the message.
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "IsPrimaryMWIaddress");
            // -1 means not found and leaves sMessage whole. A return of 27 keeps the text from
            // index 28 on.
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
                //On subtag which are not repeatable in nature, use below Get call (as per above example).
        m_sMsgWtAddress = GetElement(sMessage,	"MsgWtAddress");
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "MsgWtAddress");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
    }

    public boolean m_bMessageWaiting = false;					// Required ElementBoolean
    public boolean m_bIsPrimaryMWIaddress = false;					// Required ElementBoolean
    public String m_sMsgWtAddress;					// Required ElementTextBase
}
