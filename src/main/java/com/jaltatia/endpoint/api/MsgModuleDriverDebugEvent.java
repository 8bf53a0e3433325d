package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

 /**
  * MODULE_DRIVER-category debug event with one address. Its tag is lowercase "addr", while the
  * MODULE-category driver events use "Addr". Keep this spelling in both directions.
  */
 public class MsgModuleDriverDebugEvent extends BaseMessage {
 
    public MsgModuleDriverDebugEvent() {
        mCategory = MessageCategory.MODULE_DRIVER;
    }
 
    @Override
    public void SerializeProperties(XmlTextWriter Writer) {
        Writer.WriteElementString("addr", (new Integer(m_nAddr)).toString());
    }
 
    @Override
    public void DeserializeProperties(String sMessage) {
        int iLastLocation;
 
        m_nAddr = GetElementAsInt(sMessage,	"addr");
        //mLastElementFound indicates whether we got the last portion of the message or not
        if(mLastElementFound)
        {
            //mLastElementFound can also be used to cut out it's own last message on initial call.
                                    
            //To find last Index of addr elemetn
            iLastLocation = FindLastIndexOfElement(sMessage, "addr");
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
