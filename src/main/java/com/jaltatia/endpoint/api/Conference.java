/*
 * Holds a conference's properties as public fields and converts them to and from XML through the
 * SerializeProperties and DeserializeProperties overrides of XMLObject. Most optional values are
 * paired with a boolean "Specified" flag. SerializeProperties writes such an element only when its
 * flag is set, and DeserializeProperties sets each flag from whether its element was found.
 * Reference-typed optional values (the enums, the supported-features object and the two string
 * arrays) use a null check instead of a flag. Reading walks the input in one fixed sequence, the
 * same sequence the writer emits, and cuts the string past each element it finds. The inherited
 * mLastElementFound state links every lookup to the step right after it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The Conference class represents the resource containing information about
 * a conference and its XML serialization.
 */
public class Conference extends XMLObject
{

    /**
     * Creates an instance of Conference class.
     */
	public  Conference()
	{
	}

    /**
     * Defines a URL link to the conference. (Mandatory)
     */
	public String m_sConferenceURI;
    
    /**
     * Presence flags for the WCS URI, bridge id and bridge conference id. While a flag is false,
     * SerializeProperties skips that element whatever the string field holds.
     * DeserializeProperties overwrites each flag with the result of its own lookup.
     */
    public boolean m_bWcsURISpecified, m_bConferenceBridgeIdSpecified, m_bBridgeConferenceIdSpecified;

    /**
     * Web Collaboration Services (WCS) URI, used for data sharing.
     */
	public String m_sWcsURI;

    /** Defines the conference bridge id. */
	public String m_sConferenceBridgeId;

    /** Defines the id of the conference on the bridge. */
	public String m_sBridgeConferenceId;

    /**
     * Presence flags for the conference name and account code, with the same write and read rules
     * as the flags above.
     */
    public boolean m_bConferenceNameSpecified, m_bConferenceAccountCodeSpecified;

    /**
     * Defines the conference name
     */
	public String m_sConferenceName;

    /**
     * Defines the account code identifying the conference.
     */
	public String m_sConferenceAccountCode;

    /**
     * Presence flags for the start date and billing code. For the date, the flag alone decides
     * whether the element is written, not the -1 default.
     */
    public boolean m_bConferenceDateStartedSpecified, m_bConferenceBillingCodeSpecified;

    /** Defines the date the conference started. */
    public long    m_nConferenceDateStarted = -1L;

    /** Defines the conference billing code. */
    public String  m_sConferenceBillingCode;

    /**
     * Presence flags for the participant code, participant count and maximum allowed participants.
     * The reached flag declared below has no matching Specified flag and is written on every call.
     */
    public boolean m_bConferenceParticipantCodeSpecified, m_bConferenceParticipantCountSpecified, m_bMaxNumParticipantsAllowedSpecified;

    /**
     * Defines a conference participant code that needs to be dialed by all parties
     * but the moderator in order for them to enter the conference.
     */
    public String m_sConferenceParticipantCode;

    /** Defines the number of parties in the conference. */
    public int m_nConferenceParticipantCount = -1;

    /** Defines the maximum number of participants allowed for the conference.	*/
    public int m_nMaxNumParticipantsAllowed = -1;

    /** If TRUE, the maximum number of participants was reached for the conference.*/
    public boolean m_bMaxNumParticipantsReached;

    /**
     * Defines the participant ids of the conference.
     */
	public String[] m_sParticipantIds;

    /**
     * If TRUE, the moderator code is present.
     */
    public boolean m_bConferenceModeratorCodeSpecified;

    /**
     * Defines the code that identifies the moderator of the conference.
     */
    public String m_sConferenceModeratorCode;

    /**
     * Eight presence flags that pair in declaration order with the eight conference state booleans
     * that follow. Each boolean is written only when its flag is true, so a false value and an
     * absent element can be told apart.
     */
    public boolean m_bConferenceMutedSpecified, m_bConferenceMusicOnSpecified, m_bConferenceLectureOnSpecified, m_bConferenceRecordingOnSpecified, m_bConferenceLockedSpecified, m_bConferenceContinueAfterModeratorHangupSpecified,m_bConferenceVideoDisabledSpecified,m_bConferenceEntryExitTonesOnSpecified;

