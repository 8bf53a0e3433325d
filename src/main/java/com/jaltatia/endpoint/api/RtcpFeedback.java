/*
 * One RTCP feedback entry: payload type text, a feedback value, an optional parameter and an
 * optional session packet rate. The enums are written only when non-null, and the rate only when
 * its Specified flag is set. Reading sets that flag from whether the rate element was found, so
 * its presence or absence survives a round trip.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** RtcpFeedback */
public class RtcpFeedback extends XMLObject {
    /** RTCP payload type that the RtcpFb applies to */
    public String m_sRtcpFbPt;
    /**The RTCP-FB Value */
    public RTCPFbVal m_eRtcpFbVal;
    /** The optional RTCP-FB Parameter */
    public RTCPFbParam m_eRtcpFbParam;
    /** Session max packet rate, written only if m_bSessionMaxPacketRateSpecified is set */
    public int m_nSessionMaxPacketRate = -1;
    /** Session max packet rate Flag */
    public boolean m_bSessionMaxPacketRateSpecified = false;

    public RtcpFeedback(){ }

    public void SerializeProperties(XmlTextWriter writer){
        writer.WriteElementString("rtcpFbPt", m_sRtcpFbPt);
        if (m_eRtcpFbVal != null) {
            writer.WriteElementString("rtcpFbVal", m_eRtcpFbVal.toString());
        }
        if (m_eRtcpFbParam != null) {
            writer.WriteElementString("rtcpFbParam", m_eRtcpFbParam.toString());
        }
        // The flag, not the value, decides the output. A rate of -1 with the flag set is written
        // as -1, and a rate of 500 with the flag clear is not written at all.
        if (m_bSessionMaxPacketRateSpecified) {
            writer.WriteElementString("sessionMaxPacketRate", Integer.toString(m_nSessionMaxPacketRate));
        }
    }

    public void DeserializeProperties(String valueString){
        String sCurrentXml = valueString;
        int nIndex = 0;
        m_sRtcpFbPt = GetElement(sCurrentXml, "rtcpFbPt");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "rtcpFbPt");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        String sRtcpFbVal = GetElement(sCurrentXml, "rtcpFbVal");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "rtcpFbVal");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
            // fromString runs only when rtcpFbVal was found, so an absent element leaves
            // m_eRtcpFbVal as it was.
            m_eRtcpFbVal = RTCPFbVal.fromString(sRtcpFbVal);
        }
        String sRtcpFbParam = GetElement(sCurrentXml, "rtcpFbParam");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "rtcpFbParam");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
            m_eRtcpFbParam = RTCPFbParam.fromString(sRtcpFbParam);
        }
        m_nSessionMaxPacketRate= GetElementAsInt(sCurrentXml, "sessionMaxPacketRate");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "sessionMaxPacketRate");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        // This reads the found flag left by the sessionMaxPacketRate lookup, so it must stay after
        // that lookup with no other lookup in between.
        m_bSessionMaxPacketRateSpecified = mLastElementFound;
    }
}
