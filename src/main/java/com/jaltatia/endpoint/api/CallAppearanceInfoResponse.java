/*
 * Answers a call appearance information request in the SESSION category with two lists of line
 * appearances, local and bridged. SerializeProperties writes each non-null list as a wrapper
 * element containing one lineAppearance element per non-null entry, filled by that entry's own
 * SerializeProperties. DeserializeProperties reads the local wrapper first, trims the main string
 * past it, then reads the bridge wrapper. It rebuilds each entry as a new LineAppearance from its
 * element text.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CallAppearanceInfoResponse extends BaseResponse {
    
    public CallAppearanceInfoResponse() {
        mCategory = MessageCategory.SESSION;
    }
    
    /**
     * Null means no localCallAppearanceList element is written; an empty array writes the wrapper
     * with no children.
     */
    public LineAppearance[] m_LocalCallAppearanceList;
    
    public LineAppearance[] m_BridgeCallAppearanceList;
    
    @Override
    public void SerializeProperties(XmlTextWriter writer) {
        
        if (m_LocalCallAppearanceList != null) {
            writer.WriteStartElement("localCallAppearanceList"); // <localCallAppearanceList>
            for (LineAppearance _mlineAppearance : m_LocalCallAppearanceList) {
                // Because null entries are skipped, the array read back can be shorter than the
                // one written.
                if (_mlineAppearance != null) {
                    writer.WriteStartElement("lineAppearance"); // <lineAppearance>
                    _mlineAppearance.SerializeProperties(writer);
                    writer.WriteEndElement(); // </lineAppearance>
                }
            }
            writer.WriteEndElement(); // </localCallAppearanceList>
        }
        
        if (m_BridgeCallAppearanceList != null) {
            writer.WriteStartElement("bridgeCallAppearanceList"); // <bridgeCallAppearanceList>
            for (LineAppearance _mlineAppearance : m_BridgeCallAppearanceList) {
                if (_mlineAppearance != null) {
                    writer.WriteStartElement("lineAppearance"); // <lineAppearance>
                    _mlineAppearance.SerializeProperties(writer);
                    writer.WriteEndElement(); // </lineAppearance>
                }
            }
            writer.WriteEndElement(); // </bridgeCallAppearanceList>
        }
        
    }
    
    @Override
    public void DeserializeProperties(String xml) {
        
        int nIndex = -1;
        
        // Kept as a separate string so the entries can still be read after xml is trimmed past the
        // wrapper.
        String _mlocalcallappearancelist_xml = GetElement(xml, "localCallAppearanceList");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "localCallAppearanceList");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        // The condition tests the GetElements lookup, not the wrapper lookup; if it finds nothing,
        // the existing array is left untouched rather than cleared.
        String[] _mlocalcallappearancelist_arrlineappearance = GetElements(_mlocalcallappearancelist_xml, "lineAppearance");
        if (!mLastElementFound || _mlocalcallappearancelist_arrlineappearance == null) {}
        else {
            m_LocalCallAppearanceList = new LineAppearance[_mlocalcallappearancelist_arrlineappearance.length];
            for (int i = 0; i < _mlocalcallappearancelist_arrlineappearance.length; i++) {
                m_LocalCallAppearanceList[i] = new LineAppearance();
                m_LocalCallAppearanceList[i].DeserializeProperties(_mlocalcallappearancelist_arrlineappearance[i]);
            }
        }
        
        // Because xml now starts after the local wrapper, the bridge wrapper is only found when it
        // follows it, as SerializeProperties writes it.
        String _mbridgecallappearancelist_xml = GetElement(xml, "bridgeCallAppearanceList");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "bridgeCallAppearanceList");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        String[] _mbridgecallappearancelist_arrlineappearance = GetElements(_mbridgecallappearancelist_xml, "lineAppearance");
        if (!mLastElementFound || _mbridgecallappearancelist_arrlineappearance == null) {}
        else {
            m_BridgeCallAppearanceList = new LineAppearance[_mbridgecallappearancelist_arrlineappearance.length];
            for (int i = 0; i < _mbridgecallappearancelist_arrlineappearance.length; i++) {
                m_BridgeCallAppearanceList[i] = new LineAppearance();
                m_BridgeCallAppearanceList[i].DeserializeProperties(_mbridgecallappearancelist_arrlineappearance[i]);
            }
        }
        
    }
    
}
