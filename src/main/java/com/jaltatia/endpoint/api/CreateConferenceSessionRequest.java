/*
 * Holds the many options of a request that creates a conference session in the session category
 * and turns them into XML element text and back. Some elements are always written. Others are
 * written only when their Specified flag is true, and DeserializeProperties sets that flag from
 * whether the element appeared. Reading walks the elements in the same order SerializeProperties
 * writes them, cutting away the front of the text after each element found, so changing the write
 * order means changing the read order too.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class CreateConferenceSessionRequest extends BaseRequest {
    public int m_nTargetId = -1;
    public int m_nSourceSessionId = -1;
    /**
     * Defaults to "audio" and is always written. DeserializeProperties assigns whatever GetElement
     * returns, whether or not the element was found.
     */
    public String m_sMediaType = "audio";
    public String m_sRemoteAddress;
    public String m_sRemoteUserExtension;
    /**
     * Pairs with m_sRemoteUserExtension: the extension is written only when this is true. Each
     * later Specified flag follows the same rule for the field just above it.
     */
    public boolean m_bRemoteUserExtensionSpecified = false;
    public int m_nConferenceId = -1;
    public boolean m_bConferenceIdSpecified = false;
    public int m_nPreviousConferenceId = -1;
    public boolean m_bPreviousConferenceIdSpecified = false;
    public String m_sSubject;
    public String m_sRequestURL;
    public int m_nLineAppearanceId = -1;
    public boolean m_bLineAppearanceIdSpecified = false;
    public String m_sLineAppearanceOwner;
    public boolean m_bLineAppearanceOwnerSpecified = false;
    public String m_sMediaState;
    public boolean m_bMediaStateSpecified = false;
    /**
     * A separate flag is needed because false is both a real setting and the default; the flag
     * alone decides whether applyDialingRules is sent at all.
     */
    public boolean m_bApplyDialingRules = false;
    public boolean m_bApplyDialingRulesSpecified = false;
    public boolean m_bApplyCallTypeAnalysis = false;
    public boolean m_bApplyCallTypeAnalysisSpecified = false;
    /**
     * These four booleans have no Specified flag and are always written, so their false defaults
     * are sent explicitly.
     */
    public boolean m_bReuseDialingSession = false;
    public boolean m_bEmergency = false;
    public boolean m_bEditDialing = false;
    public boolean m_bOnhookDialing = false;

    /**
     * Constructor
     */
    public CreateConferenceSessionRequest() {
        // Repeats the initializer values, so either place alone gives the same starting state.
        m_nTargetId = -1;
        m_nSourceSessionId = -1;
        m_sMediaType = "audio";
        m_bRemoteUserExtensionSpecified = false;
        m_nConferenceId = -1;
        m_bConferenceIdSpecified = false;
        m_nPreviousConferenceId = -1;
        m_bPreviousConferenceIdSpecified = false;
        m_nLineAppearanceId = -1;
        m_bLineAppearanceIdSpecified = false;
        m_bLineAppearanceOwnerSpecified = false;
        m_bMediaStateSpecified = false;
        m_bApplyDialingRules = false;
        m_bApplyDialingRulesSpecified = false;
        m_bApplyCallTypeAnalysis = false;
        m_bApplyCallTypeAnalysisSpecified = false;
        m_bReuseDialingSession = false;
        m_bEmergency = false;
        m_bEditDialing = false;
        m_bOnhookDialing = false;

        mCategory = MessageCategory.SESSION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter oWriter) {
        // targetId, sourceSessionId, mediaType and remoteAddress are always written, in this
        // order, ahead of every optional element.
        oWriter.WriteElementString("targetId", Integer.toString(m_nTargetId));
        oWriter.WriteElementString("sourceSessionId", Integer.toString(m_nSourceSessionId));
        oWriter.WriteElementString("mediaType", m_sMediaType);
        oWriter.WriteElementString("remoteAddress", m_sRemoteAddress);
        if (m_bRemoteUserExtensionSpecified) {
            oWriter.WriteElementString("remoteUserExtension", m_sRemoteUserExtension);
        }

        if (m_bConferenceIdSpecified) {
            oWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
        }

        if (m_bPreviousConferenceIdSpecified) {
            oWriter.WriteElementString("previousConferenceId", Integer.toString(m_nPreviousConferenceId));
        }

        // subject and requestURL sit between optional elements but are always written; their place
        // in this sequence is also where the reader expects them.
        oWriter.WriteElementString("subject", m_sSubject);
        oWriter.WriteElementString("requestURL", m_sRequestURL);
        if (m_bLineAppearanceIdSpecified) {
            oWriter.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));
        }

        if (m_bLineAppearanceOwnerSpecified) {
            oWriter.WriteElementString("lineAppearanceOwner", m_sLineAppearanceOwner);
        }

        if (m_bMediaStateSpecified) {
            oWriter.WriteElementString("mediaState", m_sMediaState);
        }

        if (m_bApplyDialingRulesSpecified) {
            oWriter.WriteElementString("applyDialingRules", Boolean.toString(m_bApplyDialingRules));
        }

        if (m_bApplyCallTypeAnalysisSpecified) {
            oWriter.WriteElementString("applyCallTypeAnalysis", Boolean.toString(m_bApplyCallTypeAnalysis));
        }

        // Always written last, so a request built by the constructor alone ends with four false
        // values.
        oWriter.WriteElementString("reuseDialingSession", Boolean.toString(m_bReuseDialingSession));
        oWriter.WriteElementString("emergency", Boolean.toString(m_bEmergency));
        oWriter.WriteElementString("editDialing", Boolean.toString(m_bEditDialing));
        oWriter.WriteElementString("onhookDialing", Boolean.toString(m_bOnhookDialing));
    }

    @Override
    public void DeserializeProperties(String strResponse) {
        // targetId is read, the text is cut, and targetId is read again; the second result is the
        // one kept.
        m_nTargetId = GetElementAsInt(strResponse, "targetId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "targetId");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
                m_nTargetId = GetElementAsInt(strResponse, "targetId");
            }
        }

        m_nSourceSessionId = GetElementAsInt(strResponse, "sourceSessionId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "sourceSessionId");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_sMediaType = GetElement(strResponse, "mediaType");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "mediaType");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_sRemoteAddress = GetElement(strResponse, "remoteAddress");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "remoteAddress");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_sRemoteUserExtension = GetElement(strResponse, "remoteUserExtension");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "remoteUserExtension");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        // Records the extension lookup before the conferenceId read changes mLastElementFound.
        // Every later Specified assignment sits in the same place, straight after its own block,
        // for the same reason.
        m_bRemoteUserExtensionSpecified = mLastElementFound;
        m_nConferenceId = GetElementAsInt(strResponse, "conferenceId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "conferenceId");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_bConferenceIdSpecified = mLastElementFound;
        m_nPreviousConferenceId = GetElementAsInt(strResponse, "previousConferenceId");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "previousConferenceId");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_bPreviousConferenceIdSpecified = mLastElementFound;
        m_sSubject = GetElement(strResponse, "subject");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "subject");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_sRequestURL = GetElement(strResponse, "requestURL");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "requestURL");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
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

        m_bLineAppearanceIdSpecified = mLastElementFound;
        m_sLineAppearanceOwner = GetElement(strResponse, "lineAppearanceOwner");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "lineAppearanceOwner");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_bLineAppearanceOwnerSpecified = mLastElementFound;
        m_sMediaState = GetElement(strResponse, "mediaState");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "mediaState");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_bMediaStateSpecified = mLastElementFound;
        // When applyDialingRules is absent, the boolean still takes GetElementAsBool's result. The
        // flag set just below records the absence, so that value is not written back.
        m_bApplyDialingRules = GetElementAsBool(strResponse, "applyDialingRules");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "applyDialingRules");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_bApplyDialingRulesSpecified = mLastElementFound;
        m_bApplyCallTypeAnalysis = GetElementAsBool(strResponse, "applyCallTypeAnalysis");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "applyCallTypeAnalysis");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_bApplyCallTypeAnalysisSpecified = mLastElementFound;
        // These last four have no flag; their values come straight from the lookups, and absence
        // is not recorded.
        m_bReuseDialingSession = GetElementAsBool(strResponse, "reuseDialingSession");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "reuseDialingSession");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_bEmergency = GetElementAsBool(strResponse, "emergency");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "emergency");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_bEditDialing = GetElementAsBool(strResponse, "editDialing");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "editDialing");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }

        m_bOnhookDialing = GetElementAsBool(strResponse, "onhookDialing");
        if (mLastElementFound) {
            int nIndex = FindLastIndexOfElement(strResponse, "onhookDialing");
            if (nIndex != -1) {
                nIndex++;
                strResponse = strResponse.substring(nIndex);
            }
        }
    }
}
