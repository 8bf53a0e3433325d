/*
 * Maps each agent error condition to a fixed text code and back. Each constant stores its code in
 * the name field, which toString returns. fromString compares an incoming string against the same
 * codes and returns the matching constant, falling back to UNDEFINED. The two directions stay
 * consistent only while every constructor string also appears in the fromString chain.
 */
package com.jaltatia.endpoint.api;

/**
 * fromString matches by string only and ignores the order of this list, but ordinal() values shift
 * whenever a constant is inserted in the middle.
 */
public enum AgentErrorCodes
{
	/**
	 * UNDEFINED is what fromString returns for any unrecognized, misspelled or differently cased
	 * input, so callers test for it instead of catching an exception. Its own text has no branch
	 * in fromString and parses back only through that fallback.
	 */
	UNDEFINED(""),
	/**
	 * These two are the only codes starting with failed. They are the first two branches of the
	 * fromString chain, so they are checked before any permission code.
	 */
	_FAILED_GENERIC("failedGeneric"),
	_FAILED_TEMPORARY("failedTemporary"),
	/**
	 * The plain permissionDenied code must match exactly. Because equals compares whole strings,
	 * this branch does not capture the longer permissionDenied... codes that follow, as a
	 * prefix-based lookup would.
	 */
	_PERMISSION_DENIED("permissionDenied"),
	_PERMISSION_DENIED_WRONG_AGENT("permissionDeniedWrongAgent"),
	_PERMISSION_DENIED_WRONG_SKILL("permissionDeniedWrongSkill"),
	_PERMISSION_DENIED_INVALID_REASON_CODE("permissionDeniedInvalidReasonCode"),
	_PERMISSION_DENIED_AGENT_BUSY("permissionDeniedAgentBusy"),
	_PERMISSION_DENIED_AGENT_NOT_LOGGED_IN("permissionDeniedAgentNotLoggedIn"),
	_PERMISSION_DENIED_AGENT_AUTO_AVAIL("permissionDeniedAgentAutoAvail"),
	_PERMISSION_DENIED_AGENT_BURN_OUT("permissionDeniedAgentBurnOut"),
	/**
	 * Abbreviations inside codes like this one are kept verbatim, with their upper-case letters,
	 * because fromString compares case-sensitively.
	 */
	_PERMISSION_DENIED_REQUIRE_CWC_OR_SCC("permissionDeniedRequireCWCOrSCC"),
	_PERMISSION_DENIED_OBJECT_ID_NOT_ALLOWED("permissionDeniedObjectIDNotAllowed"),
	/**
	 * The NotAdministered codes here and the NotMeasured codes below differ only in the object
	 * word. A typo in that word sends the input to UNDEFINED rather than to a neighbouring
	 * constant.
	 */
	_PERMISSION_DENIED_AGENT_NOT_ADMINISTERED("permissionDeniedAgentNotAdministered"),
	_PERMISSION_DENIED_SKILL_NOT_ADMINISTERED("permissionDeniedSkillNotAdministered"),
	_PERMISSION_DENIED_TRUNK_NOT_ADMINISTERED("permissionDeniedTrunkNotAdministered"),
	_PERMISSION_DENIED_VDN_NOT_ADMINISTERED("permissionDeniedVDNNotAdministered"),
	_PERMISSION_DENIED_AGENT_NOT_MEASURED("permissionDeniedAgentNotMeasured"),
	_PERMISSION_DENIED_SKILL_NOT_MEASURED("permissionDeniedSkillNotMeasured"),
	_PERMISSION_DENIED_TRUNK_NOT_MEASURED("permissionDeniedTrunkNotMeasured"),
	_PERMISSION_DENIED_VDN_NOT_MEASURED("permissionDeniedVDNNotMeasured"),
	_PERMISSION_DENIED_FORMAT_NOT_DEFINED("permissionDeniedFormatNotDefined"),
	/**
	 * Unlike most codes, these three start with an upper-case letter, and fromString matches them
	 * as written. supervisorNotAdministered, with a lower-case s, would give UNDEFINED.
	 */
	_SUPERVISOR_NOT_ADMINISTERED("SupervisorNotAdministered"),
	_SUPERVISOR_NOT_AVAILABLE("SupervisorNotAvailable"),
	_FEATURE_REFERRAL_NOT_SUPPORTED("FeatureReferralNotSupported"),
	_PERMISSION_DENIED_INVALID_EXTENSION("permissionDeniedInvalidExtension"),
	_PERMISSION_DENIED_ALLOW_SOCOR("permissionDeniedAllowSOCOR"),
	_PERMISSION_DENIED_RECEIVE_SOCOR("permissionDeniedReceiveSOCOR"),
	_PERMISSION_DENIED_SOCOR_MISMATCH("permissionDeniedSOCORMismatch"),
	_PERMISSION_DENIED_OBSERVEE_AGENT_NOT_LOGGED_IN("permissionDeniedObserveeAgentNotLoggedIn"),
	_PERMISSION_DENIED_PHYSICAL_STATION_ALREADY_OBSERVED("permissionDeniedPhysicalStationAlreadyObserved"),
	_PERMISSION_DENIED_LOGICAL_ID_ALREADY_OBSERVED("permissionDeniedLogicalIDAlreadyObserved"),
	_PERMISSION_DENIED_DATA_RESTRICTION_ACTIVE("permissionDeniedDataRestrictionActive"),
	_PERMISSION_DENIED_EXCLUSION_ACTIVE("permissionDeniedExclusionActive"),
	_PERMISSION_DENIED_DATA_PRIVACY_ACTIVE("permissionDeniedDataPrivacyActive"),
	_PERMISSION_DENIED_MAX_OBS_REACHED("permissionDeniedMaxObsReached"),
	_PERMISSION_DENIED_EXTENSION_IS_OBSERVER("permissionDeniedExtensionIsObserver"),
	_PERMISSION_DENIED_EXTENSION_BEING_BUSY_VERIFIED("permissionDeniedExtensionBeingBusyVerified"),
	_PERMISSION_DENIED_EXTENSION_HAS_SIX_PARTY_CONF("permissionDeniedExtensionHasSixPartyConf"),
	_PERMISSION_DENIED_VDN_NOT_OPTIONED("permissionDeniedVDNNotOptioned"),
	_PERMISSION_DENIED_MAX_VDN_OBSERVED("permissionDeniedMaxVDNObserved"),
	_PERMISSION_DENIED_SOBL_INVALID_VDN("permissionDeniedSOBLInvalidVDN"),
	_PERMISSION_DENIED_SOBL_INVALID_LOC("permissionDeniedSOBLInvalidLoc"),
	_PERMISSION_DENIED_MISSING_INFO("permissionDeniedMissingInfo"),
	_PERMISSION_DENIED_LISTEN_ONLY_OPTION_ACTIVE("permissionDeniedListenOnlyOptionActive"),
	_PERMISSION_DENIED_NO_TALK_OR_NO_CONNECTION_AVAIL("permissionDeniedNoTalkOrNoConnectionAvail"),
	_PERMISSION_DENIED_NO_AVAIL_IDLE_CA("permissionDeniedNoAvailIdleCA"),
	/**
	 * From here on, not every code begins with permissionDenied. The connectionDropped,
	 * sessionCanceled and coachingCanceled codes are matched as whole strings, like the rest.
	 */
	_CONNECTION_DROPPED_TRANSFER_DIALTONE("connectionDroppedTransferDialtone"),
	_CONNECTION_DROPPED_TRANSFER_NOT_OBSERVABLE("connectionDroppedTransferNotObservable"),
	_CONNECTION_DROPPED_DESTINATION_NOT_OBSERVABLE("connectionDroppedDestinationNotObservable"),
	_SESSION_CANCELED_CAN_NOT_CONTINUE_OBSERVING("sessionCanceledCanNotContinueObserving"),
	_PERMISSION_DENIED_NO_DISCONNECT_SUPERVISION("permissionDeniedNoDisconnectSupervision"),
	_PERMISSION_DENIED_BEING_OBSERVED("permissionDeniedBeingObserved"),
	_PERMISSION_DENIED_ATTENDANT_CANNOT_OBSERVE("permissionDeniedAttendantCannotObserve"),
	_PERMISSION_DENIED_BRIDGED_APPEARANCE("permissionDeniedBridgedAppearance"),
	_PERMISSION_DENIED_DATA_MODULE("permissionDeniedDataModule"),
	_PERMISSION_DENIED_ALREADY_OBSERVED("permissionDeniedAlreadyObserved"),
	_PERMISSION_DENIED_CANNOT_OBSERVE_YOURSELF("permissionDeniedCannotObserveYourself"),
	_PERMISSION_DENIED_MEET_ME_VDN("permissionDeniedMeetMeVDN"),
	_PERMISSION_DENIED_INTERNAL_ERROR("permissionDeniedInternalError"),
	_PERMISSION_DENIED_NOT_AUX("permissionDeniedNotAUX"),
	_PERMISSION_DENIED_ON_CALL("permissionDeniedOnCall"),
	_PERMISSION_DENIED_CALL_ON_HOLD("permissionDeniedCallOnHold"),
	_PERMISSION_DENIED_INVALID_SO_ACTIVATION("permissionDeniedInvalidSOActivation"),
	_PERMISSION_DENIED_AGENT_BEING_COACHED("permissionDeniedAgentBeingCoached"),
	/**
	 * Coaching conditions appear both as permissionDenied codes and as coachingCanceled codes.
	 * These are distinct strings and distinct constants, so handling one does not cover the other.
	 */
	_COACHING_CANCELED_ALREADY_COACHED_CONNECTION("coachingCanceledAlreadyCoachedConnection"),
	_PERMISSION_DENIED_NOT_OBSERVING_AGENT("permissionDeniedNotObservingAgent"),
	_PERMISSION_DENIED_WRONG_SO_MODE("permissionDeniedWrongSOMode"),
	_PERMISSION_DENIED_AGENT_STATE_NOT_COACHABLE("permissionDeniedAgentStateNotCoachable"),
	_COACHING_CANCELED_AGENT_STATE_NOT_COACHABLE("coachingCanceledAgentStateNotCoachable"),
	_COACHING_CANCELED_AGENT_LOGGED_OUT("coachingCanceledAgentLoggedOut"),
	_PERMISSION_DENIED_MEDIA_PRESERVATION("permissionDeniedMediaPreservation"),
	/**
	 * The last three codes again start with an upper-case letter, and they are the final branches
	 * before the UNDEFINED fallback.
	 */
	_NO_CALL_APPEARANCE("NoCallAppearance"),
	_AGENT_NOT_LOGIN("AgentNotLogin"),
	_SUPERVISOR_ASSIST_ALREADY_ACTIVE("SupervisorAssistAlreadyActive");

