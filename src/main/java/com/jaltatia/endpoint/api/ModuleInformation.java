package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

 /**
  * Extends XMLObject rather than BaseMessage, so it sets no mCategory. It holds name and version
  * text.
  */
 public class ModuleInformation extends XMLObject {
 
    @Override
    public void SerializeProperties(XmlTextWriter Writer) {
        Writer.WriteElementString("name", m_sName);
        Writer.WriteElementString("version", m_sVersion);
    }
 
    @Override
    public void DeserializeProperties(String sMessage) {
        int iLastLocation;
 
        m_sName = GetElement(sMessage,	"name");
        //mLastElementFound indicates whether we got the last portion of the message or not
        if(mLastElementFound)
        {
            //mLastElementFound can also be used to cut out it's own last message on initial call.
                                    
            //To find last Index of name elemetn
            iLastLocation = FindLastIndexOfElement(sMessage, "name");
            //Now cut out the processed message
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
                //On subtag which are not repeatable in nature, use below Get call (as per above example).
        m_sVersion = GetElement(sMessage,	"version");
        // version is searched only after name has been cut away, so name must come first in the
        // message, as Serialize writes it.
        if(mLastElementFound)
        {
            iLastLocation = FindLastIndexOfElement(sMessage, "version");
            if(iLastLocation != -1)
                sMessage = sMessage.substring(iLastLocation+1);
        }
    }
 
    /**
     * Both strings stay null on a new object until they are set.
     */
    public String m_sName;					// Required ElementTextBase
    public String m_sVersion;					// Required ElementTextBase
 }
