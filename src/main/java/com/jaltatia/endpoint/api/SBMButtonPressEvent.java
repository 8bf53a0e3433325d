/*
 * Reports a button press with its mailbox number, in the APPLICATION category. Both numbers are
 * written as MailBox and SbmButtonNr elements and read back in that order, and -1 marks a value
 * never set.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Event</br>
A SBM button has been pressed */
public class SBMButtonPressEvent extends BaseMessage {
    /**The Mailbox associated with the button */
    public int m_nMailBox = -1;
    /**The SBM button number */
    public int m_nSbmButtonNr = -1;

    public SBMButtonPressEvent() {
        mCategory = MessageCategory.APPLICATION;
    }

    public void SerializeProperties(XmlTextWriter writer) {
        writer.WriteElementString("MailBox", Integer.toString(m_nMailBox));
        writer.WriteElementString("SbmButtonNr", Integer.toString(m_nSbmButtonNr));
    }

    public void DeserializeProperties(String valueString){
        String sCurrentXml = valueString;
        int nIndex = 0;
        // These tag names start with a capital letter, unlike most tags here. Both methods must
        // keep the same spelling or the value will not be found.
        m_nMailBox= GetElementAsInt(sCurrentXml, "MailBox");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "MailBox");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
        m_nSbmButtonNr= GetElementAsInt(sCurrentXml, "SbmButtonNr");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "SbmButtonNr");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
    }
}
