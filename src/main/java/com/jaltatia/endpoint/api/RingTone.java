/*
 * Holds one ring tone definition and converts it to and from XML child elements through the
 * XMLObject base. SerializeProperties writes the scalar fields first and then each array as a run
 * of repeated sibling elements with no wrapper, skipping null arrays and null entries. Note and
 * Cadence items write their own children inside a named element. DeserializeProperties reads the
 * fields back in the same order and shrinks its working text after each element it finds, so the
 * input must keep that order. Integer fields start at -1 and are written as -1 when never set.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** The definition of a RingTone */
public class RingTone extends XMLObject {
    /**The name of the RingTone */
    public String m_sName;
    /** Wave type */
    public int m_nWaveType = -1;
    /** Active frequency */
    public int m_nActiveFrequency = -1;
    /** Frequencies */
    public int[] m_nFreq;
    /** Amplitudes */
    public int[] m_nAmplitude;
    /** The loop count */
    public int m_nLoopCount = -1;
    /** The timeout */
    public int m_nTimeout = -1;
    /** The number of notes */
    public int m_nNoOfNotes = -1;
    /** Notes */
    public Note[] m_Notes;
    /** Internal cadence */
    public Cadence[] m_InternalCadence;
    /** External cadence */
    public Cadence[] m_ExternalCadence;
    /** Priority cadence */
    public Cadence[] m_PriorityCadence;
    /** Intercom cadence */
    public Cadence[] m_IntercomCadence;

    public RingTone(){ }

