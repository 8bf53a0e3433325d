/*
 * A contacts-category message whose payload is a ContactDataRules object wrapped in a rules
 * element. The rules are written only when set and rebuilt only when that element is found with
 * non-empty content.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Object representing a contacts data rules updated event content
 */
public class ContactDataRulesUpdatedEvent extends BaseMessage {

    /**
     * Contact rules object
     */
    public ContactDataRules m_Rules;

    public ContactDataRulesUpdatedEvent() {
        super();

        // Tags every instance with the CONTACTS category at construction.
        mCategory = MessageCategory.CONTACTS;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter) {
        if( null != m_Rules ) {
            xmlWriter.WriteStartElement("rules");
            m_Rules.SerializeProperties(xmlWriter);
            xmlWriter.WriteEndElement();
        }
    }

    @Override
    public void DeserializeProperties(String XML) {
        String sRules = GetElement(XML, "rules");
        if( mLastElementFound ) {
            int nPosition = FindLastIndexOfElement(XML, "rules");
            if( -1 != nPosition ) {
                ++nPosition;
                XML = XML.substring(nPosition);
            }
            // An empty rules element leaves m_Rules null on a new event rather than creating empty
            // rules.
            if( !sRules.equals("") ) {
                m_Rules = new ContactDataRules();
                m_Rules.DeserializeProperties(sRules);
            }
        }
    }
}
