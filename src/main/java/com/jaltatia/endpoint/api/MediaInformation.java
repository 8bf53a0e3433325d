/*
 * Converts a media description to and from XML elements. The description covers type, local and
 * remote addresses and ports, state, protocol, bit rate, formats, session id, and the crypto and
 * RTCP attribute lists. SerializeProperties emits the elements in a fixed order, and
 * DeserializeProperties consumes them in that same order, trimming the input after each element it
 * finds. Each list is written as one repeated element per non-null entry and read back into a
 * freshly sized array whose entries parse their own text. The session id has a companion flag that
 * decides whether it is written and records whether it was read.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MediaInformation extends XMLObject
{
    public MediaType m_eMediaType;
    public String m_sLocalIPAddress;
    public int m_nLocalRtpPort;
    public String m_sRemoteIPAddress;
    public int m_nRemoteRtpPort;
    public String m_sRemoteRTCPAddress;
    public int m_nRemoteRTCPPort;
    public MediaStates m_eMediaState;
    public String m_sProtocol;
    public int m_nMediaMaxBitRate;
    public MediaFormat[] m_MediaFormats;
    public int m_nSessionId;
    /**
     * Gates the sessionId element on write and is set from the lookup result on read, so even a
     * session id of -1 is sent when this is true.
     */
    public boolean m_bSessionIdSpecified;
    public CryptoAttributes[] m_CryptoAttrs;
    public RtcpFeedback[] m_RtcpAttrs;

    public MediaInformation(){
           
        // Ports, bit rate and session id start at -1. The ports and bit rate are written even at
        // -1, while the session id is written only when the flag allows it.
        m_nLocalRtpPort = -1;
        m_nRemoteRtpPort = -1;
        m_nRemoteRTCPPort = -1;
        m_nMediaMaxBitRate = -1;
        m_nSessionId = -1;    
        m_bSessionIdSpecified=false;
    }
    
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        
        // Only the two enum fields and the three lists are skipped when null; the address,
        // protocol and port elements are always written.
        if(m_eMediaType!=null)
            writer.WriteElementString("mediaType", m_eMediaType.toString());
  
        
        
            writer.WriteElementString("localIPAddress", m_sLocalIPAddress);
  
        
            writer.WriteElementString("localRtpPort", Integer.toString(m_nLocalRtpPort));
  
        
        
            writer.WriteElementString("remoteIPAddress", m_sRemoteIPAddress);
  
        
            writer.WriteElementString("remoteRtpPort", Integer.toString(m_nRemoteRtpPort));
  
        
        
            writer.WriteElementString("remoteRTCPAddress", m_sRemoteRTCPAddress);
  
        
            writer.WriteElementString("remoteRTCPPort", Integer.toString(m_nRemoteRTCPPort));
  
        
        if(m_eMediaState!=null)
            writer.WriteElementString("mediaState", m_eMediaState.toString());
  
        
        
            writer.WriteElementString("protocol", m_sProtocol);
  
        
            writer.WriteElementString("mediaMaxBitRate", Integer.toString(m_nMediaMaxBitRate));
  
        
        
        // Null entries are skipped, so an array [a, null, b] produces two mediaFormats elements
        // and reads back as an array of length 2.
        if(m_MediaFormats!=null){
            for(MediaFormat TmpMediaFormat:m_MediaFormats){
                if(TmpMediaFormat!=null){
                    // Each entry is wrapped in an element named after the list itself, and
                    // GetElements collects these repeated elements on read.
                    writer.WriteStartElement("mediaFormats");
                    TmpMediaFormat.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
  
        
        // Among the integers, only sessionId depends on a flag rather than being written
        // unconditionally.
        if(m_bSessionIdSpecified)
            writer.WriteElementString("sessionId", Integer.toString(m_nSessionId));
  
        
        
        if(m_CryptoAttrs!=null){
            for(CryptoAttributes TmpCryptoAttributes:m_CryptoAttrs){
                if(TmpCryptoAttributes!=null){
                    writer.WriteStartElement("cryptoAttrs");
                    TmpCryptoAttributes.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
  
        
        
        if(m_RtcpAttrs!=null){
            for(RtcpFeedback TmpRtcpFeedback:m_RtcpAttrs){
                if(TmpRtcpFeedback!=null){
                    writer.WriteStartElement("rtcpAttrs");
                    TmpRtcpFeedback.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
  
    }

    
    @Override
    public void DeserializeProperties(String strInput)
    {
        int nIndex=0;
        String strMediaType= GetElement(strInput,"mediaType");
        if(this.mLastElementFound == true)
        {
            // Trimming past each found element makes later lookups search only the remaining text,
            // so the element order must match SerializeProperties.
            nIndex = FindLastIndexOfElement(strInput,"mediaType");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            m_eMediaType=com.jaltatia.endpoint.api.MediaType.fromString(strMediaType);
        }
        m_sLocalIPAddress = GetElement(strInput,"localIPAddress");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"localIPAddress");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        // The value is assigned even when the element is absent, so the constructor's -1 survives
        // only if GetElementAsInt yields -1 for a missing element.
        m_nLocalRtpPort = GetElementAsInt(strInput,"localRtpPort");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"localRtpPort");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_sRemoteIPAddress = GetElement(strInput,"remoteIPAddress");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"remoteIPAddress");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_nRemoteRtpPort = GetElementAsInt(strInput,"remoteRtpPort");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"remoteRtpPort");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_sRemoteRTCPAddress = GetElement(strInput,"remoteRTCPAddress");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"remoteRTCPAddress");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_nRemoteRTCPPort = GetElementAsInt(strInput,"remoteRTCPPort");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"remoteRTCPPort");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        String strMediaState= GetElement(strInput,"mediaState");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"mediaState");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            m_eMediaState=com.jaltatia.endpoint.api.MediaStates.fromString(strMediaState);
        }
        m_sProtocol = GetElement(strInput,"protocol");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"protocol");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_nMediaMaxBitRate = GetElementAsInt(strInput,"mediaMaxBitRate");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"mediaMaxBitRate");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        // The array is sized to the number of mediaFormats texts returned. A found list replaces
        // any earlier m_MediaFormats, and each entry is a new MediaFormat built from its own text.
        String[] elements = GetElements(strInput,"mediaFormats");
        if(this.mLastElementFound == true)
        {
            // The input is cut at the index the list lookup returns, so sessionId and the two
            // attribute lists are searched only after it.
            nIndex = FindLastIndexOfElementsList(strInput,"mediaFormats",0);
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            if(elements!=null){
                m_MediaFormats=new MediaFormat[elements.length];
                for(int i=0;i<elements.length;i++){
                    m_MediaFormats[i]=new MediaFormat();
                    m_MediaFormats[i].DeserializeProperties(elements[i]);
                }
            }
        }
        m_nSessionId = GetElementAsInt(strInput,"sessionId");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"sessionId");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        // Copying the lookup flag keeps the round trip intact: a sessionId that was read is
        // written back, and an absent one stays absent.
        m_bSessionIdSpecified=this.mLastElementFound;
        // Both attribute lists follow the same pattern as mediaFormats: collect the repeated
        // elements, trim, size a new array and parse each entry.
        String[] attrsElements = GetElements(strInput,"cryptoAttrs");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElementsList(strInput,"cryptoAttrs",0);
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            if(attrsElements!=null){
                m_CryptoAttrs=new CryptoAttributes[attrsElements.length];
                for(int i=0;i<attrsElements.length;i++){
                    m_CryptoAttrs[i]=new CryptoAttributes();
                    m_CryptoAttrs[i].DeserializeProperties(attrsElements[i]);
                }
            }
        }       
        // attrsElements is reused here, and it now holds the rtcpAttrs texts.
        attrsElements = GetElements(strInput,"rtcpAttrs");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElementsList(strInput,"rtcpAttrs",0);
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            if(attrsElements!=null){
                m_RtcpAttrs=new RtcpFeedback[attrsElements.length];
                for(int i=0;i<attrsElements.length;i++){
                    m_RtcpAttrs[i]=new RtcpFeedback();
                    m_RtcpAttrs[i].DeserializeProperties(attrsElements[i]);
                }
            }
        }         
    }
}
