/*
 * Carries the fields of a session-creation request and converts them to and from XML elements. The
 * constructor tags the message with the SESSION category, SerializeProperties writes the elements
 * through the given writer, and DeserializeProperties reads them back from a string. Many optional
 * fields pair a value with a boolean Specified flag. Serialization writes such an element only
 * when its flag is true, and deserialization sets the flag from whether the element was found, so
 * an element's presence survives a round trip. Deserialization reads the elements in the same
 * order serialization writes them, and trims the input past each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Fields left at their initializers are still written when they have no Specified flag. An
 * untouched request passes targetId -1, HoldReason 0 and observingUALineId -1 to the writer, plus
 * false for each unflagged boolean.
 */
public class CreateSessionRequest extends BaseRequest
{
	// propReq: targetId, int
	public int m_nTargetId = -1;
	// propReq: mediaType
	public MediaType m_eMediaType;
	// propReq: remoteAddress
	public String m_sRemoteAddress;
	// propOpt: default null: remoteUserExtension
	public String m_sRemoteUserExtension;
	/**
	 * Gates remoteUserExtension in SerializeProperties, so setting m_sRemoteUserExtension alone
	 * writes nothing unless this is also true.
	 */
	public boolean m_bRemoteUserExtensionSpecified = false;
	// propOpt: conferenceId
	public int m_nConferenceId = -1;
	/**
	 * conferenceId is written only when this flag is true, whatever m_nConferenceId holds, so the
	 * -1 default is never sent on its own.
	 */
	public boolean m_bConferenceIdSpecified = false;
	// propOpt: subject
	public String m_sSubject;
	// propOpt: request url
	public String m_sRequestURL;
	// propOpt: lineAppearanceId
	public int m_nLineAppearanceId = -1;
	public boolean m_bLineAppearanceIdSpecified = false;
	// propOpt: lineAppearanceOwner
	public String m_sLineAppearanceOwner;
	public boolean m_bLineAppearanceOwnerSpecified = false;
	// propOpt: mediaState
	public String m_sMediaState;
	public boolean m_bMediaStateSpecified = false;
	// propOpt: applyDialingRules
	public boolean m_bApplyDialingRules = false;
	/**
	 * Without this flag, m_bApplyDialingRules could not express absence, because false would
	 * always go out as an explicit value. The flag lets the element be left out entirely.
	 */
	public boolean m_bApplyDialingRulesSpecified = false;
	// propOpt:  applyCallTypeAnalysis
	public boolean m_bApplyCallTypeAnalysis = false;
	public boolean m_bApplyCallTypeAnalysisSpecified = false;
	// propOpt: reuseDialingSession
	public boolean m_bReuseDialingSession = false;
	// propOpt: emergency
	public boolean m_bEmergency = false;
	// propOpt: editDialing
	public boolean m_bEditDialing = false;
	// propOpt: forceHotLineDisable
	public boolean m_bForceHotLineDisable = false;
	// propOpt: onhookDialing
	public boolean m_bOnhookDialing = false;
	// propOpt: autodialDTMF
	public boolean m_bAutodialDTMF = false;
	// propOpt: HoldReason, defaults to 0
	public int m_nHoldReason = 0;
	// propOpt: observingUALineId
	public int m_nObservingUALineId = -1;
	// propOpt: selected session ID
	public int m_nSelectedSessionId = -1;
	/**
	 * selectedSessionId and selectedConferenceId follow the same flag rule: -1 is only the unset
	 * value and is not written unless the matching flag is set.
	 */
	public boolean m_bSelectedSessionIdSpecified = false;
	// propOpt: selected conference ID
	public int m_nSelectedConferenceId = -1;
	public boolean m_bSelectedConferenceIdSpecified = false;
	// propOpt: headers, parameters
	public String m_sHeaders;
	/**
	 * headers and parameters have no flag and are handed to WriteElementString on every call.
	 */
	public String m_sParameters;
	// propOpt: originator URI
	public String m_sOriginatorURI;
	// propOpt: Video Privacy
	public boolean m_bVideoPrivacy = false;

