package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseMessage;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Added when new session is created by the URL. It can be used 
 * for dispatching call to the SIP Softphone client. It represents the 
 * &lt;session-created-event&gt; response message.
 *
 */
public class SessionCreatedEvent extends BaseMessage {
	/**
	 * Internal ID of the connection.
	 */
	public int m_nConnectionId;
	/**
	 * Target ID (UCID AICC compatible).
	 */
	public int m_nTargetId;
	/**
	 * Session conference identifier.
	 */
	public int m_nConferenceId;
	/**
	 * True if ConferenceId is specified in the event.
	 */
	public boolean m_bConferenceIdSpecified;
	/**
	 * Collaboration Global Session Identifier.
	 */
	public String m_sGsid;
	/**
	 * True if Gsid is specified in the event.
	 */
	public boolean m_bGsidSpecified;
	/**
	 * Media type of the session. The actual type is in the media type string.
	 */
	public MediaType m_eMediaType;
	/**
	 * Media type string, for instance, "video/hevc; baud=384; res=720; fps=15; ppb=8"
	 */
	public String m_sMediaTypeString;
	/**
	 * Address of the remote party.
	 */
	public String m_sRemoteAddress;
	/**
	 * Extension of the remote party, for instance, "1234"
	 */
	public String m_sRemoteUserExtension;
	/**
	 * True if RemoteUserExtension is specified in the event.
	 */
	public boolean m_bRemoteUserExtensionSpecified;
	/**
	 * Name of the user of the remote party.
	 */
	public String m_sRemoteUserName;
	/**
	 * User contact ID (same like the Extension based on the concept of virtual extensions on the URL side).
	 */
	public int m_nRemoteUserContactId;
	/**
	 * True if RemoteUserContactId is specified in the event.
	 */
	public boolean m_bRemoteUserContactIdSpecified;
	/**
	 * Client application specific session info provided by URL host.
	 */
	public String m_sSubject;
	/**
	 * The optional line(s) appearance information.
	 */
	public LineAppearance m_LineAppearance;
	/**
	 * Whether the session has been initiated by other device, for instance "Desk Phone". For example, in the case of a desk phone acting as an agent phone, the calls initiated by a desk phone on behalf of the agent are considered to be remote sessions.
	 */
	public boolean m_bRemoteSession;
	/**
	 * Call type.
	 */
	public CallType m_eCallType;
	/**
	 * Redirect reason. Only when there is a redirection.
	 */
	public RedirectReason m_eRedirectReason;
	/**
	 * Redirection name of the party the incoming call is redirected from, etc. 
	 * Optional for the incoming call.
	 */
	public String m_sRedirectName;
	/**
	 * True if RedirectName is specified in the event.
	 */
	public boolean m_bRedirectNameSpecified;
	/**
	 * Redirection number of the party the incoming call is redirected from, etc. 
	 * Optional for the incoming call.
	 */
	public String m_sRedirectNumber;
	/**
	 * True if RedirectNumber is specified in the event.
	 */
	public boolean m_bRedirectNumberSpecified;
	/**
	 * True if it is redirected using VDN via number association with &lt;per-call-activation-string /&gt;.
	 */
	public boolean m_bVdnRedirected;
	/**
	 * True if it is a group paging call.
	 */
	public boolean m_bGroupPagingCall;
	/**
	 * Reason of the paging call, for instance "emergency" or "informative".
	 */
	public String m_sGroupPagingReason;
	/**
	 * True if GroupPagingReason is specified in the event.
	 */
	public boolean m_bGroupPagingReasonSpecified;
	/**
	 * Name of the paging party.
	 */
	public String m_sGroupPagingName;
	/**
	 * True if GroupPagingName is specified in the event.
	 */
	public boolean m_bGroupPagingNameSpecified;
	/**
	 * Extension of the paging party.
	 */
	public String m_sGroupPagingNumber;
	/**
	 * True if GroupPagingNumber is specified in the event.
	 */
	public boolean m_bGroupPagingNumberSpecified;
	/**
	 * An array list of property objects, e.g: "Appearance Label", "Ringer mode", "Call identifier", "CorePrivateData", "CoreDisplayInfo", "Assigned buttons", ...
	 */
	public SingleProperty[] m_PropertyList;
	/**
	 * True if it is emergency call.
	 */
	public boolean m_bEmergencyCall;
	/**
	 * True if URL incoming/outgoing call requires edit-dialing.
	 */
	public boolean m_bEditDialing;
	/**
	 * True if the event is outgoing.
	 */
	public boolean m_bOutgoing;
	/**
	 * Requested or actual video Resolution scale.
	 */
	public int m_nVideoResolution;
	/**
	 * True if VideoResolution is specified in the event.
	 */
	public boolean m_bVideoResolutionSpecified;
	/**
	 * CMUII data.
	 */
	public String m_sUuiInfo;
	/**
	 * True if UuiInfo is specified in the event.
	 */
	public boolean m_bUuiInfoSpecified;
	/**
	 * Collected digits on INVITE message (basically path replacement).
	 */
	public String m_sCollectedDigits;
	/**
	 * True if CollectedDigits is specified in the event.
	 */
	public boolean m_bCollectedDigitsSpecified;
	/**
	 * Optional to hide UI (session starts as hidden).
	 */
	public boolean m_bHideUI;
	/**
	 * Session ID of the correlated session originally initiated from the same appearance button, set on INVITE.
	 */
	public int m_nCorrelatedSessionId;
	/**
	 * True when the call is not visible (privacy set towards the remote party).
	 */
	public boolean m_bPrivacyIdSet;
	/**
	 * True when the incoming call is a hot line call.
	 */
	public boolean m_bHotlineCall;
	/**
	 * Exclusion state of line appearance for current session.
	 */
	public ExclusionState m_eExclusionState;
	
