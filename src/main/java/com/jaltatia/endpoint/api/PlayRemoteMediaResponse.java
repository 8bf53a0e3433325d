package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * PlayRemoteMediaResponse
 * 
 * The remote client returns this message in response to a PlayRemoteMediaRequest
 */

public class PlayRemoteMediaResponse extends BaseResponse
{
  // The reason why the audio stream was not played (if it was the case)
  public int m_nReasonAudio = -1; // optional
  /**
   * Each optional value has its own flag, and only the flag controls output, so -1 alone does not
   * mean absent.
   */
  public boolean m_bReasonAudioSpecified = false;
  
  // The reason why the video stream was not played (if it was the case)
  public int m_nReasonVideo = -1; // optional
  public boolean m_bReasonVideoSpecified = false;
  
  // The Id of the audio playback stream (only if Audio is true).
  public int m_nAudioPlaybackId = -1; // optional
  public boolean m_bAudioPlaybackIdSpecified = false;
  
  // The Id of the video playback stream (only if video is true).
  public int m_nVideoPlaybackId = -1; // optional
  public boolean m_bVideoPlaybackIdSpecified = false;
  
  
  /**
   * Tags the response as MEDIA, the same category as the request it answers.
   */
  public PlayRemoteMediaResponse()
  {
    // Identify the message category
      mCategory = MessageCategory.MEDIA;
  }
  
  /**
   * Only flagged values are written, in the order parsing expects: reasonAudio, reasonVideo,
   * audioPlaybackId, videoPlaybackId.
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

	// audioPlaybackId attribute
    if(m_bAudioPlaybackIdSpecified)
      xmlWriter.WriteElementString("audioPlaybackId", Integer.toString( m_nAudioPlaybackId));

	// videoPlaybackId attribute
    if(m_bVideoPlaybackIdSpecified)
      xmlWriter.WriteElementString("videoPlaybackId", Integer.toString( m_nVideoPlaybackId));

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

    // Copied even when absent; the flag set next tells callers whether the value is meaningful.
    m_nReasonAudio= reasonAudioValue;
    // Parsing then serializing writes back exactly the elements that were present.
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

    // audioPlaybackId attribute

    int audioPlaybackIdValue = GetElementAsInt(xmlString,"audioPlaybackId");
    if (mLastElementFound){
    // remove found element to enable search for next element starting at audioPlaybackId end
      int TagEndPos = FindLastIndexOfElement(xmlString,"audioPlaybackId");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    // The id is copied regardless of presence; read it only when its flag is true.
    m_nAudioPlaybackId= audioPlaybackIdValue;
    m_bAudioPlaybackIdSpecified = mLastElementFound; // must be defined after calls to GetElement...

   // videoPlaybackId attribute

    int videoPlaybackIdValue = GetElementAsInt(xmlString,"videoPlaybackId");
    if (mLastElementFound){
    // remove found element to enable search for next element starting at videoPlaybackId end
      int TagEndPos = FindLastIndexOfElement(xmlString,"videoPlaybackId");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    m_nVideoPlaybackId= videoPlaybackIdValue;
    m_bVideoPlaybackIdSpecified = mLastElementFound; // must be defined after calls to GetElement...

  }

}
