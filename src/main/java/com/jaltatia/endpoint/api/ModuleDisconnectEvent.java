package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

 /**
  * Application-category event with one moduleID. It has the same tag and layout as
  * ModuleConnectEvent. Keep the tag spelled the same in Serialize and Deserialize.
  */
 public class ModuleDisconnectEvent extends BaseMessage {
 
    public ModuleDisconnectEvent() {
        mCategory = MessageCategory.APPLICATION;
    }
 
    @Override
    public void SerializeProperties(XmlTextWriter Writer) {
        Writer.WriteElementString("moduleID", (new Integer(m_nModuleID)).toString());
    }
 
    @Override
    public void DeserializeProperties(String sMessage) {
        int iLastLocation;
 
        m_nModuleID = GetElementAsInt(sMessage,	"moduleID");
        //mLastElementFound indicates whether we got the last portion of the message or not
        if(mLastElementFound)
        {
            //mLastElementFound can also be used to cut out it's own last message on initial call.
                                    
            //To find last Index of moduleID elemetn
            iLastLocation = FindLastIndexOfElement(sMessage, "moduleID");
            //Now cut out the processed message
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
    }
 
    /**
     * A new event carries -1 and sends it as "-1" until moduleID is set.
     */
    public int m_nModuleID = -1;					// Required ElementBaseInt
 }
