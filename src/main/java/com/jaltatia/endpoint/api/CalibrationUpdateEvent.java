/*
 * An APPLICATION-category message carrying two integers, calibrationEvent and calibrationStatus,
 * each written as its own element and read back in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CalibrationUpdateEvent extends BaseMessage {
    
    public CalibrationUpdateEvent() {
        mCategory = MessageCategory.APPLICATION;
    }
    
    /**
     * Both fields start at -1 until they are assigned or parsed; they are plain ints, not
     * CalibrationStatus values.
     */
    public int m_nCalibrationEvent = -1;
    
    public int m_nCalibrationStatus = -1;
    
    @Override
    public void SerializeProperties(XmlTextWriter writer) {
        
        writer.WriteElementString("calibrationEvent", Integer.toString(m_nCalibrationEvent));
        
        writer.WriteElementString("calibrationStatus", Integer.toString(m_nCalibrationStatus));
        
    }
    
    @Override
    public void DeserializeProperties(String xml) {
        
        int nIndex = -1;
        
        // After calibrationEvent is found, the string is cut past it, so calibrationStatus is only
        // found when it follows, as SerializeProperties writes it.
        m_nCalibrationEvent = GetElementAsInt(xml, "calibrationEvent");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "calibrationEvent");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
        m_nCalibrationStatus = GetElementAsInt(xml, "calibrationStatus");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(xml, "calibrationStatus");
            if (nIndex != -1) {
                nIndex += 1;
                xml = xml.substring(nIndex);
            }
        }
        
    }
    
}
