/*
 * Holds one cadence step as four integers and converts it to and from XML. SerializeProperties
 * writes Status, Duration, NextState and NextIndex as child elements in that order.
 * DeserializeProperties reads them back in the same order, trimming the consumed text after each
 * hit so that the next lookup only scans what follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class Cadence extends XMLObject {
    
    public Cadence() {}
    
    /**
     * All four fields start at -1 until they are set or read from XML.
     */
    public int m_nStatus = -1;
    
    public int m_nDuration = -1;
    
    public int m_nNextState = -1;
    
    public int m_nNextIndex = -1;
    
    @Override
    public void SerializeProperties(XmlTextWriter writer) {
        
        writer.WriteElementString("Status", Integer.toString(m_nStatus));
        
        writer.WriteElementString("Duration", Integer.toString(m_nDuration));
        
        writer.WriteElementString("NextState", Integer.toString(m_nNextState));
        
        writer.WriteElementString("NextIndex", Integer.toString(m_nNextIndex));
        
    }
    
    @Override
    public void DeserializeProperties(String xml) {
        
        int nIndex = -1;
        
        // If FindLastIndexOfElement reports, say, 40, the string is cut to start at 41, so the
        // Duration search that follows never looks at text before that point; reading these
        // elements in a different order from the written one could skip them.
        m_nStatus = GetElementAsInt(xml, "Status");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "Status");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        m_nDuration = GetElementAsInt(xml, "Duration");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "Duration");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        m_nNextState = GetElementAsInt(xml, "NextState");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "NextState");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        m_nNextIndex = GetElementAsInt(xml, "NextIndex");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "NextIndex");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
    }
    
}
