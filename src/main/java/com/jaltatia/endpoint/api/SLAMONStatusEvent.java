/*
 * Carries two flags, whether control and capture are active, in the SLAMON category. Flags are
 * written as "true" or "false" through Boolean.toString and read with GetElementAsBool in the same
 * order. The text is trimmed after the first flag, so the second lookup sees only what follows it.
 * Both flags default to false.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Event</br>
SLAMON status */
public class SLAMONStatusEvent extends BaseMessage {
    /**Indicates whether SLAMON control is active */
    public boolean m_bSLAMONControlActive = false;
    /**Indicates whether SLAMON capture is active */
    public boolean m_bSLAMONCaptureActive = false;

    public SLAMONStatusEvent() {
        mCategory = MessageCategory.SLAMON;
    }

    public void SerializeProperties(XmlTextWriter writer) {
        writer.WriteElementString("SLAMONControlActive", Boolean.toString(m_bSLAMONControlActive));
        writer.WriteElementString("SLAMONCaptureActive", Boolean.toString(m_bSLAMONCaptureActive));
    }

    public void DeserializeProperties(String valueString){
        String sCurrentXml = valueString;
        int nIndex = 0;
        // The field takes whatever GetElementAsBool returns even when the element is missing; the
        // found check only decides the trim.
        m_bSLAMONControlActive= GetElementAsBool(sCurrentXml, "SLAMONControlActive");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "SLAMONControlActive");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        m_bSLAMONCaptureActive= GetElementAsBool(sCurrentXml, "SLAMONCaptureActive");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "SLAMONCaptureActive");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
    }
}
