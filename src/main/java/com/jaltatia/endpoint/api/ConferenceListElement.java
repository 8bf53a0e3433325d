/*
 * Holds one conference-list entry and converts it to and from XML through the XMLObject base
 * class. SerializeProperties writes child elements in a fixed order. Most optional fields are
 * written only when their paired "Specified" flag is set. DeserializeProperties reads the same
 * elements back in that same order. After each element it finds, it cuts the fragment so the next
 * search starts after that element, and it sets each Specified flag from the base class's
 * mLastElementFound, so a serialize/deserialize round trip keeps which optional elements were
 * present.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Structure containing an item from the Conference List
 */
public class ConferenceListElement extends XMLObject
{
    /**
     * Conference ID assigned by the endpoint's call processor
     */
    public int m_nConferenceId = -1;
    
    /**
     * Endpoint's connection ID, where applicable
     */
    public int m_nConnectionId = -1;
    
    /**
     * True if the ConnectionId field outer-XML exists
     */
    public boolean m_bConnectionIdSpecified = false;
    
    /**
     * ID assigned by the network to the endpoint at the other end of the call
     */
    public int m_nTargetId = -2;
    
    /**
     * Endpoint's line appearance ID, where are applicable
     */
    public int m_nLineAppearanceId = -1;
    
    /**
     * True if the LineAppearanceId outer-XML exists
     */
    public boolean m_bLineAppearanceIdSpecified = false;
    
    /**
     * Endpoint's line appearance owner, where applicable
     */
    public String m_sLineAppearanceOwner;
    
    /**
     * True if the LineAppearanceOwner outer-XML exists
     */
    public boolean m_bLineAppearanceOwnerSpecified = false;
    
    /**
     * Conference's bridge Id
     */
    public String m_sBridgeConferenceId;
    
    /**
     * True if the BridgeConferenceId outer-XML exists
     */
    public boolean m_bBridgeConferenceIdSpecified = false;
    
    /**
     * Conference bridge ID assigned to the conference by the conference controller
     */
    public String m_sConferenceBridgeId;
    
    /**
     * True if the ConferenceBridgeId outer-XML exists
     */
    public boolean m_bConferenceBridgeIdSpecified = false;
    
    /**
     * Conference name
     */
    public String m_sConferenceName;
    
    /**
     * True if the ConferenceName outer-XML exists
     */
    public boolean m_bConferenceNameSpecified = false;
    
    /**
     * Conference creation date
     */
    public String m_sConferenceDateStarted;
    
    /**
     * True if the ConferenceDateStarted outer-XML exists
     */
    public boolean m_bConferenceDateStartedSpecified = false;
    
    /**
     * Number of participants in the conference
     */
    public int m_nConferenceParticipantCount = -1;
    
    /**
     * True if the ConferenceParticipantCount outer-XML exists
     */
    public boolean m_bConferenceParticipantCountSpecified = false;
    
    /**
     * List of Participant ID's in the conference
     */
    public String[] m_sParticipantId;
    
    /**
     * True if the outer-XML for ConferenceMuted exists
     */
    public boolean m_bConferenceMutedSpecified = false;
    
    /**
     * True if the conference is muted
     */
    public boolean m_bConferenceMuted = false;
    
    /**
     * True if the outer-XML for ConferenceMusicOn exists
     */
    public boolean m_bConferenceMusicOnSpecified = false;
    
    /**
     * True if the conference is on music
     */
    public boolean m_bConferenceMusicOn = false;
    
    /**
     * True if the outer-XML for ConferenceLectureOn exists
     */
    public boolean m_bConferenceLectureOnSpecified = false;
    
    /**
     * True if the conference is on lecture
     */
    public boolean m_bConferenceLectureOn = false;
    
    /**
     * True if the outer-XML for ConferenceOperatorHangup exists
     */
    public boolean m_bConferenceOperatorHangupSpecified = false;
    
    /**
     * True if the conference has operator hangup set
     */
    public boolean m_bConferenceOperatorHangup = false;
    
    /**
     * True if the outer-XML for ConferenceSecure exists
     */
    public boolean m_bConferenceSecureSpecified = false;
    
    /**
     * True if the conference is secure
     */
    public boolean m_bConferenceSecure = false;
    
    /**
     * Time the conference was started
     */
    public long m_nStartTime = -1;
    
    /**
     * Conference state
     */
    public int m_nConferenceState = -1;
      
    /**
     * Type of conference media
     */
    public String m_sMediaType;
        
    /**
     * If true, this is a remote conference associated with another call appearance
     */
    public boolean m_bRemoteSession = false;
    
