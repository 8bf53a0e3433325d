/*
 * Describes a newly created IM session in the SESSION category: connection and conference IDs,
 * media type, remote party details, line appearance, redirect data, a property list, and several
 * flags and strings. SerializeProperties always writes the required fields, writes optional ones
 * only when their Specified flag is set or their enum is non-null, and nests the properties under
 * a propertyList element. DeserializeProperties walks the same elements in the same order. It cuts
 * the input after each element found, so every lookup searches only the text that follows, and it
 * sets each Specified flag from whether its element was found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class IMSessionCreatedEvent extends BaseMessage
{
    public int             m_nConnectionId;            // The connection ID of the IM session
    public int             m_nConferenceId;            // If part of a conference, this is the conference ID
    /**
     * The conference ID is written only when this is true; deserialization sets it from whether
     * conferenceId was present, so the -1 default alone never reaches the output.
     */
    public boolean         m_bConferenceIdSpecified;
    
    /**
     * Left null when mediaType is absent, and serialization then skips the element;
     * deserialization assigns it only when the element is found.
     */
    public MediaType       m_eMediaType;               // The media type of the IM session
    
    public String          m_sRemoteAddress;           // The call destination address (SIP URI, phone number, or xmpp Id)
    
    public String          m_sRemoteUserExtension;     // The extension of the user on the other end of the IM session
    public boolean         m_bRemoteUserExtensionSpecified;
    
    public String          m_sRemoteUserName;          // The name of the user on the other end of the IM session
    
    public int             m_nRemoteUserContactId;     // The contact uid of the remote party
    public boolean         m_bRemoteUserContactIdSpecified;
    
    public String          m_sSubject;                 // The IM subject
    
    public int             m_nLineAppearanceId;        // The IM line appearance ID
    
    public String          m_sLineAppearanceOwner;     // If set, the IM is on a Branch Appearance.  This is the name of the Line Appearance owner.
    public boolean         m_bLineAppearanceOwnerSpecified;

    public boolean         m_bRemoteSession;           // true if remote session (eg. Site Admin session)
    
    /**
     * Follows the same rule as m_eMediaType: written only when non-null, and assigned by
     * deserialization only when redirectReason is found.
     */
    public RedirectReason  m_eRedirectReason;          // The reason for a redirected call.
    
    public String          m_sRedirectName;            // The name of the user or application responsible for the redirected call.
    public boolean         m_bRedirectNameSpecified;

    public String          m_sRedirectNumber;          // The number of the user or application responsible for the redirected call.
    public boolean         m_bRedirectNumberSpecified;

    /**
     * Null means no propertyList element at all; an empty or all-null array still writes an empty
     * propertyList wrapper.
     */
    public SingleProperty[]m_PropertyList;              // List of properties.
 
    public boolean         m_bEmergencyCall;           // Set to true if the call is an emergency call.
    public boolean    m_bEditDialing;      
    public boolean    m_bOutgoing;   
    public boolean    m_bMissed; 
    public String     m_sXmppId;  
    public String     m_sInstantMsg;        

    public IMSessionCreatedEvent()
    {
        // -1 marks the IDs as unset; the conference and contact IDs are written only when their
        // Specified flags are also set.
        m_nConnectionId = -1;
        m_nConferenceId = -1;
        
        m_bConferenceIdSpecified = false;
        m_bRemoteUserExtensionSpecified = false;
        m_nRemoteUserContactId = -1;
        m_bRemoteUserContactIdSpecified = false;
        m_nLineAppearanceId = -1;
        m_bLineAppearanceOwnerSpecified = false;
        m_bRemoteSession = false;
        m_bRedirectNameSpecified = false;
        m_bRedirectNumberSpecified = false;
        m_bEmergencyCall = false;
        m_bEditDialing = false;
        // Unlike the other flags, outgoing defaults to true, and deserialization overwrites it
        // with the parsed value even when outgoing is missing.
        m_bOutgoing = true;
        m_bMissed = false;
        
        mCategory = MessageCategory.SESSION;
    }
    
    //
    // serialization methods
    //
    
    @Override
    public void SerializeProperties(XmlTextWriter API_Writer)
    {
        // Element order here must match the read order in DeserializeProperties, because reading
        // consumes the input from front to back.
        API_Writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        if (m_bConferenceIdSpecified)
            API_Writer.WriteElementString("conferenceId",Integer.toString(m_nConferenceId));
        // Enums are written with toString and parsed back with fromString, so both directions
        // depend on that pair agreeing for each constant.
        if (m_eMediaType != null)
            API_Writer.WriteElementString("mediaType", m_eMediaType.toString());
        API_Writer.WriteElementString("remoteAddress", m_sRemoteAddress);
        if (m_bRemoteUserExtensionSpecified)
            API_Writer.WriteElementString("remoteUserExtension", m_sRemoteUserExtension);
        API_Writer.WriteElementString("remoteUserName", m_sRemoteUserName);
        if (m_bRemoteUserContactIdSpecified)
            API_Writer.WriteElementString("remoteUserContactId",Integer.toString(m_nRemoteUserContactId));
        API_Writer.WriteElementString("subject", m_sSubject);
        // lineAppearanceId has no Specified flag, so -1 is written when it was never set.
        API_Writer.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));
        if (m_bLineAppearanceOwnerSpecified)
            API_Writer.WriteElementString("lineAppearanceOwner",m_sLineAppearanceOwner);
        API_Writer.WriteElementString("remoteSession",Boolean.toString(m_bRemoteSession));
        if (m_eRedirectReason != null)
            API_Writer.WriteElementString("redirectReason", m_eRedirectReason.toString());
        if (m_bRedirectNameSpecified)
            API_Writer.WriteElementString("redirectName",m_sRedirectName);
        if (m_bRedirectNumberSpecified)
            API_Writer.WriteElementString("redirectNumber",m_sRedirectNumber);
        // Properties nest as property elements inside one propertyList, each wrapping the fields
        // that SingleProperty writes; null entries are skipped, so reading back can give a shorter
        // array.
        if (m_PropertyList != null)
        {
            API_Writer.WriteStartElement("propertyList");
            for (SingleProperty elem: m_PropertyList)
                if (elem != null)
                {
                    API_Writer.WriteStartElement("property");
                    elem.SerializeProperties(API_Writer);
                    API_Writer.WriteEndElement();
                }
            API_Writer.WriteEndElement();
        }
        // The four booleans and two strings that end the element list are always written, with the
        // booleans as true or false text.
        API_Writer.WriteElementString("emergencyCall",Boolean.toString(m_bEmergencyCall));
        API_Writer.WriteElementString("editDialing",Boolean.toString(m_bEditDialing));
        API_Writer.WriteElementString("outgoing",Boolean.toString(m_bOutgoing));
        API_Writer.WriteElementString("missed",Boolean.toString(m_bMissed));
        API_Writer.WriteElementString("xmppId",m_sXmppId);
        API_Writer.WriteElementString("instantMsg",m_sInstantMsg);
      
     }
 
    //
    // deserialization methods
    //

    @Override
    public void DeserializeProperties(String xmlData)
    {
        String    strCurrent;
        String[]  strArray;
        int startIndex;
        String  strType;
        
        // Each field below follows one pattern: read it and, if it was found, drop xmlData up to
        // just past the reported index so the next search starts after it.
        m_nConnectionId = GetElementAsInt(xmlData,"connectionId");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"connectionId");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        // Assigned even when absent; only the flag set right after records whether the value came
        // from the input.
        m_nConferenceId = GetElementAsInt(xmlData,"conferenceId");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"conferenceId");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_bConferenceIdSpecified = mLastElementFound;
        // The text is parsed into MediaType only inside the found branch, so a missing element
        // leaves m_eMediaType as it was, which is null for a new object.
        strType = GetElement(xmlData,"mediaType");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"mediaType");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
            strCurrent = strType;
            m_eMediaType = MediaType.fromString(strCurrent);
 
        }
        // remoteAddress, remoteUserName and subject are always written but are not checked on
        // read; a missing one leaves its field holding GetElement's result.
        m_sRemoteAddress = GetElement(xmlData,"remoteAddress");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"remoteAddress");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_sRemoteUserExtension = GetElement(xmlData,"remoteUserExtension");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"remoteUserExtension");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_bRemoteUserExtensionSpecified = mLastElementFound;
        m_sRemoteUserName = GetElement(xmlData,"remoteUserName");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"remoteUserName");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_nRemoteUserContactId = GetElementAsInt(xmlData,"remoteUserContactId");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"remoteUserContactId");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        // The contact ID and its flag work like the conference ID: the value is always assigned,
        // and the flag comes from whether the element was found.
        m_bRemoteUserContactIdSpecified = mLastElementFound;
        m_sSubject = GetElement(xmlData,"subject");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"subject");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_nLineAppearanceId = GetElementAsInt(xmlData,"lineAppearanceId");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"lineAppearanceId");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_sLineAppearanceOwner = GetElement(xmlData,"lineAppearanceOwner");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"lineAppearanceOwner");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_bLineAppearanceOwnerSpecified = mLastElementFound;
        // remoteSession, like the other booleans here, has no Specified flag, and its value is
        // replaced even when the element is missing.
        m_bRemoteSession = GetElementAsBool(xmlData,"remoteSession");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"remoteSession");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        // strType is reused as scratch text for the redirect reason, which is parsed only when the
        // element is found.
        strType = GetElement(xmlData,"redirectReason");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"redirectReason");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
            strCurrent = strType;
            m_eRedirectReason = RedirectReason.fromString(strCurrent);
        }
        m_sRedirectName = GetElement(xmlData,"redirectName");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"redirectName");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_bRedirectNameSpecified = mLastElementFound;
        m_sRedirectNumber = GetElement(xmlData,"redirectNumber");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"redirectNumber");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_bRedirectNumberSpecified = mLastElementFound;
        // The propertyList wrapper's content is kept in strType, and xmlData is trimmed past the
        // wrapper so the flags that follow are searched after it.
        strType = GetElement(xmlData,"propertyList");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"propertyList");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        // Property elements are searched only within the wrapper's content; the mLastElementFound
        // checked next reflects this lookup, not the propertyList one.
        strArray = GetElements(strType,"property");
        if (mLastElementFound)
        {
            // The array is replaced only when properties are found; for example, two property
            // elements give a two-entry array, each entry filled by
            // SingleProperty.DeserializeProperties from its own chunk. Otherwise the previous
            // array stays.
            if (strArray != null)
            {
                m_PropertyList = new SingleProperty[strArray.length];
                for (int i=0; i<strArray.length; i++)
                {
                    strCurrent = strArray[i] ;
                    m_PropertyList[i] = new SingleProperty();
                    m_PropertyList[i].DeserializeProperties(strCurrent);
                }
                
            }
 
        }
        // These reads resume from the text after propertyList when that element was present,
        // matching the write order, where emergencyCall follows the list.
        m_bEmergencyCall = GetElementAsBool(xmlData,"emergencyCall");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"emergencyCall");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_bEditDialing = GetElementAsBool(xmlData,"editDialing");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"editDialing");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_bOutgoing = GetElementAsBool(xmlData,"outgoing");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"outgoing");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_bMissed = GetElementAsBool(xmlData,"missed");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"missed");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        // The last two string fields are read from whatever text remains after missed.
        m_sXmppId = GetElement(xmlData,"xmppId");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"xmppId");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
        m_sInstantMsg = GetElement(xmlData,"instantMsg");
        if (mLastElementFound)
        {
            startIndex = FindLastIndexOfElement(xmlData,"instantMsg");
            if (startIndex != -1)
                xmlData = xmlData.substring(startIndex + 1);
        }
    }
}