	/**
	 * Class constructor
	 */
	public CreateSessionRequest()
	{
		super();
		// Assigned after super(), so any value the base constructor sets is replaced.
		this.mCategory = MessageCategory.SESSION;
	}

	/** {@inheritDoc} */
	@Override public void SerializeProperties(XmlTextWriter writer)
	{
		// Properties
		writer.WriteElementString("targetId", Integer.toString(m_nTargetId));
		// mediaType is left out when null rather than passed to the writer.
		if (m_eMediaType != null) {
			writer.WriteElementString("mediaType", m_eMediaType.toString());
		}
		writer.WriteElementString("remoteAddress", m_sRemoteAddress);
		if (m_bRemoteUserExtensionSpecified) {
			writer.WriteElementString("remoteUserExtension", m_sRemoteUserExtension);
		}
		if (m_bConferenceIdSpecified) {
			writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		}
		writer.WriteElementString("subject", m_sSubject);
		writer.WriteElementString("requestURL", m_sRequestURL);
		if (m_bLineAppearanceIdSpecified) {
			writer.WriteElementString("lineAppearanceId", Integer.toString(m_nLineAppearanceId));
		}
		if (m_bLineAppearanceOwnerSpecified) {
			writer.WriteElementString("lineAppearanceOwner", m_sLineAppearanceOwner);
		}
		if (m_bMediaStateSpecified) {
			writer.WriteElementString("mediaState", m_sMediaState);
		}
		if (m_bApplyDialingRulesSpecified) {
			writer.WriteElementString("applyDialingRules", Boolean.toString(m_bApplyDialingRules));
		}
		if (m_bApplyCallTypeAnalysisSpecified) {
			writer.WriteElementString("applyCallTypeAnalysis", Boolean.toString(m_bApplyCallTypeAnalysis));
		}
		// These six booleans, like videoPrivacy, carry no Specified flag, so every call writes an
		// explicit true or false for them.
		writer.WriteElementString("reuseDialingSession", Boolean.toString(m_bReuseDialingSession));
		writer.WriteElementString("emergency", Boolean.toString(m_bEmergency));
		writer.WriteElementString("editDialing", Boolean.toString(m_bEditDialing));
		writer.WriteElementString("forceHotLineDisable", Boolean.toString(m_bForceHotLineDisable));
		writer.WriteElementString("onhookDialing", Boolean.toString(m_bOnhookDialing));
		writer.WriteElementString("autodialDTMF", Boolean.toString(m_bAutodialDTMF));
		// Element names are case-sensitive and must match the names in DeserializeProperties
		// exactly. HoldReason and OriginatorURI start with capitals, unlike the rest.
		writer.WriteElementString("HoldReason", Integer.toString(m_nHoldReason));
		writer.WriteElementString("observingUALineId", Integer.toString(m_nObservingUALineId));
		if (m_bSelectedSessionIdSpecified) {
			writer.WriteElementString("selectedSessionId", Integer.toString(m_nSelectedSessionId));
		}
		if (m_bSelectedConferenceIdSpecified) {
			writer.WriteElementString("selectedConferenceId", Integer.toString(m_nSelectedConferenceId));
		}
		writer.WriteElementString("headers", m_sHeaders);
		writer.WriteElementString("parameters", m_sParameters);
		writer.WriteElementString("OriginatorURI", m_sOriginatorURI);
		writer.WriteElementString("videoPrivacy", Boolean.toString(m_bVideoPrivacy));
	}

