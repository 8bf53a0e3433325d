package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

 /**
  * Audio-category event that carries one "level" integer.
  */
 public class MicrophoneLevelEvent extends BaseMessage {
 
    public MicrophoneLevelEvent() {
        mCategory = MessageCategory.AUDIO;
    }
 
    @Override
    public void SerializeProperties(XmlTextWriter Writer) {
        Writer.WriteElementString("level", (new Integer(m_nLevel)).toString());
    }
 
    @Override
    public void DeserializeProperties(String sMessage) {
        int iLastLocation;
 
        m_nLevel = GetElementAsInt(sMessage,	"level");
        //mLastElementFound indicates whether we got the last portion of the message or not
        if(mLastElementFound)
        {
            //mLastElementFound can also be used to cut out it's own last message on initial call.
                                    
            //To find last Index of level elemetn
            iLastLocation = FindLastIndexOfElement(sMessage, "level");
            //Now cut out the processed message
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
    }
 
    /**
     * A new event carries -1 and sends it as "-1" until level is set.
     */
    public int m_nLevel = -1;					// Required ElementBaseInt
 }
