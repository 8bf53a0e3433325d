/*
 * Shutdown request under the SYSTEM category carrying four flags and an optional priority.
 * SerializeProperties writes forceLogoff, waitUntilIdle, reboot and clear, then writes priority
 * only when m_bPrioritySpecified is set. DeserializeProperties reads in that same order, trims
 * strXML past each found element, and sets m_bPrioritySpecified from whether priority was found. A
 * parsed message therefore re-serializes with or without priority, as it arrived.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ShutdownRequest extends BaseRequest {
    public boolean m_bClear;
    public boolean m_bForceLogoff;
    /**
     * Gates whether priority is written, since m_nPriority alone cannot tell whether a value was
     * supplied.
     */
    public boolean m_bPrioritySpecified;
    public int m_nPriority;
    public boolean m_bReboot;
    public boolean m_bWaitUntilIdle;

    /**
     * Defaults are forceLogoff and reboot on, waitUntilIdle and clear off, and priority 100 but
     * unspecified, so a default request writes no priority element.
     */
    public ShutdownRequest() {
        m_bForceLogoff = true;
        m_bWaitUntilIdle = false;
        m_bReboot = true;
        m_bClear = false;
        m_nPriority = 100;
        m_bPrioritySpecified = false;
        mCategory = MessageCategory.SYSTEM;
    }

    public void SerializeProperties(XmlTextWriter xmlWriter) {
        xmlWriter.WriteElementString("forceLogoff", Boolean.toString(m_bForceLogoff));
        xmlWriter.WriteElementString("waitUntilIdle", Boolean.toString(m_bWaitUntilIdle));
        xmlWriter.WriteElementString("reboot", Boolean.toString(m_bReboot));
        xmlWriter.WriteElementString("clear", Boolean.toString(m_bClear));
        if (m_bPrioritySpecified) {
            xmlWriter.WriteElementString("priority", Integer.toString(m_nPriority));
        }
    }

    public void DeserializeProperties(String strXML) {
        int tempSubStrIndex;
        m_bForceLogoff = GetElementAsBool(strXML, "forceLogoff");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "forceLogoff");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        m_bWaitUntilIdle = GetElementAsBool(strXML, "waitUntilIdle");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "waitUntilIdle");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        m_bReboot = GetElementAsBool(strXML, "reboot");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "reboot");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        m_bClear = GetElementAsBool(strXML, "clear");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "clear");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        m_nPriority = GetElementAsInt(strXML, "priority");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "priority");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }
        // Copies the found state of the priority lookup; for example, XML without priority leaves
        // the flag false, so m_nPriority, which took GetElementAsInt's result anyway, is not
        // written on re-serialization.
        m_bPrioritySpecified = mLastElementFound;

    }
}