	/** {@inheritDoc} */
	@Override public void DeserializeProperties(String sXML)
	{
		// sTemp holds the raw mediaType text, so it is converted to the enum only once the element
		// is known to exist.
		String sTemp = null;
		int nIndex = 0;

		// Properties
		m_nTargetId = GetElementAsInt(sXML, "targetId");
		// targetId is handled differently from the rest. After trimming past the position returned
		// for it, the value is read a second time from the remaining text, so the final
		// m_nTargetId comes from that second lookup rather than the first.
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "targetId");
			if (nIndex != -1) {
				// Trimming past the found element means later lookups search only what follows it.
				// This is why reads must stay in serialization order: an element that appears
				// earlier in the text can be cut away if a later one is read and trimmed past
				// first.
				sXML = sXML.substring(nIndex + 1);
				m_nTargetId = GetElementAsInt(sXML, "targetId");
			}
		}
		sTemp = GetElement(sXML, "mediaType");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "mediaType");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
			// The value is converted only when the element was found, so m_eMediaType otherwise
			// keeps its prior value, which is null on a new instance.
			m_eMediaType = MediaType.fromString(sTemp);
		}
		m_sRemoteAddress = GetElement(sXML, "remoteAddress");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "remoteAddress");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_sRemoteUserExtension = GetElement(sXML, "remoteUserExtension");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "remoteUserExtension");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		// The flag copies mLastElementFound as the preceding calls left it. A missing element
		// therefore clears the flag, and SerializeProperties will omit remoteUserExtension again.
		m_bRemoteUserExtensionSpecified = mLastElementFound;
		m_nConferenceId = GetElementAsInt(sXML, "conferenceId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "conferenceId");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_bConferenceIdSpecified = mLastElementFound;
		m_sSubject = GetElement(sXML, "subject");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "subject");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_sRequestURL = GetElement(sXML, "requestURL");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "requestURL");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_nLineAppearanceId = GetElementAsInt(sXML, "lineAppearanceId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "lineAppearanceId");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_bLineAppearanceIdSpecified = mLastElementFound;
		m_sLineAppearanceOwner = GetElement(sXML, "lineAppearanceOwner");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "lineAppearanceOwner");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_bLineAppearanceOwnerSpecified = mLastElementFound;
		m_sMediaState = GetElement(sXML, "mediaState");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "mediaState");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_bMediaStateSpecified = mLastElementFound;
		m_bApplyDialingRules = GetElementAsBool(sXML, "applyDialingRules");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "applyDialingRules");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_bApplyDialingRulesSpecified = mLastElementFound;
		m_bApplyCallTypeAnalysis = GetElementAsBool(sXML, "applyCallTypeAnalysis");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "applyCallTypeAnalysis");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_bApplyCallTypeAnalysisSpecified = mLastElementFound;
		
		// Unflagged booleans are assigned whatever GetElementAsBool returns even when the element
		// is absent, so a prior value is not kept the way m_eMediaType's is.
		m_bReuseDialingSession = GetElementAsBool(sXML, "reuseDialingSession");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "reuseDialingSession");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_bEmergency = GetElementAsBool(sXML, "emergency");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "emergency");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_bEditDialing = GetElementAsBool(sXML, "editDialing");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "editDialing");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_bForceHotLineDisable = GetElementAsBool(sXML, "forceHotLineDisable");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "forceHotLineDisable");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_bOnhookDialing = GetElementAsBool(sXML, "onhookDialing");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "onhookDialing");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_bAutodialDTMF = GetElementAsBool(sXML, "autodialDTMF");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "autodialDTMF");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_nHoldReason = GetElementAsInt(sXML, "HoldReason");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "HoldReason");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_nObservingUALineId = GetElementAsInt(sXML, "observingUALineId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "observingUALineId");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_nSelectedSessionId = GetElementAsInt(sXML, "selectedSessionId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "selectedSessionId");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_bSelectedSessionIdSpecified = mLastElementFound;
		m_nSelectedConferenceId = GetElementAsInt(sXML, "selectedConferenceId");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "selectedConferenceId");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_bSelectedConferenceIdSpecified = mLastElementFound;
		// headers and parameters are stored as the plain text GetElement returns, and nothing
		// inside them is parsed further here.
		m_sHeaders = GetElement(sXML, "headers");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "headers");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_sParameters = GetElement(sXML, "parameters");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "parameters");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		m_sOriginatorURI = GetElement(sXML, "OriginatorURI");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "OriginatorURI");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
		
		m_bVideoPrivacy = GetElementAsBool(sXML, "videoPrivacy");
		if (mLastElementFound) {
			nIndex = FindLastIndexOfElement(sXML, "videoPrivacy");
			if (nIndex != -1) {
				sXML = sXML.substring(nIndex + 1);
			}
		}
	}
}
