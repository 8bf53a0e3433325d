/*
 * Updates conference settings in the SESSION category: a display name, two phone numbers and three
 * codes, each a string paired with a Specified flag. SerializeProperties writes only the flagged
 * fields, in a fixed order, so a caller can change one setting without sending the others.
 * DeserializeProperties walks the same six elements in that order, cutting the input after each
 * match and copying the found state into the matching flag.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetConferenceSettingsRequest extends BaseRequest {
    public String m_sDisplayName;
    public String m_sPrimaryPhone;
    public String m_sAlternatePhone;
    public String m_sModeratorCode;
    public String m_sParticipantCode;
    public String m_sPinCode;
    /**
     * A flag must be set along with its string for that setting to be sent; the string alone is
     * ignored.
     */
    public boolean m_bDisplayNameSpecified;
    public boolean m_bPrimaryPhoneSpecified;
    public boolean m_bAlternatePhoneSpecified;
    public boolean m_bModeratorCodeSpecified;
    public boolean m_bParticipantCodeSpecified;
    public boolean m_bPinCodeSpecified;


    /**
     * Every flag starts false, so a fresh request serializes to nothing.
     */
    public SetConferenceSettingsRequest() {
        m_bDisplayNameSpecified = false;
        m_bPrimaryPhoneSpecified = false;
        m_bAlternatePhoneSpecified = false;
        m_bModeratorCodeSpecified = false;
        m_bParticipantCodeSpecified = false;
        m_bPinCodeSpecified = false;
        mCategory = MessageCategory.SESSION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        // Example: with only m_bPinCodeSpecified true and m_sPinCode set to "1234", the output is
        // a single pinCode element holding 1234.
        if (m_bDisplayNameSpecified)
            xml.WriteElementString("displayName", m_sDisplayName);
        if (m_bPrimaryPhoneSpecified)
            xml.WriteElementString("primaryPhone", m_sPrimaryPhone);
        if (m_bAlternatePhoneSpecified)
            xml.WriteElementString("alternatePhone", m_sAlternatePhone);
        if (m_bModeratorCodeSpecified)
            xml.WriteElementString("moderatorCode", m_sModeratorCode);
        if (m_bParticipantCodeSpecified)
            xml.WriteElementString("participantCode", m_sParticipantCode);
        if (m_bPinCodeSpecified)
            xml.WriteElementString("pinCode", m_sPinCode);
    }

    @Override
    public void DeserializeProperties(String input) {
        m_sDisplayName = GetElement(input, "displayName");
        // Only a found element trims the input; a missing one leaves the text whole for the next
        // lookup.
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "displayName");
            if (idx != -1)
                input = input.substring(idx + 1);
        }
        // The flag is taken from the lookup above, so an absent displayName ends up unspecified
        // and is not written back on reserialization.
        m_bDisplayNameSpecified = mLastElementFound;

        m_sPrimaryPhone = GetElement(input, "primaryPhone");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "primaryPhone");
            if (idx != -1)
                input = input.substring(idx + 1);
        }
        m_bPrimaryPhoneSpecified = mLastElementFound;

        m_sAlternatePhone = GetElement(input, "alternatePhone");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "alternatePhone");
            if (idx != -1)
                input = input.substring(idx + 1);
        }
        m_bAlternatePhoneSpecified = mLastElementFound;

        m_sModeratorCode = GetElement(input, "moderatorCode");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "moderatorCode");
            if (idx != -1)
                input = input.substring(idx + 1);
        }
        m_bModeratorCodeSpecified = mLastElementFound;

        m_sParticipantCode = GetElement(input, "participantCode");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "participantCode");
            if (idx != -1)
                input = input.substring(idx + 1);
        }
        m_bParticipantCodeSpecified = mLastElementFound;

        // pinCode is looked up last, in whatever text remains after the earlier matches.
        m_sPinCode = GetElement(input, "pinCode");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "pinCode");
            if (idx != -1) input = input.substring(idx + 1);
        }
        m_bPinCodeSpecified = mLastElementFound;
    }
}