	/**
	 * Like m_sFeatureStatusSubCallID and m_sDialogId, this field has no Specified flag and is
	 * always written and read.
	 */
	public String m_sPlayBackDeviceName;
	public String m_sFeatureStatusSubCallID;
	
	public String m_sDialogId;
	
	/**
	 * True for auto answer call behavior.
	 */
	public boolean m_bAutoAnswer;
	/**
	 * True when service observing.
	 */
	public boolean m_bServiceObserve;
	
    /**
     * Every id starts at -1 except targetId, which starts at -2. Every flag starts false except
     * m_bOutgoing, which starts true. Ints, booleans and strings keep these defaults only until
     * DeserializeProperties, which overwrites them whether or not their elements are present.
     */
    public SessionCreatedEvent() {
		super();
		mCategory = MessageCategory.SESSION;
		m_nConnectionId = -1;
		m_nTargetId = -2;
		m_nConferenceId = -1;
		m_bConferenceIdSpecified = false;
		m_bGsidSpecified = false;
		m_bRemoteUserExtensionSpecified = false;
		m_nRemoteUserContactId = -1;
		m_bRemoteUserContactIdSpecified = false;
		m_bRemoteSession = false;
		m_bRedirectNameSpecified = false;
		m_bRedirectNumberSpecified = false;
		m_bVdnRedirected = false;
		m_bGroupPagingCall = false;
		m_bGroupPagingReasonSpecified = false;
		m_bGroupPagingNameSpecified = false;
		m_bGroupPagingNumberSpecified = false;
		m_bEmergencyCall = false;
		m_bEditDialing = false;
		m_bOutgoing = true;
		m_nVideoResolution = -1;
		m_bVideoResolutionSpecified = false;
		m_bUuiInfoSpecified = false;
		m_bCollectedDigitsSpecified = false;
		m_bHideUI = false;
		m_nCorrelatedSessionId = -1;
		m_bPrivacyIdSet = false;
		m_bHotlineCall = false;
		m_bAutoAnswer = false;
		m_bServiceObserve = false;
    }