    /**
     * The order of writes here is the order DeserializeProperties expects. For example, if
     * waveType were written before name, reading would find name, cut the text after it, and then
     * search for waveType only in text that no longer holds it.
     */
    public void SerializeProperties(XmlTextWriter writer){
        writer.WriteElementString("name", m_sName);
        writer.WriteElementString("waveType", Integer.toString(m_nWaveType));
        writer.WriteElementString("activeFrequency", Integer.toString(m_nActiveFrequency));
        // A null array and an empty array both write nothing, so the output cannot tell them
        // apart.
        if (m_nFreq != null){
            for(int nData : m_nFreq) {
                writer.WriteElementString("freq", Integer.toString(nData));
            }
        }
        if (m_nAmplitude != null){
            for(int nData : m_nAmplitude) {
                writer.WriteElementString("amplitude", Integer.toString(nData));
            }
        }
        writer.WriteElementString("loopCount", Integer.toString(m_nLoopCount));
        writer.WriteElementString("timeout", Integer.toString(m_nTimeout));
        writer.WriteElementString("noOfNotes", Integer.toString(m_nNoOfNotes));
        // Each non-null Note is wrapped in its own notes element and null entries are dropped, so
        // an array of three with one null writes only two notes elements.
        if (m_Notes != null){
            for(Note data : m_Notes) {
                if (data != null) {
                    writer.WriteStartElement("notes");
                    data.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
        if (m_InternalCadence != null){
            for(Cadence data : m_InternalCadence) {
                if (data != null) {
                    writer.WriteStartElement("internalCadence");
                    data.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
        if (m_ExternalCadence != null){
            for(Cadence data : m_ExternalCadence) {
                if (data != null) {
                    writer.WriteStartElement("externalCadence");
                    data.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
        if (m_PriorityCadence != null){
            for(Cadence data : m_PriorityCadence) {
                if (data != null) {
                    writer.WriteStartElement("priorityCadence");
                    data.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
        if (m_IntercomCadence != null){
            for(Cadence data : m_IntercomCadence) {
                if (data != null) {
                    writer.WriteStartElement("intercomCadence");
                    data.SerializeProperties(writer);
                    writer.WriteEndElement();
                }
            }
        }
    }


    /**
     * Works through valueString in field order on a copy, sCurrentXml, that keeps getting shorter.
     * After each lookup the inherited mLastElementFound is checked, and when it is set the text up
     * to and including the index from FindLastIndexOfElement is cut off, so the next lookup only
     * searches what follows. For example, an index of 20 keeps the text from 21 on, and -1 cuts
     * nothing.
     */
    public void DeserializeProperties(String valueString){
        String sCurrentXml = valueString;
        int nIndex = 0;
        // m_sName takes whatever GetElement returns even when the element is absent; the found
        // flag only decides the trim. The array fields below are assigned only inside the found
        // branch, so they keep their earlier value when absent.
        m_sName = GetElement(sCurrentXml, "name");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "name");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        m_nWaveType= GetElementAsInt(sCurrentXml, "waveType");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "waveType");
            if (nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        m_nActiveFrequency= GetElementAsInt(sCurrentXml, "activeFrequency");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "activeFrequency");
            if (nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        // A repeated element is collected before any trim. The cut point comes from
        // FindLastIndexOfElementsList with a start of 0 rather than from FindLastIndexOfElement,
        // and the array is sized to the number of strings returned. For example, three freq
        // elements holding 5, 10 and 15 give m_nFreq {5, 10, 15}.
        String[] freqList = GetElements(sCurrentXml, "freq");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElementsList(sCurrentXml, "freq", 0);
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
            if (freqList != null) {
                m_nFreq = new int[freqList.length];
                for(int i=0; i < freqList.length; i++) {
                    // Integer.parseInt throws NumberFormatException on text that is not a base-10
                    // int. The exception leaves DeserializeProperties, and fields already read
                    // stay assigned.
                    m_nFreq[i] = Integer.parseInt(freqList[i]);
                }
            }
        }
        String[] amplitudeList = GetElements(sCurrentXml, "amplitude");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElementsList(sCurrentXml, "amplitude", 0);
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
            if (amplitudeList != null) {
                m_nAmplitude = new int[amplitudeList.length];
                for(int i=0; i < amplitudeList.length; i++) {
                    m_nAmplitude[i] = Integer.parseInt(amplitudeList[i]);
                }
            }
        }
        // loopCount, timeout and noOfNotes are searched only in the text after the amplitude run
        // when that run was found. m_nNoOfNotes is stored as read and is not checked against the
        // length of m_Notes.
        m_nLoopCount= GetElementAsInt(sCurrentXml, "loopCount");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "loopCount");
            if (nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        m_nTimeout= GetElementAsInt(sCurrentXml, "timeout");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "timeout");
            if (nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        m_nNoOfNotes= GetElementAsInt(sCurrentXml, "noOfNotes");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "noOfNotes");
            if (nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        String[] notesList = GetElements(sCurrentXml, "notes");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElementsList(sCurrentXml, "notes", 0);
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
            if (notesList != null) {
                // A fresh Note is built for each element string and parses its own children from
                // that string alone, apart from sCurrentXml.
                m_Notes = new Note[notesList.length];
                for(int i=0; i < notesList.length; i++) {
                    m_Notes[i] = new Note();
                    m_Notes[i].DeserializeProperties(notesList[i]);
                }
            }
        }
        // The four cadence lists follow the same pattern in a fixed order: internal, external,
        // priority, intercom. Each is searched only after the previous run that was found, so a
        // cadence written before the notes would be missed.
        String[] internalCadenceList = GetElements(sCurrentXml, "internalCadence");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElementsList(sCurrentXml, "internalCadence", 0);
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
            if (internalCadenceList != null) {
                m_InternalCadence = new Cadence[internalCadenceList.length];
                for(int i=0; i < internalCadenceList.length; i++) {
                    m_InternalCadence[i] = new Cadence();
                    m_InternalCadence[i].DeserializeProperties(internalCadenceList[i]);
                }
            }
        }
        String[] externalCadenceList = GetElements(sCurrentXml, "externalCadence");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElementsList(sCurrentXml, "externalCadence", 0);
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
            if (externalCadenceList != null) {
                m_ExternalCadence = new Cadence[externalCadenceList.length];
                for(int i=0; i < externalCadenceList.length; i++) {
                    m_ExternalCadence[i] = new Cadence();
                    m_ExternalCadence[i].DeserializeProperties(externalCadenceList[i]);
                }
            }
        }
        String[] priorityCadenceList = GetElements(sCurrentXml, "priorityCadence");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElementsList(sCurrentXml, "priorityCadence", 0);
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
            if (priorityCadenceList != null) {
                m_PriorityCadence = new Cadence[priorityCadenceList.length];
                for(int i=0; i < priorityCadenceList.length; i++) {
                    m_PriorityCadence[i] = new Cadence();
                    m_PriorityCadence[i].DeserializeProperties(priorityCadenceList[i]);
                }
            }
        }
        String[] intercomCadenceList = GetElements(sCurrentXml, "intercomCadence");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElementsList(sCurrentXml, "intercomCadence", 0);
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
            if (intercomCadenceList != null) {
                m_IntercomCadence = new Cadence[intercomCadenceList.length];
                for(int i=0; i < intercomCadenceList.length; i++) {
                    m_IntercomCadence[i] = new Cadence();
                    m_IntercomCadence[i].DeserializeProperties(intercomCadenceList[i]);
                }
            }
        }
    }
}
