package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

 /**
  * MODULE-category disconnect event carrying one address under the tag "Addr".
  */
 public class MsgModuleL2ToDriverDisconnectEvent extends BaseMessage {
 
    public MsgModuleL2ToDriverDisconnectEvent() {
        mCategory = MessageCategory.MODULE;
    }
 
    @Override
    public void SerializeProperties(XmlTextWriter Writer) {
        Writer.WriteElementString("Addr", (new Integer(m_nAddr)).toString());
    }
 
    @Override
    public void DeserializeProperties(String sMessage) {
        int iLastLocation;
 
        m_nAddr = GetElementAsInt(sMessage,	"Addr");
        //mLastElementFound indicates whether we got the last portion of the message or not
        if(mLastElementFound)
        {
            //mLastElementFound can also be used to cut out it's own last message on initial call.
                                    
            //To find last Index of Addr elemetn
            iLastLocation = FindLastIndexOfElement(sMessage, "Addr");
            //Now cut out the processed message
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
    }
 
    /**
     * A new event sends -1 when the address was never set.
     */
    public int m_nAddr = -1;					// Required ElementBaseInt
 }
