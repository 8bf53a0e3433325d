/*
 * Describes one session on a connection (media type, remote party details, a property list,
 * optional bridge details, and conference and connection state) and converts it to and from XML.
 * SerializeProperties writes the elements in a fixed order, wrapping nested objects in their own
 * start and end elements, and DeserializeProperties walks the same order over a copy of the input
 * that shrinks after each match. remoteUserExtension and remoteUserContactId are tied to Specified
 * flags that the reader sets from whether the element was found, while the media type, property
 * list and bridge block are omitted when null.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SessionInformation extends XMLObject
{

        /**
         * -1 until assigned and always written, so an unset id is sent as the text -1.
         */
        public int m_nConnectionId = -1;
        public MediaType m_eMediaType;
        public String m_sRemoteAddress;
        public String m_sRemoteUserExtension;
        /**
         * Gates the remoteUserExtension element on write and is set from that element's presence
         * on read.
         */
        public boolean m_bRemoteUserExtensionSpecified = false;
        public String m_sRemoteUserName;
        public int m_nRemoteUserContactId = -1;
        /**
         * Same pairing as the extension flag, for remoteUserContactId; the -1 default is written
         * only when this is true.
         */
        public boolean m_bRemoteUserContactIdSpecified = false;
        /**
         * Null means no propertyList element; null entries inside the array are skipped on write,
         * so an array of 3 with one null reads back as 2 entries.
         */
        public SingleProperty m_PropertyList[];
        /**
         * Null suppresses the bridgeInformation element; on read an object is created only from a
         * non-empty block.
         */
        public BridgedSessionInformation m_BridgeInformation;
        public boolean m_bIsConferenceSession = false;
        public String m_sConnectionState;

        public SessionInformation() {
        }

        /**
         * Writes elements in the order DeserializeProperties expects; the reader trims its input
         * after each match, so changing the order here alone makes later reads miss earlier
         * elements.
         */
        public void SerializeProperties(XmlTextWriter writer)
        {                
                        writer.WriteElementString("connectionId", Integer
                                        .toString(m_nConnectionId));
                
                        // A null media type writes nothing, and the reader then leaves
                        // m_eMediaType unset.
                        if (m_eMediaType != null){
                                writer.WriteElementString("mediaType", m_eMediaType
                                                .toString());
                        }
                
                        writer.WriteElementString("remoteAddress", m_sRemoteAddress);
                
                        if(m_bRemoteUserExtensionSpecified){
                                writer.WriteElementString("remoteUserExtension",
                                                m_sRemoteUserExtension);
                        }
                
                        writer.WriteElementString("remoteUserName", m_sRemoteUserName);
                
                        if(m_bRemoteUserContactIdSpecified){
                                writer.WriteElementString("remoteUserContactId", Integer
                                                .toString(m_nRemoteUserContactId));
                        }
                
                        // Each non-null property gets its own property element inside a single
                        // propertyList element; an empty array still produces an empty
                        // propertyList wrapper.
                        if(m_PropertyList != null){
                                writer.WriteStartElement("propertyList");
                                        for(SingleProperty oProp : m_PropertyList){
                                                if(oProp != null){
                                                        writer.WriteStartElement("property");
                                                        oProp.SerializeProperties(writer);
                                                        writer.WriteEndElement();
                                                }

                                        }

                                writer.WriteEndElement();
                        }
                
                        if (m_BridgeInformation != null){
                                writer.WriteStartElement("bridgeInformation");
                                        m_BridgeInformation.SerializeProperties(writer);
                                writer.WriteEndElement();
                        }
                
                        writer.WriteElementString("isConferenceSession", Boolean
                                        .toString(m_bIsConferenceSession));
                
                        writer.WriteElementString("connectionState", m_sConnectionState);
                        
        }

        /**
         * The flags for optional elements are captured right after their own lookups, because the
         * next lookup is followed by a fresh read of mLastElementFound.
         */
        public void DeserializeProperties(String sXml)
        {
                // After each element found, the input is cut past it so the next lookup starts there
                String sInput = sXml;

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

                        // The text is converted with MediaType.fromString only when the element
                        // was found, so a missing mediaType leaves m_eMediaType as it was.
                        String sElement = GetElement(sInput, "mediaType");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                                sInput, "mediaType");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                        + 1);
                                }
                                m_eMediaType = MediaType.fromString(sElement);
                        }
                        
                        m_sRemoteAddress = GetElement(sInput, "remoteAddress");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "remoteAddress");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                                }
                        }
                        
                        // The lookup result is assigned even when the element is absent; the flag
                        // set below records whether it was actually present.
                        m_sRemoteUserExtension = GetElement(sInput, "remoteUserExtension");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "remoteUserExtension");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                                }
                        }
                        // Must stay directly after the remoteUserExtension lookup; the
                        // remoteUserName search below would otherwise decide the flag.
                        m_bRemoteUserExtensionSpecified = mLastElementFound;
                        
                        m_sRemoteUserName = GetElement(sInput, "remoteUserName");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "remoteUserName");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                                }
                        }
                        
                        m_nRemoteUserContactId = GetElementAsInt(sInput, "remoteUserContactId");
		if (mLastElementFound)
                {
                        int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "remoteUserContactId");
                        if (nSeparatorLocation != -1)
                        {
                                sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                        }
                }				
                        // Likewise captured before the propertyList search can change
                        // mLastElementFound.
                        m_bRemoteUserContactIdSpecified = mLastElementFound;                    
                        
                        // sElement is reused: it now holds the propertyList text, which is
                        // searched for property items instead of the outer input.
                        sElement = GetElement(sInput, "propertyList");
 		if (mLastElementFound)
                {
                        int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "propertyList");
                        if (nSeparatorLocation != -1)
                        {
                                sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                        }
                }				
                        // GetElements is called whether or not propertyList was found; the array
                        // is built only when the check below passes and the result is non-null.
                        String sProperties[] = GetElements(sElement, "property");

                 	if (mLastElementFound && sProperties != null)
                        {
                                // One SingleProperty per extracted string, with index i built from
                                // the i-th string, e.g. two property items give an array of length
                                // 2.
                                m_PropertyList = new SingleProperty[sProperties.length];
                                for (int i=0; i < sProperties.length; i++){
                                        m_PropertyList[i] = new SingleProperty();
                                        m_PropertyList[i].DeserializeProperties(sProperties[i]);
                                }
                        }
                        
                        String sBridgeInformation = GetElement(sInput, "bridgeInformation");
 		if (mLastElementFound)
                {
                        int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "bridgeInformation");
                        if (nSeparatorLocation != -1)
                        {
                                sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                        }
                        // An empty bridgeInformation block leaves m_BridgeInformation unchanged
                        // instead of creating an empty object.
                        if(sBridgeInformation.equals("") != true){
                                m_BridgeInformation = new BridgedSessionInformation();
                                m_BridgeInformation.DeserializeProperties(sBridgeInformation);
                        }
                }				
                        
                        // Read from the input left after bridgeInformation, or after propertyList
                        // when no bridge block was found.
                        m_bIsConferenceSession = GetElementAsBool(sInput, "isConferenceSession");
 		if (mLastElementFound)
                {
                        int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "isConferenceSession");
                        if (nSeparatorLocation != -1)
                        {
                                sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                        }
                }				
                
                        // Last element; sInput is not read after this, so a new trailing element
                        // needs another lookup block here and a matching write at the end of
                        // SerializeProperties.
                        m_sConnectionState = GetElement(sInput, "connectionState");
                        if (mLastElementFound)
                        {
                                int nSeparatorLocation = FindLastIndexOfElement(
                                        sInput, "connectionState");
                                if (nSeparatorLocation != -1)
                                {
                                        sInput = sInput.substring(nSeparatorLocation
                                                + 1);
                                }
                        }
                
        }
}
