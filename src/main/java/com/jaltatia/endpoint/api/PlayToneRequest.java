package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * PlayToneRequest
 * 
 * Requests the client to generate a tone.
 * PlayToneRequest is held until the VC client returns a PlayToneResponse
 */

public class PlayToneRequest extends BaseRequest
{
  // Tone Id.
  public String m_sTone; // mandatory

  // Specifies whether the generated tone should use the audio stream.
  public boolean m_bAudio = false; // mandatory

  // Specifies whether the generated tone should use the video stream.
  public boolean m_bVideo = false; // mandatory

  // Indicates how many times the tone should be played.
  public int m_nRepeat = 1; // mandatory

  
  /**
   * Tags the request as MEDIA. Repeat defaults to 1, and audio and video both default to false.
   */
  public PlayToneRequest()
  {
    // Identify the message category
      mCategory = MessageCategory.MEDIA;
    
  }

  /**
   * All four elements are mandatory, so each is written unconditionally, in the order
   * DeserializeProperties reads them.
   */
  @Override 
  public void SerializeProperties(XmlTextWriter xmlWriter)
  {   
    xmlWriter.WriteElementString("tone", m_sTone);

    xmlWriter.WriteElementString("audio", Boolean.toString(m_bAudio));

    xmlWriter.WriteElementString("video", Boolean.toString(m_bVideo));

    xmlWriter.WriteElementString("repeat", Integer.toString(m_nRepeat));



  }

  @Override 
  public void DeserializeProperties(String xmlString)
  {   

    // tone attribute
    String toneValue =GetElement(xmlString,"tone");
    // The text is cut past tone, so audio, video and repeat must follow it to be found.
    if (mLastElementFound){
    // remove found element to enable search for next element starting at toneValue end
      int TagEndPos = FindLastIndexOfElement(xmlString,"tone");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    // Assigned even when tone was absent, taking whatever GetElement returned.
    m_sTone = toneValue;

  // audio attribute

    boolean audioValue = GetElementAsBool(xmlString,"audio");
    if (mLastElementFound){
    // remove found element to enable search for next element starting at audio end
      int TagEndPos = FindLastIndexOfElement(xmlString,"audio");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    m_bAudio = audioValue;

  // video attribute

    boolean videoValue = GetElementAsBool(xmlString,"video");
    if (mLastElementFound){
    // remove found element to enable search for next element starting at video end
      int TagEndPos = FindLastIndexOfElement(xmlString,"video");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    m_bVideo = videoValue;

    
    // repeat attribute

    int repeatValue = GetElementAsInt(xmlString,"repeat");
    if (mLastElementFound){
    // remove found element to enable search for next element starting at repeat end
      int TagEndPos = FindLastIndexOfElement(xmlString,"repeat");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    // Assigned unconditionally, so a message without repeat replaces the default 1 with whatever
    // GetElementAsInt returned.
    m_nRepeat = repeatValue;
  }

}