    /**
     * Enum.name() still returns the constant identifier, such as _FAILED_GENERIC, while this field
     * holds the text code, such as failedGeneric. Code that needs the text code must use toString,
     * not name().
     */
    private final String name;

    /**
     * Each constant passes its text code here once, at class initialisation, and the field is
     * final, so a code cannot change at run time.
     */
    AgentErrorCodes(String name) 
    {
        this.name = name;
    }

    /**
     * Returns the text code, not the identifier: _FAILED_GENERIC.toString() yields failedGeneric.
     * String concatenation and logging therefore show the code form, and UNDEFINED shows its own
     * constructor argument.
     */
    @Override
    public String toString() 
    {
        return this.name;
    } 

    /**
     * value must not be null, since the first step calls value.equals and would throw
     * NullPointerException. Matching is exact and case-sensitive with no trimming, so "
     * failedGeneric" and "FailedGeneric" both return UNDEFINED. Enum.valueOf is not a substitute,
     * because it expects identifiers such as _FAILED_GENERIC.
     */
    public static AgentErrorCodes fromString(String value) 
    {
        // The chain tests each code in turn and stops at the first equal one. A lookup of
        // SupervisorAssistAlreadyActive makes 74 comparisons before returning, and unmatched input
        // makes the same 74 before reaching UNDEFINED. All codes are distinct, so branch order
        // affects only speed, not the result. A new constant needs a new branch here as well, or
        // its own toString output will parse back as UNDEFINED.
        return value.equals("failedGeneric")? AgentErrorCodes._FAILED_GENERIC :
        	   value.equals("failedTemporary")? AgentErrorCodes._FAILED_TEMPORARY :
        	   
        	   value.equals("permissionDenied")? AgentErrorCodes._PERMISSION_DENIED :
        	   value.equals("permissionDeniedWrongAgent")? AgentErrorCodes._PERMISSION_DENIED_WRONG_AGENT :
        	   value.equals("permissionDeniedWrongSkill")? AgentErrorCodes._PERMISSION_DENIED_WRONG_SKILL :
        	   value.equals("permissionDeniedInvalidReasonCode")? AgentErrorCodes._PERMISSION_DENIED_INVALID_REASON_CODE :
        	   value.equals("permissionDeniedAgentBusy")? AgentErrorCodes._PERMISSION_DENIED_AGENT_BUSY :
        	   value.equals("permissionDeniedAgentNotLoggedIn")? AgentErrorCodes._PERMISSION_DENIED_AGENT_NOT_LOGGED_IN :
        	   value.equals("permissionDeniedAgentAutoAvail")? AgentErrorCodes._PERMISSION_DENIED_AGENT_AUTO_AVAIL :
        	   value.equals("permissionDeniedAgentBurnOut")? AgentErrorCodes._PERMISSION_DENIED_AGENT_BURN_OUT :
        	   value.equals("permissionDeniedRequireCWCOrSCC")? AgentErrorCodes._PERMISSION_DENIED_REQUIRE_CWC_OR_SCC :
        	   
        	   value.equals("permissionDeniedObjectIDNotAllowed")? AgentErrorCodes._PERMISSION_DENIED_OBJECT_ID_NOT_ALLOWED :

        	   value.equals("permissionDeniedAgentNotAdministered")? AgentErrorCodes._PERMISSION_DENIED_AGENT_NOT_ADMINISTERED :
        	   value.equals("permissionDeniedSkillNotAdministered")? AgentErrorCodes._PERMISSION_DENIED_SKILL_NOT_ADMINISTERED :
        	   value.equals("permissionDeniedTrunkNotAdministered")? AgentErrorCodes._PERMISSION_DENIED_TRUNK_NOT_ADMINISTERED :
        	   value.equals("permissionDeniedVDNNotAdministered")? AgentErrorCodes._PERMISSION_DENIED_VDN_NOT_ADMINISTERED :

        	   value.equals("permissionDeniedAgentNotMeasured")? AgentErrorCodes._PERMISSION_DENIED_AGENT_NOT_MEASURED :
        	   value.equals("permissionDeniedSkillNotMeasured")? AgentErrorCodes._PERMISSION_DENIED_SKILL_NOT_MEASURED :
        	   value.equals("permissionDeniedTrunkNotMeasured")? AgentErrorCodes._PERMISSION_DENIED_TRUNK_NOT_MEASURED :
        	   value.equals("permissionDeniedVDNNotMeasured")? AgentErrorCodes._PERMISSION_DENIED_VDN_NOT_MEASURED :
        	   
        	   value.equals("permissionDeniedFormatNotDefined")? AgentErrorCodes._PERMISSION_DENIED_FORMAT_NOT_DEFINED :
        	   value.equals("SupervisorNotAdministered")? AgentErrorCodes._SUPERVISOR_NOT_ADMINISTERED :
        	   value.equals("SupervisorNotAvailable")? AgentErrorCodes._SUPERVISOR_NOT_AVAILABLE :
        	   value.equals("FeatureReferralNotSupported")? AgentErrorCodes._FEATURE_REFERRAL_NOT_SUPPORTED :
        	   value.equals("permissionDeniedInvalidExtension")? AgentErrorCodes._PERMISSION_DENIED_INVALID_EXTENSION :
        	   value.equals("permissionDeniedAllowSOCOR")? AgentErrorCodes._PERMISSION_DENIED_ALLOW_SOCOR :
        	   value.equals("permissionDeniedReceiveSOCOR")? AgentErrorCodes._PERMISSION_DENIED_RECEIVE_SOCOR :
        	   value.equals("permissionDeniedSOCORMismatch")? AgentErrorCodes._PERMISSION_DENIED_SOCOR_MISMATCH :
        	   value.equals("permissionDeniedObserveeAgentNotLoggedIn")? AgentErrorCodes._PERMISSION_DENIED_OBSERVEE_AGENT_NOT_LOGGED_IN :
        	   value.equals("permissionDeniedPhysicalStationAlreadyObserved")? AgentErrorCodes._PERMISSION_DENIED_PHYSICAL_STATION_ALREADY_OBSERVED :
        	   value.equals("permissionDeniedLogicalIDAlreadyObserved")? AgentErrorCodes._PERMISSION_DENIED_LOGICAL_ID_ALREADY_OBSERVED :
        	   value.equals("permissionDeniedDataRestrictionActive")? AgentErrorCodes._PERMISSION_DENIED_DATA_RESTRICTION_ACTIVE :
        	   value.equals("permissionDeniedExclusionActive")? AgentErrorCodes._PERMISSION_DENIED_EXCLUSION_ACTIVE :
        	   value.equals("permissionDeniedDataPrivacyActive")? AgentErrorCodes._PERMISSION_DENIED_DATA_PRIVACY_ACTIVE :
        	   value.equals("permissionDeniedMaxObsReached")? AgentErrorCodes._PERMISSION_DENIED_MAX_OBS_REACHED :
        	   value.equals("permissionDeniedExtensionIsObserver")? AgentErrorCodes._PERMISSION_DENIED_EXTENSION_IS_OBSERVER :
        	   value.equals("permissionDeniedExtensionBeingBusyVerified")? AgentErrorCodes._PERMISSION_DENIED_EXTENSION_BEING_BUSY_VERIFIED :
        	   value.equals("permissionDeniedExtensionHasSixPartyConf")? AgentErrorCodes._PERMISSION_DENIED_EXTENSION_HAS_SIX_PARTY_CONF :
        	   value.equals("permissionDeniedVDNNotOptioned")? AgentErrorCodes._PERMISSION_DENIED_VDN_NOT_OPTIONED :
        	   value.equals("permissionDeniedMaxVDNObserved")? AgentErrorCodes._PERMISSION_DENIED_MAX_VDN_OBSERVED :
        	   value.equals("permissionDeniedSOBLInvalidVDN")? AgentErrorCodes._PERMISSION_DENIED_SOBL_INVALID_VDN :
        	   value.equals("permissionDeniedSOBLInvalidLoc")? AgentErrorCodes._PERMISSION_DENIED_SOBL_INVALID_LOC :
        	   value.equals("permissionDeniedMissingInfo")? AgentErrorCodes._PERMISSION_DENIED_MISSING_INFO :
        	   value.equals("permissionDeniedListenOnlyOptionActive")? AgentErrorCodes._PERMISSION_DENIED_LISTEN_ONLY_OPTION_ACTIVE :
        	   value.equals("permissionDeniedNoTalkOrNoConnectionAvail")? AgentErrorCodes._PERMISSION_DENIED_NO_TALK_OR_NO_CONNECTION_AVAIL :
        	   value.equals("permissionDeniedNoAvailIdleCA")? AgentErrorCodes._PERMISSION_DENIED_NO_AVAIL_IDLE_CA :
        	   value.equals("connectionDroppedTransferDialtone")? AgentErrorCodes._CONNECTION_DROPPED_TRANSFER_DIALTONE :
        	   value.equals("connectionDroppedTransferNotObservable")? AgentErrorCodes._CONNECTION_DROPPED_TRANSFER_NOT_OBSERVABLE :
        	   value.equals("connectionDroppedDestinationNotObservable")? AgentErrorCodes._CONNECTION_DROPPED_DESTINATION_NOT_OBSERVABLE :
        	   value.equals("sessionCanceledCanNotContinueObserving")? AgentErrorCodes._SESSION_CANCELED_CAN_NOT_CONTINUE_OBSERVING :
        	   value.equals("permissionDeniedNoDisconnectSupervision")? AgentErrorCodes._PERMISSION_DENIED_NO_DISCONNECT_SUPERVISION :
        	   value.equals("permissionDeniedBeingObserved")? AgentErrorCodes._PERMISSION_DENIED_BEING_OBSERVED :
        	   value.equals("permissionDeniedAttendantCannotObserve")? AgentErrorCodes._PERMISSION_DENIED_ATTENDANT_CANNOT_OBSERVE :
        	   value.equals("permissionDeniedBridgedAppearance")? AgentErrorCodes._PERMISSION_DENIED_BRIDGED_APPEARANCE :
        	   value.equals("permissionDeniedDataModule")? AgentErrorCodes._PERMISSION_DENIED_DATA_MODULE :
        	   value.equals("permissionDeniedAlreadyObserved")? AgentErrorCodes._PERMISSION_DENIED_ALREADY_OBSERVED :
        	   value.equals("permissionDeniedCannotObserveYourself")? AgentErrorCodes._PERMISSION_DENIED_CANNOT_OBSERVE_YOURSELF :
        	   value.equals("permissionDeniedMeetMeVDN")? AgentErrorCodes._PERMISSION_DENIED_MEET_ME_VDN :
        	   value.equals("permissionDeniedInternalError")? AgentErrorCodes._PERMISSION_DENIED_INTERNAL_ERROR :
        	   value.equals("permissionDeniedNotAUX")? AgentErrorCodes._PERMISSION_DENIED_NOT_AUX :
        	   value.equals("permissionDeniedOnCall")? AgentErrorCodes._PERMISSION_DENIED_ON_CALL :
        	   value.equals("permissionDeniedCallOnHold")? AgentErrorCodes._PERMISSION_DENIED_CALL_ON_HOLD :
        	   value.equals("permissionDeniedInvalidSOActivation")? AgentErrorCodes._PERMISSION_DENIED_INVALID_SO_ACTIVATION :
        	   value.equals("permissionDeniedAgentBeingCoached")? AgentErrorCodes._PERMISSION_DENIED_AGENT_BEING_COACHED :
        	   value.equals("coachingCanceledAlreadyCoachedConnection")? AgentErrorCodes._COACHING_CANCELED_ALREADY_COACHED_CONNECTION :
        	   value.equals("permissionDeniedNotObservingAgent")? AgentErrorCodes._PERMISSION_DENIED_NOT_OBSERVING_AGENT :
        	   value.equals("permissionDeniedWrongSOMode")? AgentErrorCodes._PERMISSION_DENIED_WRONG_SO_MODE :
        	   value.equals("permissionDeniedAgentStateNotCoachable")? AgentErrorCodes._PERMISSION_DENIED_AGENT_STATE_NOT_COACHABLE :
        	   value.equals("coachingCanceledAgentStateNotCoachable")? AgentErrorCodes._COACHING_CANCELED_AGENT_STATE_NOT_COACHABLE :
        	   value.equals("coachingCanceledAgentLoggedOut")? AgentErrorCodes._COACHING_CANCELED_AGENT_LOGGED_OUT :
        	   value.equals("permissionDeniedMediaPreservation")? AgentErrorCodes._PERMISSION_DENIED_MEDIA_PRESERVATION :
        	   value.equals("NoCallAppearance")? AgentErrorCodes._NO_CALL_APPEARANCE :
        	   value.equals("AgentNotLogin")? AgentErrorCodes._AGENT_NOT_LOGIN :
        	   value.equals("SupervisorAssistAlreadyActive")? AgentErrorCodes._SUPERVISOR_ASSIST_ALREADY_ACTIVE :
        	   
        	   AgentErrorCodes.UNDEFINED;
    }
}