    /** Defines whether or not the conference was muted */
    public boolean m_bConferenceMuted;

    /**
     * If TRUE, music is playing in the conference.
     */
    public boolean m_bConferenceMusicOn;

    /** If TRUE, conference is in lecture mode. */
    public boolean m_bConferenceLectureOn;

    /** If true, conference conversation is recorded. */
    public boolean m_bConferenceRecordingOn;

    /** If TRUE, conference is locked. */
    public boolean m_bConferenceLocked;

    /**
     * If true, the conference continues after the moderator hangs up.
     */
    public boolean m_bConferenceContinueAfterModeratorHangup;

    /**
     * If true, video is disabled for the conference.
     */
    public boolean m_bConferenceVideoDisabled;

    /**
     * Defines whether the tones of entry/exit are ON/OFF.
     */
    public boolean m_bConferenceEntryExitTonesOn;

    /**
     * Presence flag for the video-conference boolean declared below.
     */
    public boolean m_bIsVideoConferenceSpecified;

    /** If true, this is a video conference */
    public boolean m_bIsVideoConference;

    /**
     * Presence flag for the operator hangup boolean declared below.
     */
    public boolean m_bConferenceOperatorHangupSpecified;

    /**
     * Defines the conference operator hangup flag.
     */
    public boolean m_bConferenceOperatorHangup;

    /**
     * Presence flags for the secure boolean and for the start time. For the start time, the flag,
     * not the -1 default, decides whether startTime is written.
     */
    public boolean m_bConferenceSecureSpecified, m_bStartTimeSpecified;

    /** If TRUE, conference is secure */
    public boolean m_bConferenceSecure;

    /**
     * Defines the start time
     */
    public long m_nStartTime = -1L;

    /**
     * Defines the type of conference
     */
    public ConferenceType m_eConferenceType;

    /**
     * Defines the type of advanced conference
     */
    public AdvancedConferenceType m_eConferenceAdvancedType;

    /**
     * Presence flags for line appearance id, line owner, current video geometry, personal layout
     * and dynamic layout. The supported-features object and the geometries array declared among
     * these fields have no flag and rely on a null check instead.
     */
    public boolean m_bLineAppearanceIdSpecified, m_bLineAppearanceOwnerSpecified, m_bConfCurrentVideoGeometrySpecified, m_bPersonalLayoutSpecified,m_bDynamicLayoutSpecified;


    /**
     * Defines the line on which the conference call is held.
     */
    public int m_nLineAppearanceId = -1;

    /**
     * Defines the owner of the line associated with the conference.
     */
    public String m_sLineAppearanceOwner;

    /**
     * Structure defining supported conference resources.
     */
    public ConferenceSupportedFeatures m_ConfSupportedFeatures;

    /**
     * Defines the currently used video geometry
     */
    public int m_nConfCurrentVideoGeometry = -1;

    /**
     * boolean indicating whether the conference layout is personal
     */
    public boolean m_bPersonalLayout;

    /**
     * boolean indicating whether the conference layout is dynamic
     */
    public boolean m_bDynamicLayout;


    /** Enumerates the video geometries supported by the conference */
    public String[] m_sAvailableGeometriesList;

