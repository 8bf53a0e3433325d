/*
 * Notifies, in the CALENDAR category, which calendar event ids were deleted, added or updated and
 * whether the subscription is active. Each id list is written as a wrapper element holding one ID
 * element per id. A null list omits the wrapper, while an empty one writes it with no children.
 * Deserialization first extracts each wrapper's inner text, trims the main string past it, then
 * collects the ID elements from that inner text and parses them as ints.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CalendarUpdatedEvent extends BaseMessage {
    
    public CalendarUpdatedEvent() {
        mCategory = MessageCategory.CALENDAR;
    }
    
    /**
     * Null leaves out the deletedEvents wrapper on write; on read, the field is left as it was
     * when no ID is found.
     */
    public int[] m_nDeletedEvents;
    
    public int[] m_nAddedEvents;
    
    public int[] m_nUpdatedEvents;
    
    public boolean m_bSubscribed = false;
    
    @Override
    public void SerializeProperties(XmlTextWriter writer) {
        
        if (m_nDeletedEvents != null) {
            writer.WriteStartElement("deletedEvents"); // <deletedEvents>
            for (int _nID : m_nDeletedEvents) {
                writer.WriteElementString("ID", Integer.toString(_nID));
            }
            writer.WriteEndElement(); // </deletedEvents>
        }
        
        if (m_nAddedEvents != null) {
            writer.WriteStartElement("addedEvents"); // <addedEvents>
            for (int _nID : m_nAddedEvents) {
                writer.WriteElementString("ID", Integer.toString(_nID));
            }
            writer.WriteEndElement(); // </addedEvents>
        }
        
        if (m_nUpdatedEvents != null) {
            writer.WriteStartElement("updatedEvents"); // <updatedEvents>
            for (int _nID : m_nUpdatedEvents) {
                writer.WriteElementString("ID", Integer.toString(_nID));
            }
            writer.WriteEndElement(); // </updatedEvents>
        }
        
        // Written even when every list is null, so subscribed is always present in the output.
        writer.WriteElementString("subscribed", Boolean.toString(m_bSubscribed));
        
    }
    
    @Override
    public void DeserializeProperties(String xml) {
        
        int nIndex = -1;
        
        // The wrapper's text is kept in its own variable before the trim, so ID parsing below
        // still sees it after xml has moved past it.
        String _mdeletedevents_xml = GetElement(xml, "deletedEvents");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "deletedEvents");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        // When no ID is found the branch is empty and m_nDeletedEvents keeps its prior value; a
        // non-numeric ID makes Integer.parseInt throw NumberFormatException out of this method.
        String[] _mdeletedevents_arrid = GetElements(_mdeletedevents_xml, "ID");
        if (!mLastElementFound || _mdeletedevents_arrid == null) {}
        else {
            m_nDeletedEvents = new int[_mdeletedevents_arrid.length];
            for (int i = 0; i < _mdeletedevents_arrid.length; i++) {
                m_nDeletedEvents[i] = Integer.parseInt(_mdeletedevents_arrid[i]);
            }
        }
        
        String _maddedevents_xml = GetElement(xml, "addedEvents");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "addedEvents");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        String[] _maddedevents_arrid = GetElements(_maddedevents_xml, "ID");
        if (!mLastElementFound || _maddedevents_arrid == null) {}
        else {
            m_nAddedEvents = new int[_maddedevents_arrid.length];
            for (int i = 0; i < _maddedevents_arrid.length; i++) {
                m_nAddedEvents[i] = Integer.parseInt(_maddedevents_arrid[i]);
            }
        }
        
        // Same steps as for the deleted and added ids; because each lookup starts after the
        // previous wrapper, updatedEvents must come after addedEvents in the input, as
        // serialization writes it.
        String _mupdatedevents_xml = GetElement(xml, "updatedEvents");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "updatedEvents");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        String[] _mupdatedevents_arrid = GetElements(_mupdatedevents_xml, "ID");
        if (!mLastElementFound || _mupdatedevents_arrid == null) {}
        else {
            m_nUpdatedEvents = new int[_mupdatedevents_arrid.length];
            for (int i = 0; i < _mupdatedevents_arrid.length; i++) {
                m_nUpdatedEvents[i] = Integer.parseInt(_mupdatedevents_arrid[i]);
            }
        }
        
        m_bSubscribed = GetElementAsBool(xml, "subscribed");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "subscribed");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
    }
    
}
