package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * PlayRemoteMediaRequest
 * 
 * Request to the VCU to stream audio/video from a media file into a connection
 * owned by a PlayRemoteMediaRequest is held until the VC client returns a
 * PlayRemoteMediaResponse
 */

public class PlayRemoteMediaRequest extends BaseRequest
{
  // The absolute file path of the media file with respect to the remote client
  public String m_sFilePath; // optional
  /**
   * Only this flag decides whether filePath is written, so a path set without the flag is dropped
   * on serialization.
   */
  public boolean m_bFilePathSpecified = false;

  // The type of tone to play.
  public ToneType m_eToneType; // optional

  // Unique connection identifier for the remote audio/video connection
  public int m_nConnectionId = -1;

  // Unique session identifier with the remote client
  public int m_nSessionId = -1;

  // States whether the stream should display its own audio.
  public boolean m_bAudio = true;

  // States whether the stream should display its own video..
  public boolean m_bVideo = false;
  
  /**
   * Tags the request as MEDIA; other fields keep their initializer defaults until set or
   * deserialized.
   */
  public PlayRemoteMediaRequest()
  {
    // Identify the message category
      mCategory = MessageCategory.MEDIA;
  }

  /**
   * Elements are written in the order DeserializeProperties reads them. Keep both in step, because
   * parsing cuts the text past each element it finds.
   */
  @Override 
  public void SerializeProperties(XmlTextWriter xmlWriter)
    {   
    if(m_bFilePathSpecified)
      xmlWriter.WriteElementString("filePath", m_sFilePath);

    // A null tone type produces no toneType element.
    if(m_eToneType != null)
      xmlWriter.WriteElementString("toneType", m_eToneType.toString());

    xmlWriter.WriteElementString("connectionId", Integer.toString( m_nConnectionId));

    xmlWriter.WriteElementString("sessionId", Integer.toString( m_nSessionId));

    xmlWriter.WriteElementString("audio", Boolean.toString( m_bAudio));

    xmlWriter.WriteElementString("video", Boolean.toString( m_bVideo));

  }

  @Override 
  public void DeserializeProperties(String xmlString)
    {   

    // filePath attribute
    String filePathValue =GetElement(xmlString,"filePath");
    // Cutting the text after the found element makes later lookups start there, so an element
    // placed before an earlier one is not seen.
    if (mLastElementFound){
    // remove found element to enable search for next element starting at filePath end
      int TagEndPos = FindLastIndexOfElement(xmlString,"filePath");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    m_sFilePath = filePathValue;
    // The flag follows presence, so a missing filePath stays unflagged and is omitted again on a
    // round trip.
    m_bFilePathSpecified = mLastElementFound; // must be defined after calls to GetElement...

  // toneType attribute
    String toneTypeValue =GetElement(xmlString,"toneType");
    if (mLastElementFound){
    // remove found element to enable search for next element starting at toneType end
      int TagEndPos = FindLastIndexOfElement(xmlString,"toneType");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
      // Assigned only when present, so an absent toneType keeps the current value, which is null
      // on a fresh object.
      m_eToneType = ToneType.fromString(toneTypeValue);
    }

  // connectionId attribute

    int connectionIdValue = GetElementAsInt(xmlString,"connectionId");
    if (mLastElementFound){
    // remove found element to enable search for next element starting at connectionId end
      int TagEndPos = FindLastIndexOfElement(xmlString,"connectionId");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    // Assigned even when connectionId was absent, so the -1 default is replaced by whatever
    // GetElementAsInt returned.
    m_nConnectionId = connectionIdValue;

   // sessionId attribute

    int sessionIdValue = GetElementAsInt(xmlString,"sessionId");
    if (mLastElementFound){
    // remove found element to enable search for next element starting at sessionId end
      int TagEndPos = FindLastIndexOfElement(xmlString,"sessionId");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    m_nSessionId = sessionIdValue;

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

	
  }

}
