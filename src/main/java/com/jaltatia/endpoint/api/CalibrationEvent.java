/*
 * A DEVICE-category message carrying a single integer Status, written as one Status element and
 * read back from it; the field starts at -1 until it is set or parsed.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CalibrationEvent extends BaseMessage {
    
    public CalibrationEvent() {
        mCategory = MessageCategory.DEVICE;
    }
    
    public int m_nStatus = -1;
    
    @Override
    public void SerializeProperties(XmlTextWriter writer) {
        
        writer.WriteElementString("Status", Integer.toString(m_nStatus));
        
    }
    
    @Override
    public void DeserializeProperties(String xml) {
        
        int nIndex = -1;
        
        // GetElementAsInt's result is assigned whether or not the element was found.
        m_nStatus = GetElementAsInt(xml, "Status");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "Status");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
    }
    
}
