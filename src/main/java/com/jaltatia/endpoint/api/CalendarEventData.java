/*
 * Carries one calendar entry (id, start and end times, subject, optional location, description and
 * all-day flag, plus any meeting details) and maps it to and from XML. Optional elements are
 * written only when their matching Specified boolean is true, and deserialization sets those
 * booleans from whether each element was found, so their presence survives a round trip. Each
 * MeetingInformation is written inside its own meetingInformation element and rebuilt from that
 * element's text. Reading walks the elements in the written order, cutting the string past each
 * element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarEventData extends XMLObject {
    
    public CalendarEventData() {}
    
    public int m_nId = -1;
    
    public Date m_StartTime;
    
    public Date m_EndTime;
    
    public String m_sSubject;
    
    public String m_sLocation;
    
    /**
     * Gates whether location is emitted; the same holds for the description and allDayEvent flags
     * below, and serialization ignores the value fields when their flag is false.
     */
    public boolean m_bLocationSpecified = false;
    
    public String m_sDescription;
    
    public boolean m_bDescriptionSpecified = false;
    
    public boolean m_bAllDayEvent = false;
    
    public boolean m_bAllDayEventSpecified = false;
    
    /**
     * When this is null, no meetingInformation elements are written; null entries inside the array
     * are skipped on write, so a round trip can return a shorter array.
     */
    public MeetingInformation[] m_MeetingInformation;
    
    @Override
    public void SerializeProperties(XmlTextWriter writer) {
        
        writer.WriteElementString("id", Integer.toString(m_nId));
        
        // Both times must be non-null here, since format is called on them without a check; the
        // pattern gives milliseconds and a numeric zone offset such as +0100, and parsing below
        // uses the same pattern.
        SimpleDateFormat dtfmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        
        writer.WriteElementString("startTime", dtfmt.format(m_StartTime));
        
        dtfmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        
        writer.WriteElementString("endTime", dtfmt.format(m_EndTime));
        
        writer.WriteElementString("subject", m_sSubject);
        
        if (m_bLocationSpecified) {
            writer.WriteElementString("location", m_sLocation);
        }
        
        if (m_bDescriptionSpecified) {
            writer.WriteElementString("description", m_sDescription);
        }
        
        if (m_bAllDayEventSpecified) {
            writer.WriteElementString("allDayEvent", Boolean.toString(m_bAllDayEvent));
        }
        
        if (m_MeetingInformation != null) {
            for (MeetingInformation _mmeetingInformation : m_MeetingInformation) {
                if (_mmeetingInformation != null) {
                    writer.WriteStartElement("meetingInformation"); // <meetingInformation>
                    _mmeetingInformation.SerializeProperties(writer);
                    writer.WriteEndElement(); // </meetingInformation>
                }
            }
        }
        
    }
    
    @Override
    public void DeserializeProperties(String xml) {
        
        int nIndex = -1;
        
        m_nId = GetElementAsInt(xml, "id");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "id");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        // Text that does not match the pattern is swallowed by the empty catch: m_StartTime keeps
        // whatever it held and the string is not trimmed, so endTime is then searched from the
        // earlier position.
        SimpleDateFormat dtfmm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        
        try {
            m_StartTime = dtfmm.parse(GetElement(xml, "startTime"));
            if (mLastElementFound) {
                nIndex = FindLastIndexOfElement(xml, "startTime");
                if (nIndex != -1) {
                    nIndex += 1;
                    xml = xml.substring(nIndex);
                }
            }
        }
        catch (ParseException ex) {}
        
        dtfmm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        
        try {
            m_EndTime = dtfmm.parse(GetElement(xml, "endTime"));
            if (mLastElementFound) {
                nIndex = FindLastIndexOfElement(xml, "endTime");
                if (nIndex != -1) {
                    nIndex += 1;
                    xml = xml.substring(nIndex);
                }
            }
        }
        catch (ParseException ex) {}
        
        m_sSubject = GetElement(xml, "subject");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "subject");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        m_sLocation = GetElement(xml, "location");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "location");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        // Copied from mLastElementFound as it stands after the location lookup, so a missing
        // location clears the flag and keeps the element out of any later serialization.
        m_bLocationSpecified = mLastElementFound;
        
        m_sDescription = GetElement(xml, "description");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "description");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        m_bDescriptionSpecified = mLastElementFound;
        
        m_bAllDayEvent = GetElementAsBool(xml, "allDayEvent");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "allDayEvent");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        m_bAllDayEventSpecified = mLastElementFound;
        
        // GetElements returns the text of each meetingInformation element; the array is only
        // replaced when the lookup reports a find and returns an array, otherwise the previous
        // value stays.
        String[] _mmeetingInformation_arrxml = GetElements(xml, "meetingInformation");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElementsList(xml, "meetingInformation", 0);
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
            
            if (_mmeetingInformation_arrxml != null) {
                m_MeetingInformation = new MeetingInformation[_mmeetingInformation_arrxml.length];
                for (int i = 0; i < _mmeetingInformation_arrxml.length; i++) {
                    m_MeetingInformation[i] = new MeetingInformation();
                    m_MeetingInformation[i].DeserializeProperties(_mmeetingInformation_arrxml[i]);
                }
            }
        }
    }
    
}
