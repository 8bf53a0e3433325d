/*
 * Carries an escalation notice for a connection, with a connection id, a numeric status code and a
 * reason text, and converts them to and from XML in the fixed order connectionId, statusCode,
 * reason.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SessionEscalatedEvent extends BaseMessage {

        /**
         * Defaults to -1 and is always serialized, so an unset id is sent as the text -1.
         */
        public int m_nConnectionId = -1;
        /**
         * Same -1 default as the connection id; it is written whether or not it was set.
         */
        public int m_nStatusCode = -1;        
        public String m_sReason;
                
        public SessionEscalatedEvent() {
		mCategory = MessageCategory.SESSION;		
        }
    @Override
        public void SerializeProperties(XmlTextWriter writer)
        {

                        writer.WriteElementString("connectionId", Integer
                                        .toString(m_nConnectionId));
                        
                        writer.WriteElementString("statusCode", Integer
                                        .toString(m_nStatusCode));	
                        
                        writer.WriteElementString("reason",  m_sReason);
        }

    /**
     * Reads the three elements in the order they are written; because sInput is trimmed after each
     * match, a reason element placed before statusCode in the XML would not be found.
     */
    @Override
        public void DeserializeProperties(String sXml)
        {
                // After each element found, the input is cut past it so the next lookup starts there
                String sInput = sXml;

                        // m_nConnectionId takes the lookup result whether or not the element
                        // exists; only the trimming is gated on mLastElementFound.
                        m_nConnectionId = GetElementAsInt(sInput, "connectionId");
		if (mLastElementFound)
                {
                        int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "connectionId");
                        if (nSeparatorLocation != -1)
                        {
                                sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                        }
                }				

                        m_nStatusCode = GetElementAsInt(sInput, "statusCode");
		if (mLastElementFound)
                {
                        int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "statusCode");
                        if (nSeparatorLocation != -1)
                        {
                                sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                        }
                }			

                
                        // sInput is not read after the final trim; a further element would have to
                        // be looked up in what remains at this point.
                        m_sReason = GetElement(sInput, "reason");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "reason");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                                }
                        }
                
        }         
}
