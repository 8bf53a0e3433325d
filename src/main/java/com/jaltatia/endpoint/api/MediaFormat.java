/*
 * Converts one media format to and from XML child elements. SerializeProperties writes the payload
 * type, codec, codec string and maximum bit rate, then the optional video and audio formats, in
 * that fixed order. DeserializeProperties reads them back in the same order from a shrinking copy
 * of the input. Each nested format receives only its own element text and parses it with its own
 * DeserializeProperties.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class MediaFormat extends XMLObject
{
    public int m_nPayloadType;
    public CodecType m_eCodec;
    public String m_sCodecString;
    public int m_nMaxBitRate;
    public VideoFormat m_VideoFormat;
    public AudioFormat m_AudioFormat;
    
    
    public MediaFormat(){
        
    
        // Both integers start at -1, and SerializeProperties writes them whatever their value, so
        // a fresh object emits payloadType "-1" and maxBitRate "-1".
        m_nPayloadType=-1;
        m_nMaxBitRate=-1;
    }
  
    
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        
        
        
            writer.WriteElementString("payloadType", Integer.toString(m_nPayloadType));
  
        
        // The codec element is left out when no codec is set, while the string and integer
        // elements around it are always written.
        if(m_eCodec!=null)
            writer.WriteElementString("codec", m_eCodec.toString());
  
        
        
            writer.WriteElementString("codecString", m_sCodecString);
  
        
            writer.WriteElementString("maxBitRate", Integer.toString(m_nMaxBitRate));
  
        // Each nested format gets its own start and end element, so the reader can pull out its
        // text as one element and pass it to the nested DeserializeProperties.
        if(m_VideoFormat!=null){
            writer.WriteStartElement("videoFormat");
            m_VideoFormat.SerializeProperties(writer);
            writer.WriteEndElement();
        }
        if(m_AudioFormat!=null){
            writer.WriteStartElement("audioFormat");
            m_AudioFormat.SerializeProperties(writer);
            writer.WriteEndElement();
        }
    }

    
    @Override
    public void DeserializeProperties(String strInput)
    {
        int nIndex=0;
        // The assignment runs whether or not the element exists, so for a missing element the
        // value comes from GetElementAsInt, not from the constructor's -1.
        m_nPayloadType = GetElementAsInt(strInput,"payloadType");
        if(this.mLastElementFound == true)
        {
            // Cutting the input just past the found element means every later lookup searches only
            // the text after it, so elements must arrive in the order SerializeProperties writes
            // them.
            nIndex = FindLastIndexOfElement(strInput,"payloadType");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        String strCodec= GetElement(strInput,"codec");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"codec");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            // The enum is parsed only when the element was found; otherwise m_eCodec keeps its
            // current value.
            m_eCodec=com.jaltatia.endpoint.api.CodecType.fromString(strCodec);
        }
        m_sCodecString = GetElement(strInput,"codecString");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"codecString");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        m_nMaxBitRate = GetElementAsInt(strInput,"maxBitRate");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"maxBitRate");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
        }
        String strVideoFormat= GetElement(strInput,"videoFormat");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"videoFormat");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            // An empty element text leaves m_VideoFormat as it was instead of building an empty
            // VideoFormat.
            if(!strVideoFormat.equals("")){
                m_VideoFormat=new VideoFormat();
                m_VideoFormat.DeserializeProperties(strVideoFormat);
            }
        }
        String strAudioFormat= GetElement(strInput,"audioFormat");
        if(this.mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(strInput,"audioFormat");
            if(nIndex != -1)
                strInput = strInput.substring(nIndex+1);
            if(!strAudioFormat.equals("")){
                m_AudioFormat=new AudioFormat();
                m_AudioFormat.DeserializeProperties(strAudioFormat);
            }
        }
    }
}