	/**
	 * Elements are written in the same order DeserializeProperties reads them. That reader only
	 * searches forward from the previous match, so any reordering or renaming here must be
	 * mirrored there with identical spelling, including the capitalised names such as
	 * "VdnRedirected" and "HotlineCall".
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		// connectionId and targetId are always written, so an event whose ids were never set
		// carries -1 and -2.
		writer.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
		writer.WriteElementString("targetId", Integer.toString(m_nTargetId));
		// Optional elements are gated by their Specified flag, not by their value. Setting a value
		// without setting its flag leaves the element out.
		if (m_bConferenceIdSpecified) {
			writer.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
		}
		if (m_bGsidSpecified) {
			writer.WriteElementString("gsid", m_sGsid);
		}
		// Enum fields are gated on null instead and written with toString. The text written must
		// be something the matching fromString accepts on reading.
		if (m_eMediaType != null) {
			writer.WriteElementString("mediaType", m_eMediaType.toString());
		}
		// Written with no null check and no Specified flag, unlike the enums above.
		writer.WriteElementString("mediaTypeString", m_sMediaTypeString);
		writer.WriteElementString("remoteAddress", m_sRemoteAddress);
		if (m_bRemoteUserExtensionSpecified) {
			writer.WriteElementString("remoteUserExtension", m_sRemoteUserExtension);
		}
		writer.WriteElementString("remoteUserName", m_sRemoteUserName);
		if (m_bRemoteUserContactIdSpecified) {
			writer.WriteElementString("remoteUserContactId", Integer.toString(m_nRemoteUserContactId));
		}
		writer.WriteElementString("subject", m_sSubject);
		if (m_LineAppearance != null) {
			writer.WriteStartElement("lineAppearance");
			m_LineAppearance.SerializeProperties(writer);
			writer.WriteEndElement();
		}
		writer.WriteElementString("remoteSession", Boolean.toString(m_bRemoteSession));
		if (m_eCallType != null) {
			writer.WriteElementString("callType", m_eCallType.toString());
		}
		if (m_eRedirectReason != null) {
			writer.WriteElementString("redirectReason", m_eRedirectReason.toString());
		}
		if (m_bRedirectNameSpecified) {
			writer.WriteElementString("redirectName", m_sRedirectName);
		}
		if (m_bRedirectNumberSpecified) {
			writer.WriteElementString("redirectNumber", m_sRedirectNumber);
		}
		writer.WriteElementString("VdnRedirected", Boolean.toString(m_bVdnRedirected));
		writer.WriteElementString("groupPagingCall", Boolean.toString(m_bGroupPagingCall));
		if (m_bGroupPagingReasonSpecified) {
			writer.WriteElementString("groupPagingReason", m_sGroupPagingReason);
		}
		if (m_bGroupPagingNameSpecified) {
			writer.WriteElementString("groupPagingName", m_sGroupPagingName);
		}
		if (m_bGroupPagingNumberSpecified) {
			writer.WriteElementString("groupPagingNumber", m_sGroupPagingNumber);
		}
		// Null entries are skipped, so the list read back can be shorter than this array. An empty
		// array still writes an empty propertyList element.
		if (m_PropertyList != null) {
			writer.WriteStartElement("propertyList");
			for (SingleProperty property : m_PropertyList) {
				if (property != null) {
					writer.WriteStartElement("property");
					property.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
			writer.WriteEndElement();
		}
		writer.WriteElementString("emergencyCall", Boolean.toString(m_bEmergencyCall));
		writer.WriteElementString("editDialing", Boolean.toString(m_bEditDialing));
		writer.WriteElementString("outgoing", Boolean.toString(m_bOutgoing));
		if (m_bVideoResolutionSpecified) {
			writer.WriteElementString("videoResolution", Integer.toString(m_nVideoResolution));
		}
		if (m_bUuiInfoSpecified) {
			writer.WriteElementString("uuiInfo", m_sUuiInfo);
		}
		if (m_bCollectedDigitsSpecified) {
			writer.WriteElementString("collectedDigits", m_sCollectedDigits);
		}
		writer.WriteElementString("hideUI", Boolean.toString(m_bHideUI));
		// Written even at its -1 default, since it has no Specified flag.
		writer.WriteElementString("CorrelatedSessionId", Integer.toString(m_nCorrelatedSessionId));
		writer.WriteElementString("PrivacyIdSet", Boolean.toString(m_bPrivacyIdSet));
		writer.WriteElementString("HotlineCall", Boolean.toString(m_bHotlineCall));
		if (m_eExclusionState != null) {
			writer.WriteElementString("exclusionState", m_eExclusionState.toString());
		}
		// These three strings have no Specified flag and are written on every call.
		writer.WriteElementString("playBackDeviceName", m_sPlayBackDeviceName);
		writer.WriteElementString("featureStatusSubCallID", m_sFeatureStatusSubCallID);
		writer.WriteElementString("dialogId", m_sDialogId);
		writer.WriteElementString("AutoAnswer", Boolean.toString(m_bAutoAnswer));
		writer.WriteElementString("ServiceObserve", Boolean.toString(m_bServiceObserve));
	}

	/**
	 * Elements are read in serialization order with a moving cursor. After each element that is
	 * found, xml is cut to the text after the index FindLastIndexOfElement returns, so later
	 * lookups only see the rest. An absent element leaves xml untouched. An element that appears
	 * earlier than expected can be missed because the text holding it was already cut off.
	 */
	@Override
	public void DeserializeProperties(String xml) {
	    int nIdx;
		String sElement;
		String sContainerElement;
		// Int, boolean and string fields take the getter's result even when the element is absent,
		// so the constructor default is replaced. Only the Specified flags record absence.
		m_nConnectionId = GetElementAsInt(xml, "connectionId");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "connectionId");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_nTargetId = GetElementAsInt(xml, "targetId");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "targetId");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_nConferenceId = GetElementAsInt(xml, "conferenceId");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "conferenceId");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		// The flag is copied after the trim step, so that step must leave mLastElementFound as the
		// lookup set it.
		m_bConferenceIdSpecified = mLastElementFound;
		m_sGsid = GetElement(xml, "gsid");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "gsid");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bGsidSpecified = mLastElementFound;
		sElement = GetElement(xml, "mediaType");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "mediaType");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
			// Enums are assigned only when the element is found. Otherwise the field keeps its
			// prior value, which is null on a fresh object.
			m_eMediaType = MediaType.fromString(sElement);
		}
		m_sMediaTypeString = GetElement(xml, "mediaTypeString");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "mediaTypeString");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_sRemoteAddress = GetElement(xml, "remoteAddress");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "remoteAddress");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_sRemoteUserExtension = GetElement(xml, "remoteUserExtension");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "remoteUserExtension");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bRemoteUserExtensionSpecified = mLastElementFound;
		m_sRemoteUserName = GetElement(xml, "remoteUserName");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "remoteUserName");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_nRemoteUserContactId = GetElementAsInt(xml, "remoteUserContactId");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "remoteUserContactId");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bRemoteUserContactIdSpecified = mLastElementFound;
		m_sSubject = GetElement(xml, "subject");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "subject");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		sElement = GetElement(xml, "lineAppearance");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "lineAppearance");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
			// An empty lineAppearance element leaves m_LineAppearance unchanged, the same as an
			// absent one.
			if (!sElement.equals("")) {
				m_LineAppearance = new LineAppearance();
				m_LineAppearance.DeserializeProperties(sElement);
			}
		}
		m_bRemoteSession = GetElementAsBool(xml, "remoteSession");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "remoteSession");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		sElement = GetElement(xml, "callType");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "callType");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
			m_eCallType = CallType.fromString(sElement);
		}
		sElement = GetElement(xml, "redirectReason");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "redirectReason");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
			m_eRedirectReason = RedirectReason.fromString(sElement);
		}
		m_sRedirectName = GetElement(xml, "redirectName");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "redirectName");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bRedirectNameSpecified = mLastElementFound;
		m_sRedirectNumber = GetElement(xml, "redirectNumber");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "redirectNumber");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bRedirectNumberSpecified = mLastElementFound;
		m_bVdnRedirected = GetElementAsBool(xml, "VdnRedirected");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "VdnRedirected");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bGroupPagingCall = GetElementAsBool(xml, "groupPagingCall");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "groupPagingCall");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_sGroupPagingReason = GetElement(xml, "groupPagingReason");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "groupPagingReason");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bGroupPagingReasonSpecified = mLastElementFound;
		m_sGroupPagingName = GetElement(xml, "groupPagingName");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "groupPagingName");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bGroupPagingNameSpecified = mLastElementFound;
		m_sGroupPagingNumber = GetElement(xml, "groupPagingNumber");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "groupPagingNumber");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bGroupPagingNumberSpecified = mLastElementFound;
		sContainerElement = GetElement(xml, "propertyList");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "propertyList");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		// Items are taken from the propertyList text, not from xml.
		String[] property_array = GetElements(sContainerElement, "property");
		// mLastElementFound here reflects the GetElements call, not the propertyList lookup. When
		// it is false or the array is null, m_PropertyList keeps its previous value.
		if (mLastElementFound && (property_array != null)) {
			m_PropertyList = new SingleProperty[property_array.length];
			for (int i = 0; i < property_array.length; i++) {
				m_PropertyList[i] = new SingleProperty();
				m_PropertyList[i].DeserializeProperties(property_array[i]);
			}
		} 
		
		m_bEmergencyCall = GetElementAsBool(xml, "emergencyCall");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "emergencyCall");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bEditDialing = GetElementAsBool(xml, "editDialing");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "editDialing");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bOutgoing = GetElementAsBool(xml, "outgoing");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "outgoing");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_nVideoResolution = GetElementAsInt(xml, "videoResolution");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "videoResolution");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bVideoResolutionSpecified = mLastElementFound;
		m_sUuiInfo = GetElement(xml, "uuiInfo");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "uuiInfo");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bUuiInfoSpecified = mLastElementFound;
		m_sCollectedDigits = GetElement(xml, "collectedDigits");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "collectedDigits");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bCollectedDigitsSpecified = mLastElementFound;
		m_bHideUI = GetElementAsBool(xml, "hideUI");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "hideUI");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_nCorrelatedSessionId = GetElementAsInt(xml, "CorrelatedSessionId");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "CorrelatedSessionId");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bPrivacyIdSet = GetElementAsBool(xml, "PrivacyIdSet");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "PrivacyIdSet");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bHotlineCall = GetElementAsBool(xml, "HotlineCall");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "HotlineCall");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		sElement = GetElement(xml, "exclusionState");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "exclusionState");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
			m_eExclusionState = ExclusionState.fromString(sElement);
		}
		m_sPlayBackDeviceName = GetElement(xml, "playBackDeviceName");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "playBackDeviceName");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_sFeatureStatusSubCallID = GetElement(xml, "featureStatusSubCallID");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "featureStatusSubCallID");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_sDialogId = GetElement(xml, "dialogId");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "dialogId");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bAutoAnswer = GetElementAsBool(xml, "AutoAnswer");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "AutoAnswer");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
		m_bServiceObserve = GetElementAsBool(xml, "ServiceObserve");
		if (mLastElementFound) {
			nIdx = FindLastIndexOfElement(xml, "ServiceObserve");
			if (nIdx != -1) {
				xml = xml.substring(nIdx + 1);
			}
		}
	}
}
