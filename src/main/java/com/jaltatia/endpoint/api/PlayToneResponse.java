package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * PlayToneResponse
 * 
 * The remote client returns this message in response to a PlayToneRequest
 */

public class PlayToneResponse extends BaseResponse
{
  // Indicates the reason why the requested tone was not played over the audio stream.
  public int m_nReasonAudio = -1; //optional
  /**
   * Each optional value has its own flag, and only the flag controls output, so -1 alone does not
   * mean absent.
   */
  public boolean m_bReasonAudioSpecified = false;
  
  // Indicates the reason why the requested tone was not played over the video stream.
  public int m_nReasonVideo = -1; //optional
  public boolean m_bReasonVideoSpecified = false;
  
  // The Id of the audio tone (only if Audio is true).
  public int m_nAudioToneId = -1; //optional
  public boolean m_bAudioToneIdSpecified = false;
  
 // The Id of the video tone (only if video is true).
  public int m_nVideoToneId = -1; //optional
  public boolean m_bVideoToneIdSpecified = false;
  
  /**
   * Tags the response as MEDIA, the same category as PlayToneRequest.
   */
  public PlayToneResponse()
  {
    // Identify the message category
      mCategory = MessageCategory.MEDIA;
  }

  /**
   * Only flagged values are written, in the order parsing expects: reasonAudio, reasonVideo,
   * audioToneId, videoToneId.
   */
  @Override 
  public void SerializeProperties(XmlTextWriter xmlWriter)
    {   
	// reasonAudio attribute
    if(m_bReasonAudioSpecified)
      xmlWriter.WriteElementString("reasonAudio", Integer.toString( m_nReasonAudio));

	// reasonVideo attribute
    if(m_bReasonVideoSpecified)
      xmlWriter.WriteElementString("reasonVideo", Integer.toString( m_nReasonVideo));
  
	// audioToneId attribute
    if(m_bAudioToneIdSpecified)
      xmlWriter.WriteElementString("audioToneId", Integer.toString( m_nAudioToneId));

	// videoToneId attribute
    if(m_bVideoToneIdSpecified)
      xmlWriter.WriteElementString("videoToneId", Integer.toString( m_nVideoToneId));
 
  }

  @Override 
  public void DeserializeProperties(String xmlString)
    {   

    // reasonAudio attribute

    int reasonAudioValue = GetElementAsInt(xmlString,"reasonAudio");
    // The text is cut past reasonAudio, so later elements are found only if they follow it.
    if (mLastElementFound){
    // remove found element to enable search for next element starting at reasonAudio end
      int TagEndPos = FindLastIndexOfElement(xmlString,"reasonAudio");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    m_nReasonAudio= reasonAudioValue;
    // The flag follows presence, so a round trip writes back only the elements that arrived.
    m_bReasonAudioSpecified = mLastElementFound; // must be defined after calls to GetElement...

    // reasonVideo attribute

    int reasonVideoValue = GetElementAsInt(xmlString,"reasonVideo");
    if (mLastElementFound){
    // remove found element to enable search for next element starting at reasonVideo end
      int TagEndPos = FindLastIndexOfElement(xmlString,"reasonVideo");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    m_nReasonVideo= reasonVideoValue;
    m_bReasonVideoSpecified = mLastElementFound; // must be defined after calls to GetElement...

    // audioToneId attribute

    int audioToneIdValue = GetElementAsInt(xmlString,"audioToneId");
    if (mLastElementFound){
    // remove found element to enable search for next element starting at audioToneId end
      int TagEndPos = FindLastIndexOfElement(xmlString,"audioToneId");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    // Copied even when absent; read it only when the flag set next is true.
    m_nAudioToneId= audioToneIdValue;
    m_bAudioToneIdSpecified = mLastElementFound; // must be defined after calls to GetElement...

   // videoToneId attribute

    int videoToneIdValue = GetElementAsInt(xmlString,"videoToneId");
    if (mLastElementFound){
    // remove found element to enable search for next element starting at videoToneId end
      int TagEndPos = FindLastIndexOfElement(xmlString,"videoToneId");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    // Same rule for the video tone id: the value is meaningful only with its flag.
    m_nVideoToneId= videoToneIdValue;
    m_bVideoToneIdSpecified = mLastElementFound; // must be defined after calls to GetElement...
  
  }

}
