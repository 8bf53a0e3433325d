/*
 * Carries a request to show an appointment pop-up under the POPUPNOTIFY category: a list of
 * appointment ids, an index, a ConcurrentAppointment value and a reminder-tone flag.
 * SerializeProperties writes them in that order, and DeserializeProperties reads them in the same
 * order. After each element it finds, it cuts strXML past that element, so each later lookup
 * searches only the rest.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ShowAppointmentPopUpRequest extends BaseRequest {
    public int m_nIndex;
    public int[] m_nAppointmentId;
    public int m_nConcurrentAppointment;
    public boolean m_bEnableReminderTone;

    /**
     * Both ints start at -1 and the id array stays null, so a fresh request writes no
     * AppointmentId elements.
     */
    public ShowAppointmentPopUpRequest() {
        m_nIndex = -1;
        m_nConcurrentAppointment = -1;
        m_bEnableReminderTone = false;
        mCategory = MessageCategory.POPUPNOTIFY;
    }

    public void SerializeProperties(XmlTextWriter xmlWriter) {
        // Writes one AppointmentId element per entry; for example, ids {7, 9} give two sibling
        // elements before Index.
        if (m_nAppointmentId != null) {
            for (int i : m_nAppointmentId) {
                xmlWriter.WriteElementString("AppointmentId", Integer.toString(i));
            }
        }
        xmlWriter.WriteElementString("Index", Integer.toString(m_nIndex));
        xmlWriter.WriteElementString("ConcurrentAppointment", Integer.toString(m_nConcurrentAppointment));
        xmlWriter.WriteElementString("EnableReminderTone", Boolean.toString(m_bEnableReminderTone));
    }

    public void DeserializeProperties(String strXML) {
        int tempSubStrIndex;
        String[] strReturn = GetElements(strXML, "AppointmentId");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElementsList(strXML, "AppointmentId", 0);
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
            if (strReturn != null) {
                // Ids are parsed with Integer.parseInt, which throws NumberFormatException on
                // non-numeric text; when the list is absent the previous array is kept.
                m_nAppointmentId = new int[strReturn.length];
                for (int i = 0; i < strReturn.length; i++) {
                    m_nAppointmentId[i] = Integer.parseInt(strReturn[i]);
                }
            }
        }

        // Index takes the lookup result even when the element is absent, so the -1 default may not
        // survive parsing.
        m_nIndex = GetElementAsInt(strXML, "Index");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "Index");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        m_nConcurrentAppointment = GetElementAsInt(strXML, "ConcurrentAppointment");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "ConcurrentAppointment");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

        m_bEnableReminderTone = GetElementAsBool(strXML, "EnableReminderTone");
        if (mLastElementFound) {
            tempSubStrIndex = FindLastIndexOfElement(strXML, "EnableReminderTone");
            if (tempSubStrIndex != -1) {
                strXML = strXML.substring(tempSubStrIndex + 1);
            }
        }

    }
}
