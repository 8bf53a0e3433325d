package com.jaltatia.android.vantage.basic.views.interfaces;

import com.jaltatia.android.vantage.basic.model.UICall;

/**
 * Conference interface used by UI to get data/set actions etc.
 * Interface implementation calls will come from Adaptor presentation layer.
 */
public interface IConferenceViewInterface {
	
	/**
	 * Drive UI when the conference subject changes
	 * @param call contains info about the call
	 * @param conferenceSubject subject of call
	 */
	void onConferenceSubjectChanged(UICall call, String conferenceSubject);

	/**
	 * Drive UI when conference roster has changed and needs to be refreshed
	 * @param startIndex start of the changed range
	 * @param length of range
	 */
	void onRosterDataChanged(int startIndex, int length);
	
	/**
	 * Drive UI when participants are talking so need to be refreshed
	 * @param callId of the conference call
	 * @param participant display name of the first active talker
	 */
	void onConferenceActiveTalkersChanged(int callId, String participant);
	/**
	 * Passcode required for entering the conference
	 * @param handle of call
	 */
	void onConferencePasscodeRequired(int handle);

	/**
	 * Passcode required for entering the conference - error case
	 * @param handle of call
	 * @param reasonCode reason code
	 */
	void onConferencePasscodeRequiredError(int handle, int reasonCode);
}
