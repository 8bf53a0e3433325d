/*
 * Presence states, each with the exact text used for it in XML. toString returns that text and
 * fromString converts it back.
 */
package com.jaltatia.endpoint.api;

public enum PresenceState
{
	/**
	 * UNDEFINED is the fallback for any string fromString does not recognise. It is distinct from
	 * _UNKNOWN, which fromString returns only for the exact text Unknown.
	 */
	UNDEFINED (""),
	_ONLINE("Online"),
	_OFFLINE("Offline"),
	_AWAY("Away"),
	_IDLE ("Idle"),
	_ON_PHONE_CALL("OnPhoneCall"),
	_ON_CONFERENCE("OnConference"),
	_BUSY("Busy"),
	_TENTATIVE("Tentative"),
	_IN_MEETING("InMeeting"),
	_DO_NOT_DISTURB("DoNotDisturb"),
	_PRESENTATION("Presentation"),
	_ON_VACATION("OnVacation"),
	_NOT_AVAILABLE ("NotAvailable"),
	_OUT_OF_OFFICE("OutOfOffice"),
	_INVISIBLE("Invisible"),
	_UNKNOWN ("Unknown");
	
	@Override
	public String toString() { return name; }
	private final String name;
	private PresenceState(String strName) { name = strName; }
	
	public static PresenceState fromString(String strName)
	{
		// Comparisons are exact and case-sensitive, so online yields UNDEFINED, and a null
		// argument throws NullPointerException. A new constant needs a branch here as well.
		return (strName.equals("Online") ? PresenceState._ONLINE :
				strName.equals("Offline") ? PresenceState._OFFLINE :
				strName.equals("Away") ? PresenceState._AWAY :
				strName.equals("Idle") ? PresenceState._IDLE :
				strName.equals("OnPhoneCall") ? PresenceState._ON_PHONE_CALL :
				strName.equals("OnConference") ? PresenceState._ON_CONFERENCE :
				strName.equals("Busy") ? PresenceState._BUSY :
				strName.equals("Tentative") ? PresenceState._TENTATIVE :
				strName.equals("InMeeting") ? PresenceState._IN_MEETING :
				strName.equals("DoNotDisturb") ? PresenceState._DO_NOT_DISTURB :
				strName.equals("Presentation") ? PresenceState._PRESENTATION :
				strName.equals("OnVacation") ? PresenceState._ON_VACATION :
				strName.equals("NotAvailable") ? PresenceState._NOT_AVAILABLE :
				strName.equals("OutOfOffice") ? PresenceState._OUT_OF_OFFICE :
				strName.equals("Invisible") ? PresenceState._INVISIBLE :
				strName.equals("Unknown") ? PresenceState._UNKNOWN :
				PresenceState.UNDEFINED);
	}
}
