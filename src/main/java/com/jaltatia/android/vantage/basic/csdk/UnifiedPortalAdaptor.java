package com.jaltatia.android.vantage.basic.csdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.R;

import java.lang.ref.WeakReference;

/**
 * Joins meetings of the unified meeting portal: the meeting's schedule id is called at the
 * portal, with the PIN, and the result goes to the registered {@link UnifiedPortalAdaptorListener}.
 */
public class UnifiedPortalAdaptor {

    private static final String TAG = UnifiedPortalAdaptor.class.getSimpleName();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WeakReference<UnifiedPortalAdaptorListener> mUiObj;
    /** The call of the meeting joined last, or -1. */
    private int mMeetingCallId = -1;

    public void registerListener(UnifiedPortalAdaptorListener uiObj) {
        mUiObj = new WeakReference<>(uiObj);
    }

    private UnifiedPortalAdaptorListener listener() {
        return mUiObj != null ? mUiObj.get() : null;
    }

    /**
     * Joins the meeting: calls its schedule id with the PIN. The listener hears of success, of an
     * error (with the id of the string that describes it) and, when the call ends, of the end.
     */
    public void requestToJoinMeeting(String portalUrl, String scheduleId, String userName, boolean isGuest,
                                     String oauthToken, String pin, boolean withVideo) {
        Log.d(TAG, "requestToJoinMeeting: portal=" + portalUrl + " scheduleId=" + scheduleId + " guest=" + isGuest);
        // The portal answers later, on the main looper, as a request over the network does: the
        // caller shows its spinner first.
        mHandler.post(() -> joinMeeting(portalUrl, scheduleId, pin, withVideo));
    }

    private void joinMeeting(String portalUrl, String scheduleId, String pin, boolean withVideo) {
        UnifiedPortalAdaptorListener listener = listener();
        if (TextUtils.isEmpty(portalUrl) || TextUtils.isEmpty(scheduleId)) {
            if (listener != null) {
                listener.handleJoinMeetingError(R.string.join_meeting_failed);
            }
            return;
        }
        int callId = SDKManager.getInstance().getCallAdaptor().createCall(scheduleId, withVideo, false, pin);
        if (callId <= 0) {
            if (listener != null) {
                listener.handleJoinMeetingError(R.string.join_meeting_failed);
            }
            return;
        }
        mMeetingCallId = callId;
        if (listener != null) {
            listener.handleJoinMeetingSuccess();
        }
    }

    /** Called by the call adaptor when a call ends; ends the meeting if it was its call. */
    void onCallRemoved(int callId) {
        if (callId == mMeetingCallId) {
            mMeetingCallId = -1;
            UnifiedPortalAdaptorListener listener = listener();
            if (listener != null) {
                listener.handleEndJoinMeeting();
            }
        }
    }

    /** The name of the user's own meeting room, or null when the user has none. */
    public String getMyMeetingName() {
        return null;
    }

    /** The number of the user's own meeting room, or null when the user has none. */
    public String getMyMeetingNumber() {
        return null;
    }

    /** The access PIN of the user's own meeting room, or null when the user has none. */
    public String getMyMeetingAcceessPIN() {
        return null;
    }

    /** The portal's address, from the platform configuration, or null. */
    public String getPortalUrl() {
        String url = SDKManager.getInstance().getDeskPhoneServiceAdaptor()
                .getParamValue(ConfigParametersNames.UNIFIED_PORTAL_SERVER_URL);
        return TextUtils.isEmpty(url) ? null : url;
    }
}
