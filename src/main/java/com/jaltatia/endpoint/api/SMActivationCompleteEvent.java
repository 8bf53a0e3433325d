package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/** Event</br>
The SM activation completed. */
public class SMActivationCompleteEvent extends BaseMessage {
    /**true= means activation completed successfully and the set is now subscribed.
    false= means activation did not complete successfully. */
    public boolean m_bSubscribed = false;

    public SMActivationCompleteEvent() {
        // Reported under the REGISTRATION category, like the other SM activation events.
        mCategory = MessageCategory.REGISTRATION;
    }

    public void SerializeProperties(XmlTextWriter writer) {
        // Always written; false covers both a failed activation and a value never set.
        writer.WriteElementString("subscribed", Boolean.toString(m_bSubscribed));
    }

    public void DeserializeProperties(String valueString){
        String sCurrentXml = valueString;
        int nIndex = 0;
        m_bSubscribed= GetElementAsBool(sCurrentXml, "subscribed");
        if (mLastElementFound) {
            nIndex = FindLastIndexOfElement(sCurrentXml, "subscribed");
            if ( nIndex != -1) {
                sCurrentXml = sCurrentXml.substring(nIndex + 1);
            }
        }
    }
}
