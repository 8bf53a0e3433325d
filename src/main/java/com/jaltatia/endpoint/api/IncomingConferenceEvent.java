/*
 * Holds the fields of a SESSION-category conference message and converts them to and from XML
 * elements in one fixed order. SerializeProperties always writes conferenceId, targetId and
 * remoteAddress. It writes each optional string or int only when its Specified flag is true, and
 * each enum only when it is non-null. DeserializeProperties reads the same names in the same
 * order, moving a cursor through the text after each element it finds, and sets each Specified
 * flag from whether that lookup succeeded. Code that sets an optional field directly must also set
 * its flag, or the value is never written.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class IncomingConferenceEvent extends BaseMessage {

    public int m_nConferenceId;

    public int m_nConnectionId;

    /**
     * Decides whether m_nConnectionId is written. Because the int alone cannot show absence,
     * parsing records presence here. The other Specified flags work the same way for their fields.
     */
    public boolean m_bConnectionIdSpecified;

    public int m_nTargetId;

    public String m_sRemoteAddress;

    public String m_sRemotePAIHandle;

    public boolean m_bRemotePAIHandleSpecified;

    public String m_sConferenceServerURI;

    public boolean m_bConferenceServerURISpecified;

    public ConferenceType m_eConferenceType;

    public AdvancedConferenceType m_eConferenceAdvancedType;

    public ConferenceParticipantType m_eConferenceParticipationMode;

    public MediaType m_eMediaType;

    public String m_sNotes;

    public boolean m_bNotesSpecified;

    public int m_nLineAppearanceId;

    public boolean m_bLineAppearanceIdSpecified;

    public String m_sLineAppearanceOwner;

    public boolean m_bLineAppearanceOwnerSpecified;

    public String m_sCallInfoHeader;

    public boolean m_bCallInfoHeaderSpecified;

    /**
     * Default constructor
     */
    public IncomingConferenceEvent()
    {
    	// The ids start at -1 and targetId at -2, and every Specified flag starts false. A new
    	// event therefore writes only conferenceId, targetId and remoteAddress, plus any enums set
    	// later.
    	mCategory = MessageCategory.SESSION;

        m_nConferenceId = -1;

        m_nConnectionId = -1;

        m_bConnectionIdSpecified = false;

        m_nTargetId = -2;

        m_bRemotePAIHandleSpecified = false;

        m_bConferenceServerURISpecified = false;

        m_bNotesSpecified = false;

        m_nLineAppearanceId = -1;

        m_bLineAppearanceIdSpecified = false;

        m_bLineAppearanceOwnerSpecified = false;

        m_bCallInfoHeaderSpecified = false;

    }

    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // These three elements are written unconditionally, in the order DeserializeProperties
        // reads them. Reordering the writes here would let the cursor-based read skip elements.
        xmlWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));

        if (m_bConnectionIdSpecified)xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));

        xmlWriter.WriteElementString("targetId", Integer.toString(m_nTargetId));

        xmlWriter.WriteElementString("remoteAddress", m_sRemoteAddress);

        if (m_bRemotePAIHandleSpecified)xmlWriter.WriteElementString("remotePAIHandle", m_sRemotePAIHandle);

        if (m_bConferenceServerURISpecified)xmlWriter.WriteElementString("conferenceServerURI", m_sConferenceServerURI);

        // Enums have no Specified flag: a null value leaves the element out.
        if (m_eConferenceType != null)xmlWriter.WriteElementString("conferenceType", m_eConferenceType.toString());

        if (m_eConferenceAdvancedType != null)xmlWriter.WriteElementString("conferenceAdvancedType", m_eConferenceAdvancedType.toString());

        if (m_eConferenceParticipationMode != null)xmlWriter.WriteElementString("conferenceParticipationMode", m_eConferenceParticipationMode.toString());

        if (m_eMediaType != null)xmlWriter.WriteElementString("mediaType", m_eMediaType.toString());

        if (m_bNotesSpecified)xmlWriter.WriteElementString("notes", m_sNotes);

        if (m_bLineAppearanceIdSpecified)xmlWriter.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));

        if (m_bLineAppearanceOwnerSpecified)xmlWriter.WriteElementString("lineAppearanceOwner", m_sLineAppearanceOwner);

        if (m_bCallInfoHeaderSpecified)xmlWriter.WriteElementString("callInfoHeader", m_sCallInfoHeader);

    }

    public void DeserializeProperties(String xmlText)
    {
        // GetElementAsInt's result is stored even when the element is missing, so the
        // constructor's -1 does not survive a parse. conferenceId has no flag to record its
        // absence.
        m_nConferenceId = GetElementAsInt(xmlText, "conferenceId");

        // Each found element moves the cursor: xmlText is cut just past the position
        // FindLastIndexOfElement reports, so the next lookup only sees later text. A missing
        // element leaves xmlText unchanged. Example: for
        // <conferenceId>5</conferenceId><targetId>7</targetId>, the cut drops the conferenceId
        // element. The connectionId lookup then fails, so its flag becomes false and the cursor
        // stays put, and targetId reads 7. Elements must therefore arrive in the order read here;
        // one placed before an earlier found element is cut away.
        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "conferenceId");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

        }

        m_nConnectionId = GetElementAsInt(xmlText, "connectionId");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "connectionId");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

        }

        // Presence comes from mLastElementFound as it stands after the connectionId lookup. It
        // decides whether the id is written back and whether m_nConnectionId holds a received
        // value.
        m_bConnectionIdSpecified = mLastElementFound;

        m_nTargetId = GetElementAsInt(xmlText, "targetId");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "targetId");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

        }

        m_sRemoteAddress = GetElement(xmlText, "remoteAddress");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "remoteAddress");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

        }

        m_sRemotePAIHandle = GetElement(xmlText, "remotePAIHandle");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "remotePAIHandle");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

        }

        m_bRemotePAIHandleSpecified = mLastElementFound;

        m_sConferenceServerURI = GetElement(xmlText, "conferenceServerURI");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "conferenceServerURI");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

        }

        m_bConferenceServerURISpecified = mLastElementFound;

        // Enums are assigned only when their element is found, so an absent one keeps its previous
        // value, which is null on a new event. Null is also what keeps it out of serialization.
        String conferenceTypeFieldValueText = GetElement(xmlText, "conferenceType");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "conferenceType");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

            m_eConferenceType =  ConferenceType.fromString(conferenceTypeFieldValueText);
        }

        String conferenceAdvancedTypeFieldValueText = GetElement(xmlText, "conferenceAdvancedType");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "conferenceAdvancedType");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

            m_eConferenceAdvancedType =  AdvancedConferenceType.fromString(conferenceAdvancedTypeFieldValueText);
        }

        String conferenceParticipationModeFieldValueText = GetElement(xmlText, "conferenceParticipationMode");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "conferenceParticipationMode");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

            m_eConferenceParticipationMode =  ConferenceParticipantType.fromString(conferenceParticipationModeFieldValueText);
        }

        String mediaTypeFieldValueText = GetElement(xmlText, "mediaType");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "mediaType");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

            m_eMediaType =  MediaType.fromString(mediaTypeFieldValueText);
        }

        // A found notes element sets the flag even when its text is empty, so an empty note is
        // written back.
        m_sNotes = GetElement(xmlText, "notes");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "notes");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

        }

        m_bNotesSpecified = mLastElementFound;

        // lineAppearanceId, like connectionId, is stored unconditionally and relies on its flag to
        // mark absence.
        m_nLineAppearanceId = GetElementAsInt(xmlText, "lineAppearanceId");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "lineAppearanceId");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

        }

        m_bLineAppearanceIdSpecified = mLastElementFound;

        m_sLineAppearanceOwner = GetElement(xmlText, "lineAppearanceOwner");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "lineAppearanceOwner");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

        }

        m_bLineAppearanceOwnerSpecified = mLastElementFound;

        m_sCallInfoHeader = GetElement(xmlText, "callInfoHeader");

        if (mLastElementFound == true)
        {
            int lastPosition = FindLastIndexOfElement(xmlText, "callInfoHeader");

            if (lastPosition != -1)
            {
                xmlText = xmlText.substring(lastPosition + 1);
            }

        }

        m_bCallInfoHeaderSpecified = mLastElementFound;

    }

}