    /** Writes the conference properties as XML elements. */
    @Override
    public void SerializeProperties(XmlTextWriter pWriter)
    {

        // The conference URI is written unconditionally, as the first element. The order of
        // elements written here must stay the same as the order DeserializeProperties reads them
        // in, because the reader moves forward through the text and never looks back.
        pWriter.WriteElementString("conferenceURI", m_sConferenceURI);
        // Each flagged element is written only when its flag is true. Clearing a flag drops the
        // element from the output even when the field holds a value.
        if (m_bWcsURISpecified)
            pWriter.WriteElementString("WcsURI", m_sWcsURI);

        if (m_bConferenceBridgeIdSpecified)
            pWriter.WriteElementString("conferenceBridgeId", m_sConferenceBridgeId);

        if (m_bBridgeConferenceIdSpecified)
            pWriter.WriteElementString("BridgeConferenceId", m_sBridgeConferenceId);

        if (m_bConferenceNameSpecified)
            pWriter.WriteElementString("conferenceName", m_sConferenceName);

        if (m_bConferenceAccountCodeSpecified)
            pWriter.WriteElementString("conferenceAccountCode", m_sConferenceAccountCode);

        // Numbers are written in decimal through Long.toString or Integer.toString. For example, a
        // start date of 1500 with its flag set becomes a conferenceDateStarted element containing
        // "1500".
        if (m_bConferenceDateStartedSpecified)
            pWriter.WriteElementString("conferenceDateStarted", Long.toString(m_nConferenceDateStarted));

        if (m_bConferenceBillingCodeSpecified)
            pWriter.WriteElementString("conferenceBillingCode", m_sConferenceBillingCode);

        if (m_bConferenceParticipantCodeSpecified)
            pWriter.WriteElementString("conferenceParticipantCode", m_sConferenceParticipantCode);

        if (m_bConferenceParticipantCountSpecified)
            pWriter.WriteElementString("conferenceParticipantCount", Integer.toString(m_nConferenceParticipantCount));

        if (m_bMaxNumParticipantsAllowedSpecified)
            pWriter.WriteElementString("maxNumParticipantsAllowed", Integer.toString(m_nMaxNumParticipantsAllowed));

        // This element has no flag and is written every time, so a freshly constructed instance
        // still emits maxNumParticipantsReached with "false".
        pWriter.WriteElementString("maxNumParticipantsReached", Boolean.toString(m_bMaxNumParticipantsReached));

        // A null array writes nothing. Otherwise each entry becomes its own participantIds element
        // with the same repeated tag.
        if (m_sParticipantIds != null)
        {
            for (String mParticipantId : m_sParticipantIds)
            {
                // Null entries are skipped. For {"a", null, "b"}, two participantIds elements are
                // written, so reading them back gives an array of length 2, not 3.
                if (mParticipantId != null)
                    pWriter.WriteElementString("participantIds", mParticipantId);
            }

        }

        if (m_bConferenceModeratorCodeSpecified)
            pWriter.WriteElementString("conferenceModeratorCode", m_sConferenceModeratorCode);

        if (m_bConferenceMutedSpecified)
            pWriter.WriteElementString("conferenceMuted", Boolean.toString(m_bConferenceMuted));

        if (m_bConferenceMusicOnSpecified)
            pWriter.WriteElementString("conferenceMusicOn", Boolean.toString(m_bConferenceMusicOn));

        if (m_bConferenceLectureOnSpecified)
            pWriter.WriteElementString("conferenceLectureOn", Boolean.toString(m_bConferenceLectureOn));

        if (m_bConferenceRecordingOnSpecified)
            pWriter.WriteElementString("conferenceRecordingOn", Boolean.toString(m_bConferenceRecordingOn));

        if (m_bConferenceLockedSpecified)
            pWriter.WriteElementString("conferenceLocked", Boolean.toString(m_bConferenceLocked));

        if (m_bConferenceContinueAfterModeratorHangupSpecified)
            pWriter.WriteElementString("conferenceContinueAfterModeratorHangup", Boolean.toString(m_bConferenceContinueAfterModeratorHangup));

        if (m_bConferenceVideoDisabledSpecified)
            pWriter.WriteElementString("conferenceVideoDisabled", Boolean.toString(m_bConferenceVideoDisabled));

        if (m_bConferenceEntryExitTonesOnSpecified)
            pWriter.WriteElementString("conferenceEntryExitTonesOn", Boolean.toString(m_bConferenceEntryExitTonesOn));

        if (m_bIsVideoConferenceSpecified)
            pWriter.WriteElementString("isVideoConference", Boolean.toString(m_bIsVideoConference));

        if (m_bConferenceOperatorHangupSpecified)
            pWriter.WriteElementString("conferenceOperatorHangup", Boolean.toString(m_bConferenceOperatorHangup));

        if (m_bConferenceSecureSpecified)
            pWriter.WriteElementString("conferenceSecure", Boolean.toString(m_bConferenceSecure));

        if (m_bStartTimeSpecified)
            pWriter.WriteElementString("startTime", Long.toString(m_nStartTime));

        // Both enum values are written only when non-null, as their toString text.
        // DeserializeProperties rebuilds them with fromString, so the two conversions must agree
        // for a value to survive a round trip.
        if (m_eConferenceType != null)
            pWriter.WriteElementString("conferenceType", m_eConferenceType.toString());

        if (m_eConferenceAdvancedType != null)
            pWriter.WriteElementString("conferenceAdvancedType", m_eConferenceAdvancedType.toString());

        if (m_bLineAppearanceIdSpecified)
            pWriter.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));

        if (m_bLineAppearanceOwnerSpecified)
            pWriter.WriteElementString("lineAppearanceOwner", m_sLineAppearanceOwner);

        // The features object is nested: a start tag, then its own properties, then the end tag.
        // That produces one wrapper element whose inner text DeserializeProperties hands back to a
        // new ConferenceSupportedFeatures.
        if (m_ConfSupportedFeatures != null)
        {
            pWriter.WriteStartElement("confSupportedFeatures");
            // Called between the start and end element calls, so everything the child writes lands
            // inside the confSupportedFeatures wrapper.
            m_ConfSupportedFeatures.SerializeProperties(pWriter);
            pWriter.WriteEndElement();
        }

        if (m_bConfCurrentVideoGeometrySpecified)
            pWriter.WriteElementString("confCurrentVideoGeometry", Integer.toString(m_nConfCurrentVideoGeometry));

        if (m_bPersonalLayoutSpecified)
            pWriter.WriteElementString("personalLayout", Boolean.toString(m_bPersonalLayout));

        if (m_bDynamicLayoutSpecified)
            pWriter.WriteElementString("dynamicLayout", Boolean.toString(m_bDynamicLayout));

        // Written with the same pattern as participant ids: one availableGeometriesList element
        // per non-null entry, and nothing for a null or empty array.
        if (m_sAvailableGeometriesList != null)
        {
            for (String mAvailableGeometry : m_sAvailableGeometriesList)
            {
                if (mAvailableGeometry != null)
                    pWriter.WriteElementString("availableGeometriesList", mAvailableGeometry);
            }
        }
    }


    /** Reads the conference properties from XML, consuming each element in order. */
    @Override
    public void DeserializeProperties(String pXmlData)
    {
        // Holds the raw text of the two enum elements before fromString converts it. It is reused
        // for conferenceType and conferenceAdvancedType.
        String sVal;

        // The URI is read first and no flag is recorded for it, but mLastElementFound is still
        // checked so the input can be advanced past it.
        m_sConferenceURI = GetElement(pXmlData, "conferenceURI");

        // Each lookup follows the same pattern. When the element is found, the text up to and
        // including the index reported by FindLastIndexOfElement is dropped, and later lookups
        // search only the remainder. For example, an index of 40 makes substring(41) keep the
        // characters from position 41 onward.
        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData, "conferenceURI");

            // An index of -1 leaves pXmlData as it is, so the next lookup searches the same text
            // again.
            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }

        m_sWcsURI = GetElement(pXmlData, "WcsURI");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData, "WcsURI");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        // The flag must be copied right after this element's lookup and cut. The next GetElement
        // call sets mLastElementFound again for its own element.
        m_bWcsURISpecified = mLastElementFound;

        m_sConferenceBridgeId = GetElement(pXmlData, "conferenceBridgeId");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceBridgeId");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceBridgeIdSpecified = mLastElementFound;

        m_sBridgeConferenceId = GetElement(pXmlData, "BridgeConferenceId");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "BridgeConferenceId");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bBridgeConferenceIdSpecified = mLastElementFound;

        m_sConferenceName = GetElement(pXmlData, "conferenceName");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData, "conferenceName");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceNameSpecified = mLastElementFound;

        m_sConferenceAccountCode = GetElement(pXmlData,
                "conferenceAccountCode");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceAccountCode");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceAccountCodeSpecified = mLastElementFound;

        // The value returned by GetElementAsLong is stored whether or not the element exists. The
        // Specified flag set after the cut is what records presence.
        m_nConferenceDateStarted = GetElementAsLong(pXmlData,
                "conferenceDateStarted");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceDateStarted");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceDateStartedSpecified = mLastElementFound;

        m_sConferenceBillingCode = GetElement(pXmlData,
                "conferenceBillingCode");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceBillingCode");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceBillingCodeSpecified = mLastElementFound;

        m_sConferenceParticipantCode = GetElement(pXmlData,
                "conferenceParticipantCode");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceParticipantCode");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceParticipantCodeSpecified = mLastElementFound;

        m_nConferenceParticipantCount = GetElementAsInt(pXmlData,
                "conferenceParticipantCount");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceParticipantCount");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceParticipantCountSpecified = mLastElementFound;

        m_nMaxNumParticipantsAllowed = GetElementAsInt(pXmlData,
                "maxNumParticipantsAllowed");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "maxNumParticipantsAllowed");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bMaxNumParticipantsAllowedSpecified = mLastElementFound;

        // This boolean has no Specified flag. The lookup result is still used to advance past the
        // element so later searches start after it.
        m_bMaxNumParticipantsReached = GetElementAsBool(pXmlData,
                "maxNumParticipantsReached");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "maxNumParticipantsReached");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }

        // GetElements returns every value for the repeated participantIds tag.
        // FindLastIndexOfElementsList then gives the position used to skip the whole run of those
        // elements in one cut.
        String[] sValues = GetElements(pXmlData, "participantIds");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElementsList(pXmlData,
                    "participantIds", 0);

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);

            // The field is assigned only when the list was found and the returned array is
            // non-null. Otherwise m_sParticipantIds keeps whatever it held before this call.
            if (sValues != null)
            {
                // A new array of the same length is created and filled entry by entry, so the
                // field holds its own array rather than the one GetElements returned.
                m_sParticipantIds = new String[sValues.length];

                for (int j = 0; j < sValues.length; j++)
                {
                    m_sParticipantIds[j] = sValues[j];
                }
            }
        }

        // Reading resumes after the participant list, so the moderator code is searched for only
        // in the text that follows it.
        m_sConferenceModeratorCode = GetElement(pXmlData,
                "conferenceModeratorCode");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceModeratorCode");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceModeratorCodeSpecified = mLastElementFound;

        // The conference state booleans are read one after another in the order
        // SerializeProperties writes them. Each one cuts the input and records its flag before the
        // next is read.
        m_bConferenceMuted = GetElementAsBool(pXmlData, "conferenceMuted");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData, "conferenceMuted");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceMutedSpecified = mLastElementFound;

        m_bConferenceMusicOn = GetElementAsBool(pXmlData, "conferenceMusicOn");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData, "conferenceMusicOn");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceMusicOnSpecified = mLastElementFound;

        m_bConferenceLectureOn = GetElementAsBool(pXmlData,
                "conferenceLectureOn");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceLectureOn");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceLectureOnSpecified = mLastElementFound;

        m_bConferenceRecordingOn = GetElementAsBool(pXmlData,
                "conferenceRecordingOn");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceRecordingOn");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceRecordingOnSpecified = mLastElementFound;

        m_bConferenceLocked = GetElementAsBool(pXmlData, "conferenceLocked");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData, "conferenceLocked");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceLockedSpecified = mLastElementFound;

        m_bConferenceContinueAfterModeratorHangup = GetElementAsBool(
                pXmlData, "conferenceContinueAfterModeratorHangup");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceContinueAfterModeratorHangup");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceContinueAfterModeratorHangupSpecified = mLastElementFound;

        m_bConferenceVideoDisabled = GetElementAsBool(pXmlData,
                "conferenceVideoDisabled");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceVideoDisabled");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceVideoDisabledSpecified = mLastElementFound;

        m_bConferenceEntryExitTonesOn = GetElementAsBool(pXmlData,
                "conferenceEntryExitTonesOn");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceEntryExitTonesOn");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceEntryExitTonesOnSpecified = mLastElementFound;

        m_bIsVideoConference = GetElementAsBool(pXmlData, "isVideoConference");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData, "isVideoConference");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bIsVideoConferenceSpecified = mLastElementFound;

        m_bConferenceOperatorHangup = GetElementAsBool(pXmlData,
                "conferenceOperatorHangup");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceOperatorHangup");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceOperatorHangupSpecified = mLastElementFound;

        m_bConferenceSecure = GetElementAsBool(pXmlData, "conferenceSecure");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData, "conferenceSecure");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConferenceSecureSpecified = mLastElementFound;

        // GetElementAsLong supplies the start time. m_bStartTimeSpecified then records whether the
        // element was actually present.
        m_nStartTime = GetElementAsLong(pXmlData, "startTime");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData, "startTime");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bStartTimeSpecified = mLastElementFound;

        // Enum elements set no flag. The field is assigned only when the element is found, so a
        // missing element leaves any earlier value unchanged.
        sVal = GetElement(pXmlData, "conferenceType");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData, "conferenceType");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
            // sVal was read before the cut, so converting it after pXmlData moves on still uses
            // this element's text.
            m_eConferenceType = ConferenceType.fromString(sVal);
        }
        sVal = GetElement(pXmlData, "conferenceAdvancedType");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "conferenceAdvancedType");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
            // Converted the same way as the conference type, and only when the advanced type
            // element was found.
            m_eConferenceAdvancedType = AdvancedConferenceType.fromString(sVal);
        }

        // Line appearance id and owner are read with their flags, using the same find-and-cut step
        // as the earlier fields.
        m_nLineAppearanceId = GetElementAsInt(pXmlData, "lineAppearanceId");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData, "lineAppearanceId");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bLineAppearanceIdSpecified = mLastElementFound;

        m_sLineAppearanceOwner = GetElement(pXmlData, "lineAppearanceOwner");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "lineAppearanceOwner");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bLineAppearanceOwnerSpecified = mLastElementFound;

        // GetElement here returns the whole inner text of the wrapper written by
        // SerializeProperties. That text is parsed separately by the nested object, not field by
        // field in this method.
        String sConfSupportedFeatures = GetElement(pXmlData,
                "confSupportedFeatures");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "confSupportedFeatures");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);

            // A found but empty element creates no object, and m_ConfSupportedFeatures keeps
            // whatever it held before.
            if (!sConfSupportedFeatures.equals(""))
            {
                // A new object is built on each read, so an earlier features object is replaced
                // rather than merged with the new values.
                m_ConfSupportedFeatures = new ConferenceSupportedFeatures();
                // The nested object parses only its own inner text. The outer cut on pXmlData has
                // already moved past the wrapper, so the two parses do not interfere.
                m_ConfSupportedFeatures.DeserializeProperties(sConfSupportedFeatures);
            }
        }

        // Current video geometry is read as an int, with its presence recorded in
        // m_bConfCurrentVideoGeometrySpecified.
        m_nConfCurrentVideoGeometry = GetElementAsInt(pXmlData,
                "confCurrentVideoGeometry");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData,
                    "confCurrentVideoGeometry");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bConfCurrentVideoGeometrySpecified = mLastElementFound;

        // Personal and dynamic layout flags are read in the same order they are written.
        m_bPersonalLayout = GetElementAsBool(pXmlData, "personalLayout");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData, "personalLayout");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bPersonalLayoutSpecified = mLastElementFound;

        m_bDynamicLayout = GetElementAsBool(pXmlData, "dynamicLayout");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(pXmlData, "dynamicLayout");

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);
        }
        m_bDynamicLayoutSpecified = mLastElementFound;

        // sValues is reused for the second repeated list, which is handled the same way as
        // participant ids.
        sValues = GetElements(pXmlData, "availableGeometriesList");

        if (mLastElementFound)
        {
            int nIndex = FindLastIndexOfElementsList(pXmlData,
                    "availableGeometriesList", 0);

            if (nIndex != -1)
                pXmlData = pXmlData.substring(nIndex + 1);

            if (sValues != null)
            {
                // A new array is filled entry by entry from the returned values. If the list is
                // absent, the field keeps its earlier contents.
                m_sAvailableGeometriesList = new String[sValues.length];

                for (int j = 0; j < sValues.length; j++)
                {
                    m_sAvailableGeometriesList[j] = sValues[j];
                }
            }
        }

    }

}
