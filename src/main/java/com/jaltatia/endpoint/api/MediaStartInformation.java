/*
 * Pairs a media type and session id with separate receive and transmit MediaInformation blocks,
 * each nested in its own element. Serialization writes the type when set, then the session id,
 * then the receive and transmit blocks. Deserialization reads them in the same order, trimming the
 * input after each found element. Each block's text goes to a new MediaInformation.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Media property class 
 * It contains receive and transmit media information for particular MediaType. 
 * @see MediaType
 */
public class MediaStartInformation extends XMLObject
{
    public MediaType m_eMediaType;
    public int m_nSessionId;
    public MediaInformation m_RxMediaInfo;
    public MediaInformation m_TxMediaInfo;

    public MediaStartInformation(){
        // The session id is always written, so this -1 default appears in the output of a fresh
        // object, unlike MediaInformation, which gates its session id with a flag.
        m_nSessionId=-1;    
    }
    
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        
        if(m_eMediaType!=null)
            writer.WriteElementString("mediaType", m_eMediaType.toString());
  
        
            writer.WriteElementString("sessionId", Integer.toString(m_nSessionId));
  
        // The receive block is written before the transmit block. The reader depends on that order
        // because it trims the input past rxMediaInfo before searching for txMediaInfo.
        if(m_RxMediaInfo!=null){
            writer.WriteStartElement("rxMediaInfo");
            m_RxMediaInfo.SerializeProperties(writer);
            writer.WriteEndElement();
        }
        if(m_TxMediaInfo!=null){
            writer.WriteStartElement("txMediaInfo");
            m_TxMediaInfo.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    
    @Override
    public void DeserializeProperties(String strInput)
    {
        int nIndex=0;
        String strMediaType= GetElement(strInput,"mediaType");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"mediaType");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            // The enum is parsed only on a hit; a missing mediaType leaves m_eMediaType unchanged.
            m_eMediaType=com.jaltatia.endpoint.api.MediaType.fromString(strMediaType);
        }
        m_nSessionId = GetElementAsInt(strInput,"sessionId");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"sessionId");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        String strRxMediaInfo= GetElement(strInput,"rxMediaInfo");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"rxMediaInfo");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            // Empty receive text leaves m_RxMediaInfo unchanged instead of creating an empty
            // MediaInformation.
            if(!strRxMediaInfo.equals("")){
                m_RxMediaInfo=new MediaInformation();
                m_RxMediaInfo.DeserializeProperties(strRxMediaInfo);
            }
        }
        String strTxMediaInfo= GetElement(strInput,"txMediaInfo");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"txMediaInfo");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            // The transmit block is handled the same way as the receive block, searched only in
            // the text after rxMediaInfo.
            if(!strTxMediaInfo.equals("")){
                m_TxMediaInfo=new MediaInformation();
                m_TxMediaInfo.DeserializeProperties(strTxMediaInfo);
            }
        }
    }
}
