/*
 * Holds the result of creating a conference and turns it into XML element text and back: a target
 * id plus an optional conference id, connection id, conference URI and conference type. Each
 * optional value except the type has a Specified flag. SerializeProperties checks the flag before
 * writing the value. DeserializeProperties sets the flag from whether the element was found, so a
 * round trip keeps track of which values were present. Reads follow the write order and cut away
 * the used front of the text after each element found.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CreateConferenceResponse extends BaseResponse {
    /**
     * Starts at -2, unlike the -1 defaults of the other ids, and is always written.
     */
    public int m_nTargetId = -2;
    public int m_nConferenceId = -1;
    public boolean m_bConferenceIdSpecified = false;
    public int m_nConnectionId = -1;
    public boolean m_bConnectionIdSpecified = false;
    public String m_sConferenceURI;
    public boolean m_bConferenceURISpecified = false;
    public ConferenceType m_eConferenceType = null;

    public CreateConferenceResponse() {
        m_nTargetId = -2;
        m_nConferenceId = -1;
        m_bConferenceIdSpecified = false;
        m_nConnectionId = -1;
        m_bConnectionIdSpecified = false;
        m_bConferenceURISpecified = false;
        m_eConferenceType = null;

        mCategory = MessageCategory.SESSION;
    }


    @Override
    public void SerializeProperties(XmlTextWriter oWriter) {
        oWriter.WriteElementString("targetId", Integer.toString(m_nTargetId));
        // Only the flag decides whether the value is written: setting m_nConferenceId without
        // m_bConferenceIdSpecified sends nothing.
        if (m_bConferenceIdSpecified) {
            oWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
        }

        if (m_bConnectionIdSpecified) {
            oWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        }

        if (m_bConferenceURISpecified) {
            oWriter.WriteElementString("conferenceURI", m_sConferenceURI);
        }

        if (m_eConferenceType != null) {
            oWriter.WriteElementString("conferenceType", m_eConferenceType.toString());
        }
    }


    @Override
    public void DeserializeProperties(String strResponse) {
        // Like the request classes, this reads targetId a second time after the cut, and the field
        // keeps the second result.
        m_nTargetId = GetElementAsInt(strResponse, "targetId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "targetId");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
                m_nTargetId = GetElementAsInt(strResponse, "targetId");
            }
        }

        m_nConferenceId = GetElementAsInt(strResponse, "conferenceId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "conferenceId");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        // Takes mLastElementFound as left by the conferenceId block, before the next
        // GetElementAsInt call changes it; moving this line below the connectionId read would
        // record the wrong element.
        m_bConferenceIdSpecified = mLastElementFound;
        m_nConnectionId = GetElementAsInt(strResponse, "connectionId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "connectionId");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_bConnectionIdSpecified = mLastElementFound;
        m_sConferenceURI = GetElement(strResponse, "conferenceURI");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "conferenceURI");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_bConferenceURISpecified = mLastElementFound;
        String strConferenceType = GetElement(strResponse, "conferenceType");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "conferenceType");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
            // Set only when found, so an absent conferenceType leaves the field null on a fresh
            // instance, and the serializer then leaves it out.
            m_eConferenceType = ConferenceType.fromString(strConferenceType);
        }
    }
}
