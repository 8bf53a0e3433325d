package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

 /**
  * Application-category pointer event with x and y. Its layout matches MouseUpEvent.
  */
 public class MouseDownEvent extends BaseMessage {
 
    public MouseDownEvent() {
        mCategory = MessageCategory.APPLICATION;
    }
 
    @Override
    public void SerializeProperties(XmlTextWriter Writer) {
        Writer.WriteElementString("x", (new Integer(m_nX)).toString());
        Writer.WriteElementString("y", (new Integer(m_nY)).toString());
    }
 
    @Override
    public void DeserializeProperties(String sMessage) {
        int iLastLocation;
 
        m_nX = GetElementAsInt(sMessage,	"x");
        //mLastElementFound indicates whether we got the last portion of the message or not
        if(mLastElementFound)
        {
            //mLastElementFound can also be used to cut out it's own last message on initial call.
                                    
            //To find last Index of x elemetn
            iLastLocation = FindLastIndexOfElement(sMessage, "x");
            //Now cut out the processed message
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
                //On subtag which are not repeatable in nature, use below Get call (as per above example).
        m_nY = GetElementAsInt(sMessage,	"y");
        // y is searched only after the x element has been cut away, so a message must list x
        // before y, as Serialize writes them.
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "y");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
    }
 
    /**
     * A new event sends -1 for a coordinate that was never set.
     */
    public int m_nX = -1;					// Required ElementBaseInt
    public int m_nY = -1;					// Required ElementBaseInt
 }
