/*
 * Real-time audio indicators (five booleans and two power levels), each paired with a Specified
 * flag that decides whether it is written. Serialization emits an element only for values whose
 * flag is true. Deserialization sets each flag to whether its element was found, so a parsed
 * object re-serializes only the elements it received. Reading follows the fixed order localVAD
 * through playPower and trims the input past each element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Class of realTimeMedia object
 */
public class AudioRealTimeMediaMetrics extends XMLObject
{   
    /**
     * Initializing object
     */
    public AudioRealTimeMediaMetrics()
    {
        // The constructor sets values but no Specified flag; those stay at Java's default false,
        // so a new object serializes to nothing until flags are set.
        m_bLocalVAD = false;
        m_bRemoteVAD = false;
        m_bPlayStarved = false;
        m_bSuppSilence = false;
        m_bRemoteSilence = false;
        m_nRecordPower = -1;
        m_nPlayPower = -1;
    }

    /**
     * Input device activity VAD.
     *          TAG: localVAD
     *          Field Type: boolean
     */
    public boolean m_bLocalVAD;

    /**
     * Must be set true for m_bLocalVAD to be written; assigning the value alone is not enough.
     */
    public boolean m_bLocalVADSpecified;
    
    /**
     * Output device activity VAD.
     *          TAG: remoteVAD
     *          Field Type: boolean
     */
    public boolean m_bRemoteVAD;

    public boolean m_bRemoteVADSpecified;
    
    /**
     * Sound card play starvation
     *          TAG: playStarved
     *          Field Type: boolean
     */
    public boolean m_bPlayStarved;

    public boolean m_bPlayStarvedSpecified;
    
    /**
     * Suppression of silence
     *          TAG: suppSilence
     *          Field Type: boolean
     */
    public boolean m_bSuppSilence;

    public boolean m_bSuppSilenceSpecified;
    
    /**
     * Remote party silence state.
     *          TAG: remoteSilence
     *          Field Type: boolean
     */
    public boolean m_bRemoteSilence;

    public boolean m_bRemoteSilenceSpecified;
    
    /**
     * Microphone record level.
     *          TAG: recordPower
     *          Field Type: int
     */
    public int m_nRecordPower;

    public boolean m_bRecordPowerSpecified;
    
    /**
     * Sound card play level.
     *          TAG: playPower
     *          Field Type: int
     */
    public int m_nPlayPower;

    public boolean m_bPlayPowerSpecified;
    
    /**
     * Serialize object properties to XML
     * @param textWriter XML builder
     */
    @Override
    public void SerializeProperties(XmlTextWriter textWriter)
    {
        // For example, m_nRecordPower = 5 with m_bRecordPowerSpecified false writes no recordPower
        // element.
        if (m_bLocalVADSpecified)
        {
            textWriter.WriteElementString("localVAD", Boolean.toString(m_bLocalVAD));
        }

        if (m_bRemoteVADSpecified)
        {
            textWriter.WriteElementString("remoteVAD", Boolean.toString(m_bRemoteVAD));
        }

        if (m_bPlayStarvedSpecified)
        {
            textWriter.WriteElementString("playStarved", Boolean.toString(m_bPlayStarved));
        }

        if (m_bSuppSilenceSpecified)
        {
            textWriter.WriteElementString("suppSilence", Boolean.toString(m_bSuppSilence));
        }

        if (m_bRemoteSilenceSpecified)
        {
            textWriter.WriteElementString("remoteSilence", Boolean.toString(m_bRemoteSilence));
        }

        if (m_bRecordPowerSpecified)
        {
            textWriter.WriteElementString("recordPower", Integer.toString(m_nRecordPower));
        }

        if (m_bPlayPowerSpecified)
        {
            textWriter.WriteElementString("playPower", Integer.toString(m_nPlayPower));
        }
    }

    /**
     * Deserialize object properties from XML
     */
    @Override
    public void DeserializeProperties(String xmlString)
    {
        // The value is assigned whatever the lookup result; the Specified flag below records
        // whether it was actually present.
        m_bLocalVAD = GetElementAsBool(xmlString, "localVAD");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "localVAD");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }
        // Captured before the next GetElementAs call replaces mLastElementFound with the result of
        // the next lookup.
        m_bLocalVADSpecified = mLastElementFound;

        m_bRemoteVAD = GetElementAsBool(xmlString, "remoteVAD");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "remoteVAD");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }
        m_bRemoteVADSpecified = mLastElementFound;

        m_bPlayStarved = GetElementAsBool(xmlString, "playStarved");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "playStarved");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }
        m_bPlayStarvedSpecified = mLastElementFound;

        m_bSuppSilence = GetElementAsBool(xmlString, "suppSilence");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "suppSilence");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }
        m_bSuppSilenceSpecified = mLastElementFound;

        m_bRemoteSilence = GetElementAsBool(xmlString, "remoteSilence");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "remoteSilence");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }
        m_bRemoteSilenceSpecified = mLastElementFound;

        // Power levels use the same found-or-not bookkeeping as the booleans, with -1 as the
        // constructor's starting value.
        m_nRecordPower = GetElementAsInt(xmlString, "recordPower");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "recordPower");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }
        m_bRecordPowerSpecified = mLastElementFound;

        m_nPlayPower = GetElementAsInt(xmlString, "playPower");
        if (mLastElementFound)
        {
            int index = FindLastIndexOfElement(xmlString, "playPower");
            if (index != -1)
            {
                xmlString = xmlString.substring(index + 1);
            }
        }
        // This is the last field read, so its flag completes the record of which elements the
        // input carried.
        m_bPlayPowerSpecified = mLastElementFound;
    }    
}
