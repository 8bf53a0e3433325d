/*
 * Writes session statistics as a flat run of XML elements and parses them back in the same order.
 * After each found element the input is trimmed, so later lookups search only what follows. The
 * integer statistics default to -1 and are always written. The encryption setting is the one
 * element left out, and only when it is null. Nothing is nested, so each field maps to exactly one
 * element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Class containing media session statistics:
 * address, port, packet loss, jitter, round-trip time, codec, bandwidth and encryption.
 */
public class MediaSessionStatistics extends XMLObject
{
    public String m_sIpAddress;
    public int m_nRtpPort;
    public int m_nPacketLoss;
    public int m_nLostPackets;
    public int m_nJitter;
    public int m_nRtt;
    public String m_sCodec;
    public int m_nBandwidth;
    public EncryptionConfig m_eEncryption;
    public int m_nOneWayNetworkDelay;
    public int m_nNetworkQuality;
    
    public MediaSessionStatistics()
    {
        // Eight integers start at -1: rtpPort, packetLoss, lostPackets, jitter, rtt, bandwidth,
        // oneWayNetworkDelay and NetworkQuality. A fresh object therefore writes "-1" eight times.
        m_nRtpPort = -1;
        m_nPacketLoss = -1;
        m_nLostPackets = -1;
        m_nJitter = -1;
        m_nRtt = -1;
        m_nBandwidth = -1;
        m_nOneWayNetworkDelay = -1;
        m_nNetworkQuality = -1;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        // The ipAddress and codec strings are written without a null check.
        writer.WriteElementString("ipAddress", m_sIpAddress);
        
        writer.WriteElementString("rtpPort", Integer.toString(m_nRtpPort));
        
        writer.WriteElementString("packetLoss", Integer.toString(m_nPacketLoss));
        
        writer.WriteElementString("lostPackets", Integer.toString(m_nLostPackets));
        
        writer.WriteElementString("jitter", Integer.toString(m_nJitter));
        
        writer.WriteElementString("rtt", Integer.toString(m_nRtt));
        
        writer.WriteElementString("codec", m_sCodec);
        
        writer.WriteElementString("bandwidth", Integer.toString(m_nBandwidth));
 
        // Encryption is the only optional element here. When it is null, the reader finds no
        // encryption element and leaves m_eEncryption unchanged.
        if(m_eEncryption!=null)
            writer.WriteElementString("encryption", m_eEncryption.toString());
        
        writer.WriteElementString("oneWayNetworkDelay", Integer.toString(m_nOneWayNetworkDelay));
        
        // This element name starts with a capital N, and the reader uses the same spelling;
        // changing either side alone would stop the value from being read back.
        writer.WriteElementString("NetworkQuality", Integer.toString(m_nNetworkQuality));
        
    }

    @Override
    public void DeserializeProperties(String strInput)
    {
        // Each lookup assigns its field even when the element is missing. A hit cuts the input
        // just past that element, so elements must arrive in the order SerializeProperties writes
        // them.
        int nIndex=0;
        m_sIpAddress = GetElement(strInput,"ipAddress");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"ipAddress");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_nRtpPort = GetElementAsInt(strInput,"rtpPort");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"rtpPort");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_nPacketLoss = GetElementAsInt(strInput,"packetLoss");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"packetLoss");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_nLostPackets = GetElementAsInt(strInput,"lostPackets");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"lostPackets");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_nJitter = GetElementAsInt(strInput,"jitter");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"jitter");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_nRtt = GetElementAsInt(strInput,"rtt");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"rtt");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        // Here the codec is kept as a plain string, not converted to an enum.
        m_sCodec = GetElement(strInput,"codec");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"codec");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_nBandwidth = GetElementAsInt(strInput,"bandwidth");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"bandwidth");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        String strEncryption= GetElement(strInput,"encryption");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"encryption");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            // The enum is parsed only when the element was found, so an absent encryption element
            // leaves the previous value in place.
            m_eEncryption=com.jaltatia.endpoint.api.EncryptionConfig.fromString(strEncryption);
        }
        m_nOneWayNetworkDelay = GetElementAsInt(strInput,"oneWayNetworkDelay");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"oneWayNetworkDelay");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        // NetworkQuality is the last element read; trimming after it has no later lookup to
        // affect.
        m_nNetworkQuality = GetElementAsInt(strInput,"NetworkQuality");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"NetworkQuality");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
    }
}
