package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

 /**
  * MODULE-category event with an address and an L2Info list written as one element per byte.
  */
 public class MsgModuleDriverToL2InfoEvent extends BaseMessage {
 
    public MsgModuleDriverToL2InfoEvent() {
        mCategory = MessageCategory.MODULE;
    }
 
    @Override
    public void SerializeProperties(XmlTextWriter Writer) {
        Writer.WriteElementString("Addr", (new Integer(m_nAddr)).toString());
        if(m_nL2Info != null)
        {
            for (final byte nL2InfoItr : m_nL2Info) {
                // Bytes are written signed, so 0xC8 goes out as "-56". Values always fall in -128
                // to 127.
                Writer.WriteElementString("L2Info", Byte.toString(nL2InfoItr));
            }
        }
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
        final String[] sL2InfoCollection = GetElements(sMessage, "L2Info");
        int nL2InfoElemIndex = 0;
        if(mLastElementFound)
        {
            nL2InfoElemIndex = FindLastIndexOfElementsList(sMessage, "L2Info", nL2InfoElemIndex);
            if(nL2InfoElemIndex != -1)
            {
                nL2InfoElemIndex += 1;
                sMessage = sMessage.substring(nL2InfoElemIndex);
            }
            if(sL2InfoCollection != null)
            {
                // The array is replaced only when the list was found and is non-null. Otherwise
                // m_nL2Info keeps its previous value.
                m_nL2Info = new byte[sL2InfoCollection.length];
                for (int nL2InfoIndex = 0; nL2InfoIndex < sL2InfoCollection.length; nL2InfoIndex++) {
                    // parseByte throws NumberFormatException for text outside -128 to 127, such as
                    // "200", or for non-numeric text. Nothing here catches it.
                    m_nL2Info[nL2InfoIndex] = Byte.parseByte(sL2InfoCollection[nL2InfoIndex]);
                }
            }
        }
    }
 
    public int m_nAddr = -1;					// Required ElementBaseInt
    public byte[] m_nL2Info;					// Required ElementBaseInt
 }
