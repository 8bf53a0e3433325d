package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * PlayWaveFileRequest
 * 
 * Plays a wave file. PlayWaveFileRequest is held until the VC client returns a
 * PlayWaveFileResponse
 */

public class PlayWaveFileRequest extends BaseRequest
{
  // WAVE file name
  public String m_sFileName; // mandatory

  // % of maximum volume.
  public int m_nVolume = -1; // optional
  /**
   * Volume is a percentage of maximum and is written only when this flag is set.
   */
  public boolean m_bVolumeSpecified = false; 

  // Time span in ms. The video client should not play more than TimeSpan ms from
  // the beginning of the file.
  public int m_nTimeSpan = -1; // optional
  /**
   * Caps playback in milliseconds from the file start; for example, 5000 plays at most the first
   * five seconds. Written only when flagged.
   */
  public boolean m_bTimeSpanSpecified = false; 


  /**
   * Unlike the other play requests, this one is tagged AUDIO.
   */
  public PlayWaveFileRequest()
  {
    // Identify the message category
      mCategory = MessageCategory.AUDIO;
  }

  /**
   * fileName is always written; volume and timeSpan only with their flags, in the order parsing
   * reads them.
   */
  @Override 
  public void SerializeProperties(XmlTextWriter xmlWriter)
  {   

    xmlWriter.WriteElementString("fileName", m_sFileName);
    
    if(m_bVolumeSpecified)
      xmlWriter.WriteElementString("volume", Integer.toString( m_nVolume));
    if(m_bTimeSpanSpecified)
      xmlWriter.WriteElementString("timeSpan", Integer.toString( m_nTimeSpan));
    
    
}

  @Override 
  public void DeserializeProperties(String xmlString)
  {   

    // fileName attribute
    String fileNameValue =GetElement(xmlString,"fileName");
    if (mLastElementFound){
    // remove found element to enable search for next element starting at fileName end
      int TagEndPos = FindLastIndexOfElement(xmlString,"fileName");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    m_sFileName= fileNameValue;

  // volume attribute

    int volumeValue = GetElementAsInt(xmlString,"volume");
    // The text is cut past volume, so timeSpan is found only if it follows it.
    if (mLastElementFound){
    // remove found element to enable search for next element starting at volume end
      int TagEndPos = FindLastIndexOfElement(xmlString,"volume");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    m_nVolume = volumeValue;
    // The flag follows presence, so a missing volume is left out again on a round trip.
    m_bVolumeSpecified = mLastElementFound; // must be defined after calls to GetElement...

  // timeSpan attribute

    int timeSpanValue = GetElementAsInt(xmlString,"timeSpan");
    if (mLastElementFound){
    // remove found element to enable search for next element starting at timeSpan end
      int TagEndPos = FindLastIndexOfElement(xmlString,"timeSpan");
      if(TagEndPos!=-1)
        xmlString = xmlString.substring(TagEndPos+1);
    }

    m_nTimeSpan = timeSpanValue;
    m_bTimeSpanSpecified = mLastElementFound; // must be defined after calls to GetElement...

   

  }

}
