/*
 * Holds the fields of a conference-creation request in the session category and turns them into
 * XML element text and back. SerializeProperties writes the scalar fields in a fixed order, then
 * an optional mediaType, then one nested videoInformation element for each non-null entry.
 * DeserializeProperties reads them in the same order. After each element it finds, it cuts the
 * front of the input away, so later lookups search only the remaining text. Each VideoInformation
 * entry writes and reads its own nested content.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CreateConferenceRequest extends BaseRequest {
    /**
     * The constructor runs after the field initializers and replaces this 0 with -1, so a new
     * request starts with a target of -1.
     */
    public int m_nTargetId = 0;
    public int m_nLineAppearanceId = 0;
    public String m_sBridgeName = "0";
    public String m_sPhoneNumber = "0";
    public String m_sConferenceCode = "0";
    public boolean m_bIsModerator = false;
    public MediaType m_eMediaType;
    public VideoInformation[] m_VideoInformation;

    public CreateConferenceRequest() {
        m_nTargetId = -1;
        m_nLineAppearanceId = 0;
        m_sBridgeName = "0";
        m_sPhoneNumber = "0";
        m_sConferenceCode = "0";
        m_bIsModerator = false;

        // Sets the category for every instance; the other fields keep their defaults until a
        // caller or DeserializeProperties sets them.
        mCategory = MessageCategory.SESSION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter oWriter) {
        // These six elements are always written, so a request built by the constructor alone still
        // sends targetId -1, lineAppearanceId 0, the three "0" strings and isModerator false.
        oWriter.WriteElementString("targetId", Integer.toString(m_nTargetId));
        oWriter.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));
        oWriter.WriteElementString("bridgeName", m_sBridgeName);
        oWriter.WriteElementString("phoneNumber", m_sPhoneNumber);
        oWriter.WriteElementString("conferenceCode", m_sConferenceCode);
        oWriter.WriteElementString("isModerator", Boolean.toString(m_bIsModerator));

        if (m_eMediaType != null) {
            oWriter.WriteElementString("mediaType", m_eMediaType.toString());
        }

        // Null entries are skipped rather than written empty: an array of three with one null
        // gives two videoInformation elements, and DeserializeProperties later rebuilds an array
        // of length two.
        if (m_VideoInformation != null) {
            for (VideoInformation item : m_VideoInformation) {
                if (item != null) {
                    oWriter.WriteStartElement("videoInformation");
                    item.SerializeProperties(oWriter);
                    oWriter.WriteEndElement();
                }
            }
        }
    }

    @Override
    public void DeserializeProperties(String strResponse) {
        // Reads targetId, cuts the text past the index FindLastIndexOfElement reports, then reads
        // targetId again from what remains; the field keeps the second result, not the first.
        m_nTargetId = GetElementAsInt(strResponse, "targetId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "targetId");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
                m_nTargetId = GetElementAsInt(strResponse, "targetId");
            }
        }

        m_nLineAppearanceId = GetElementAsInt(strResponse, "lineAppearanceId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "lineAppearanceId");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_sBridgeName = GetElement(strResponse, "bridgeName");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "bridgeName");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_sPhoneNumber = GetElement(strResponse, "phoneNumber");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "phoneNumber");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_sConferenceCode = GetElement(strResponse, "conferenceCode");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "conferenceCode");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_bIsModerator = GetElementAsBool(strResponse, "isModerator");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "isModerator");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        // The enum is set only when the element was found, so an absent mediaType leaves
        // m_eMediaType as it was, which is null on a fresh instance.
        String strMediaType = GetElement(strResponse, "mediaType");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "mediaType");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
            m_eMediaType = MediaType.fromString(strMediaType);
        }

        // GetElements returns the text of each videoInformation element; because the element
        // repeats, the cut uses FindLastIndexOfElementsList rather than FindLastIndexOfElement.
        String[] astrVideoInformation = GetElements(strResponse, "videoInformation");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElementsList(strResponse, "videoInformation", 0);
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }

            if (astrVideoInformation != null) {
                // A new array replaces any earlier one, with one fresh VideoInformation per
                // element string, and each entry parses only its own slice.
                m_VideoInformation = new VideoInformation[astrVideoInformation.length];
                for (int i = 0; i < astrVideoInformation.length; i++) {
                    m_VideoInformation[i] = new VideoInformation();
                    m_VideoInformation[i].DeserializeProperties(astrVideoInformation[i]);
                }
            }
        }
    }
}