    /**
     * If true, this was an outgoing call
     */
    public boolean m_bOutgoing = true;
    
    /**
     * Conference type
     */
    public ConferenceType m_eConferenceType;
    
    /**
     * Indicates that the call has been preserved
     */
    public boolean m_bPreservedCall = false;

    /**
     * Serialize ConferenceListElement
     * @param writer
     */
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        //conference id
        writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
        
        //connection id
        if (m_bConnectionIdSpecified)
        {
            // Only the flag decides whether connectionId is written; a connection ID of 12 with
            // the flag false produces no element, and reading that output back sets the flag false
            // again.
            writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        }
        
        //target Id
        writer.WriteElementString("targetId", Integer.toString(m_nTargetId));
        
        //line appearance Id
        if (m_bLineAppearanceIdSpecified)
        {
            // Written only when its flag is set, so the -1 default never appears in the output
            // unless a caller sets the flag without assigning a value.
            writer.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));
        }
        
        //line appearance owner
        if (m_bLineAppearanceOwnerSpecified)
        {
            // The flag alone controls this element; the string itself is not checked before it is
            // handed to the writer.
            writer.WriteElementString("lineAppearanceOwner", m_sLineAppearanceOwner);
        }
        
        //bridge conference id
        if (m_bBridgeConferenceIdSpecified)
        {
            // The same flag-gated pattern as the other optional string elements, which lets
            // DeserializeProperties restore m_bBridgeConferenceIdSpecified from whether the
            // element is present.
            writer.WriteElementString("bridgeConferenceId", m_sBridgeConferenceId);
        }
        
        //conference bridge id
        if (m_bConferenceBridgeIdSpecified)
        {
            // Kept separate from bridgeConferenceId above; both may be written for one entry, and
            // each has its own flag.
            writer.WriteElementString("conferenceBridgeId", m_sConferenceBridgeId);
        }
        
        //conference name
        if (m_bConferenceNameSpecified)
        {
            // Written only when m_bConferenceNameSpecified is true.
            writer.WriteElementString("conferenceName", m_sConferenceName);
        }
        
        //conference creation date
        if (m_bConferenceDateStartedSpecified)
        {
            // The start date is written as the stored string, unchanged, and only when its flag is
            // set; startTime below is a separate, always-written numeric value.
            writer.WriteElementString("conferenceDateStarted", m_sConferenceDateStarted);
        }
        
        //conference participant count
        if (m_bConferenceParticipantCountSpecified)
        {
            // Gated by its own flag, and not checked against the length of the participant array
            // that follows.
            writer.WriteElementString("conferenceParticipantCount", Integer.toString(m_nConferenceParticipantCount));
        }
        
        //Participant Id
        String[]sParticipants = m_sParticipantId;
        // The array is copied to a local first and only walked when non-null, so a missing list
        // writes no participantId elements at all.
        if (sParticipants != null)
        {
            // Each participant becomes its own repeated participantId element, in array order.
            for (String sParticipant : sParticipants)
            {
                // Null entries are skipped, so an array {"a", null, "b"} produces two
                // participantId elements, not three.
                if ( sParticipant != null )
                    writer.WriteElementString("participantId", sParticipant);
            }
        }
        
        //Muted
        if ( m_bConferenceMutedSpecified )
            writer.WriteElementString("conferenceMuted", Boolean.toString(m_bConferenceMuted));
           
        //on music
        if ( m_bConferenceMusicOnSpecified )
            writer.WriteElementString("conferenceMusicOn", Boolean.toString(m_bConferenceMusicOn));
        
        //on lecture
        if ( m_bConferenceLectureOnSpecified )
            writer.WriteElementString("conferenceLectureOn", Boolean.toString(m_bConferenceLectureOn));
        
        //operator hang-up
        if ( m_bConferenceOperatorHangupSpecified )
            writer.WriteElementString("conferenceOperatorHangup", Boolean.toString(m_bConferenceOperatorHangup));
        
        //secure
        if ( m_bConferenceSecureSpecified )
            writer.WriteElementString("conferenceSecure", Boolean.toString(m_bConferenceSecure));
        
        //Start Time
        writer.WriteElementString("startTime", Long.toString(m_nStartTime));
        
        //state
        writer.WriteElementString("conferenceState", Integer.toString(m_nConferenceState));
        
        //media type
        writer.WriteElementString("mediaType", m_sMediaType);
        
        //remote session
        writer.WriteElementString("remoteSession", Boolean.toString(m_bRemoteSession));
        
        //outgoing
        writer.WriteElementString("outgoing", Boolean.toString(m_bOutgoing));
        
        //conference type
        ConferenceType eConferenceType = m_eConferenceType;
        // conferenceType has no Specified flag; the element is left out only when the type is
        // null.
        if ( eConferenceType != null )
        {
            // Writes the enum's toString form; DeserializeProperties turns this text back into the
            // enum with ConferenceType.fromString.
            writer.WriteElementString("conferenceType", eConferenceType.toString());
        }
        
        //preserved call
        writer.WriteElementString("preservedCall", Boolean.toString(m_bPreservedCall));
     }

    /**
     * Reads the elements in the same order SerializeProperties writes them. After each successful
     * read it trims the fragment past that element, so an element that appears in the text before
     * one already matched may no longer be found. Fields without a Specified flag take whatever
     * the getter returns, even when the element is missing.
     */
    @Override
    public void DeserializeProperties(String xmlFragment)
    {
        // nStartPos is reused by every step below to hold the cut position reported by the
        // base-class search.
        int nStartPos = -1;
        // Used only once, to hold the raw conferenceType text before it is converted to the enum.
        String sValue = "";
        
        // The conference ID has no presence flag, so it is assigned the getter's result whether or
        // not the element exists.
        m_nConferenceId = GetElementAsInt(xmlFragment, "conferenceId");
        
        // mLastElementFound is base-class state set by the preceding Get call; each step tests it
        // right after its own read, before the next read changes it.
        if ( mLastElementFound)
        {
            // The +1 below moves the cut one character past the reported position, and substring
            // then drops everything up to there, so later searches scan only the rest of the
            // fragment.
            nStartPos = FindLastIndexOfElement(xmlFragment, "conferenceId");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // connectionId is looked up only in what remains after conferenceId, following the
        // writer's order.
        m_nConnectionId = GetElementAsInt(xmlFragment, "connectionId");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "connectionId");
            if ( nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // The flag is taken from mLastElementFound after the trimming step, so it records whether
        // connectionId was present for the next SerializeProperties call.
        m_bConnectionIdSpecified = mLastElementFound;
        
        // targetId has no flag; a missing element still overwrites the -2 default with the
        // getter's result.
        m_nTargetId = GetElementAsInt(xmlFragment, "targetId");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "targetId");
            if ( nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // Same read, trim and flag sequence as connectionId, with lineAppearanceId searched in the
        // trimmed fragment.
        m_nLineAppearanceId = GetElementAsInt(xmlFragment, "lineAppearanceId");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "lineAppearanceId");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // Restores the presence flag so lineAppearanceId is written back only if it was read.
        m_bLineAppearanceIdSpecified = mLastElementFound;
        
        // String fields use GetElement rather than a typed getter; the following steps trim the
        // fragment and set the flag the same way as the numeric ones.
        m_sLineAppearanceOwner = GetElement(xmlFragment, "lineAppearanceOwner");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "lineAppearanceOwner");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // Records presence of lineAppearanceOwner for the serializer.
        m_bLineAppearanceOwnerSpecified = mLastElementFound;
        
        // bridgeConferenceId is searched before conferenceBridgeId, matching the order the
        // serializer writes them.
        m_sBridgeConferenceId = GetElement(xmlFragment, "bridgeConferenceId");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "bridgeConferenceId");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // Records presence of bridgeConferenceId.
        m_bBridgeConferenceIdSpecified = mLastElementFound;
        
        // conferenceBridgeId is searched only in the text after bridgeConferenceId when that
        // element was found.
        m_sConferenceBridgeId = GetElement(xmlFragment, "conferenceBridgeId");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "conferenceBridgeId");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // Records presence of conferenceBridgeId.
        m_bConferenceBridgeIdSpecified = mLastElementFound;
        
        // The conference name is read as a plain string and its presence is recorded below.
        m_sConferenceName = GetElement(xmlFragment, "conferenceName");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "conferenceName");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // Records presence of conferenceName.
        m_bConferenceNameSpecified = mLastElementFound;
        
        // The start date is kept as text, not parsed.
        m_sConferenceDateStarted = GetElement(xmlFragment, "conferenceDateStarted");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "conferenceDateStarted");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // Records presence of conferenceDateStarted.
        m_bConferenceDateStartedSpecified = mLastElementFound;
        
        // The count is read on its own; the number of participantId elements parsed next is not
        // compared with it.
        m_nConferenceParticipantCount = GetElementAsInt(xmlFragment, "conferenceParticipantCount");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "conferenceParticipantCount");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // Records presence of conferenceParticipantCount.
        m_bConferenceParticipantCountSpecified = mLastElementFound;
        
        // GetElements collects every participantId element in the remaining fragment into one
        // array.
        String[] sParticipands = GetElements(xmlFragment, "participantId");
        // The participant list has no Specified flag; if no participantId element is found,
        // m_sParticipantId keeps the value it already had.
        if (mLastElementFound)
        {
            // For the repeated list, the cut position comes from FindLastIndexOfElementsList, so
            // later searches begin after the participant elements.
            nStartPos = FindLastIndexOfElementsList(xmlFragment, "participantId", 0);
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
            
            // Guards against a null array even when mLastElementFound reports a match.
            if ( sParticipands != null )
            {
                // A new array of the same length is allocated and filled element by element, so
                // later changes to the returned array do not touch the field.
                m_sParticipantId = new String[sParticipands.length];
                
                for ( int nCount = 0 ; nCount < sParticipands.length ; ++nCount )
                {
                    m_sParticipantId[nCount] = sParticipands[nCount];
                }
            }
        }
        
        // Each boolean flag pair follows the same sequence: read the value, trim past it, then
        // record presence.
        m_bConferenceMuted = GetElementAsBool( xmlFragment, "conferenceMuted" );
        
        if ( mLastElementFound )
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "conferenceMuted");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // Records presence of conferenceMuted, so it is written back only if it was read.
        m_bConferenceMutedSpecified = mLastElementFound;
        
        // Read from the fragment trimmed past conferenceMuted.
        m_bConferenceMusicOn = GetElementAsBool( xmlFragment, "conferenceMusicOn" );
        
        if ( mLastElementFound )
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "conferenceMusicOn");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // Records presence of conferenceMusicOn.
        m_bConferenceMusicOnSpecified = mLastElementFound;
        
        // Read from the fragment trimmed past conferenceMusicOn.
        m_bConferenceLectureOn = GetElementAsBool( xmlFragment, "conferenceLectureOn" );
        
        if ( mLastElementFound )
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "conferenceLectureOn");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // Records presence of conferenceLectureOn.
        m_bConferenceLectureOnSpecified = mLastElementFound;
        
        // Read from the fragment trimmed past conferenceLectureOn.
        m_bConferenceOperatorHangup = GetElementAsBool( xmlFragment, "conferenceOperatorHangup" );
        
        if ( mLastElementFound )
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "conferenceOperatorHangup");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // Records presence of conferenceOperatorHangup.
        m_bConferenceOperatorHangupSpecified = mLastElementFound;
        
        // Read from the fragment trimmed past conferenceOperatorHangup.
        m_bConferenceSecure = GetElementAsBool( xmlFragment, "conferenceSecure" );
        
        if ( mLastElementFound )
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "conferenceSecure");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // Records presence of conferenceSecure.
        m_bConferenceSecureSpecified = mLastElementFound;
        
        // startTime is a long, matching the Long.toString used when writing, and has no presence
        // flag.
        m_nStartTime = GetElementAsLong(xmlFragment, "startTime");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "startTime");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // conferenceState is always assigned, with no presence flag.
        m_nConferenceState = GetElementAsInt(xmlFragment, "conferenceState");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "conferenceState");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // mediaType is always assigned, even when the element is missing.
        m_sMediaType = GetElement(xmlFragment, "mediaType");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "mediaType");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // remoteSession is always written by the serializer and is read back unconditionally here.
        m_bRemoteSession = GetElementAsBool(xmlFragment, "remoteSession");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "remoteSession");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // outgoing is always assigned from the getter, so its default of true holds only until the
        // first deserialize.
        m_bOutgoing = GetElementAsBool(xmlFragment, "outgoing");
        
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "outgoing");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
        // The type text is held in sValue so it can be converted after the fragment is trimmed.
        sValue = GetElement(xmlFragment, "conferenceType");
        
        // The enum is replaced only when the element exists; otherwise m_eConferenceType keeps its
        // previous value.
        if ( mLastElementFound )
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "conferenceType");
            if ( nStartPos != -1 )
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
            
            // Converts the text written by toString in SerializeProperties back into the enum
            // constant.
            m_eConferenceType = ConferenceType.fromString(sValue);
        }
        
        // preservedCall is the last element the serializer writes, so it is read last.
        m_bPreservedCall = GetElementAsBool(xmlFragment, "preservedCall");
        
        // This final trim leaves xmlFragment unused afterward; it keeps the same read-then-trim
        // pattern as every other element.
        if (mLastElementFound)
        {
            nStartPos = FindLastIndexOfElement(xmlFragment, "preservedCall");
            if (nStartPos != -1)
            {
                nStartPos += 1;
                xmlFragment = xmlFragment.substring(nStartPos);
            }
        }
        
    }
}
