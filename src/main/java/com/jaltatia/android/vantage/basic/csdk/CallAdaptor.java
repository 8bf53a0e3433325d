package com.jaltatia.android.vantage.basic.csdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.buttonmodule.controller.SimpleCallListenerImpl;
import com.jaltatia.android.vantage.basic.model.UICall;
import com.jaltatia.android.vantage.basic.model.UICallState;
import com.jaltatia.android.vantage.basic.notifications.CallNotificationFactory;
import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.call.CallEndReason;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallListener;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.CallServiceListener;
import com.jaltatia.clientservices.call.CallState;
import com.jaltatia.clientservices.call.VideoChannel;
import com.jaltatia.clientservices.call.VideoMode;
import com.jaltatia.clientservices.call.conference.ActiveParticipant;
import com.jaltatia.clientservices.call.conference.Conference;
import com.jaltatia.clientservices.media.gui.PlaneViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This CSDK wrapper follows the calls of the signed-in user, as their {@link CallServiceListener}
 * and {@link CallListener} (over the no-op SimpleCallListenerImpl), keeps a {@link UICall} for each, and carries out the UI's call actions.
 */
public class CallAdaptor extends SimpleCallListenerImpl implements CallServiceListener {

    private static final String TAG = CallAdaptor.class.getSimpleName();

    /** Told when calls come, go or change state. */
    public interface Listener {
        /** A call rings. */
        void onIncomingCall(UICall call);

        /** The list of calls or the state of one of them changed. */
        void onCallsChanged();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Call> mCalls = new LinkedHashMap<>();
    private final Map<Integer, UICall> mUICalls = new HashMap<>();
    private final Set<Integer> mVideoCalls = new HashSet<>();
    private final Set<Integer> mEmergencyCalls = new HashSet<>();
    private final Set<Integer> mConferenceCalls = new HashSet<>();
    private final Map<Integer, String> mPendingPins = new HashMap<>();
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();

    private CallService mCallService;
    private PlaneViewGroup mPlaneViewGroup;
    private Context mVideoContext;
    private int mVideoCallId = -1;

    public void addListener(Listener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    /** Starts following the calls of the user's call service. */
    synchronized void setCallService(CallService callService) {
        if (mCallService != null) {
            mCallService.removeListener(this);
            for (Call call : new ArrayList<>(mCalls.values())) {
                untrack(call);
            }
        }
        mCallService = callService;
        if (callService != null) {
            callService.addListener(this);
            for (Call call : callService.getCalls()) {
                track(call);
            }
        }
        notifyCallsChanged();
    }

    private synchronized void track(Call call) {
        int callId = call.getCallId();
        if (mCalls.containsKey(callId)) {
            return;
        }
        mCalls.put(callId, call);
        call.addListener(this);
        mUICalls.put(callId, toUICall(call));
        if (call.getConference() != null) {
            SDKManager.getInstance().getConferenceAdaptor().addListener(call);
        }
    }

    private synchronized void untrack(Call call) {
        int callId = call.getCallId();
        call.removeListener(this);
        SDKManager.getInstance().getConferenceAdaptor().removeListener(call);
        mCalls.remove(callId);
        mUICalls.remove(callId);
        mVideoCalls.remove(callId);
        mEmergencyCalls.remove(callId);
        mConferenceCalls.remove(callId);
        mPendingPins.remove(callId);
    }

    /** The UI state that shows the SDK call state. */
    static UICallState toUICallState(CallState state) {
        if (state == null) {
            return UICallState.NOT_RELEVANT;
        }
        switch (state) {
            case INITIATING:
                return UICallState.IDLE;
            case ALERTING:
            case IGNORED:
                return UICallState.ALERTING;
            case REMOTE_ALERTING:
                return UICallState.REMOTE_ALERTING;
            case HELD:
                return UICallState.HELD;
            case TRANSFERRING:
                return UICallState.TRANSFERRING;
            case ENDING:
            case ENDED:
                return UICallState.ENDED;
            case FAILED:
                return UICallState.FAILED;
            default:
                return UICallState.ESTABLISHED;
        }
    }

    /** Brings the UI state of the call up to date and tells the listeners. */
    private void onCallStateChanged(Call call) {
        synchronized (this) {
            UICall uiCall = mUICalls.get(call.getCallId());
            if (uiCall != null) {
                uiCall.mCallState = toUICallState(call.getState());
            }
        }
        notifyCallsChanged();
    }

    private void notifyCallsChanged() {
        mHandler.post(() -> {
            for (Listener listener : mListeners) {
                listener.onCallsChanged();
            }
        });
    }

    // The UI's view of the calls

    /** The call with this id, or null. */
    public synchronized Call getCallByCallId(int callId) {
        return mCalls.get(callId);
    }

    /** The UI view of the call with this id, or null (also for a null id). */
    public synchronized UICall getUICallByCallId(Integer callId) {
        return callId == null ? null : mUICalls.get(callId);
    }

    /** The calls to list, local and remote, in the order they came. */
    public synchronized List<UICall> getCallItemList() {
        List<UICall> items = new ArrayList<>();
        for (Call call : mCalls.values()) {
            UICall uiCall = mUICalls.get(call.getCallId());
            if (uiCall != null && uiCall.mCallState != UICallState.ENDED && uiCall.mCallState != UICallState.FAILED) {
                items.add(uiCall);
            }
        }
        return items;
    }

    /** The id of the active call, or -1 when there is none. */
    public synchronized int getActiveCallId() {
        Call active = mCallService != null ? mCallService.getActiveCall() : null;
        return active != null ? active.getCallId() : -1;
    }

    /** The number of the user's own calls (not those active on other devices). */
    public synchronized int getNumOfCalls() {
        int count = 0;
        for (Call call : mCalls.values()) {
            if (!call.isRemote()) {
                count++;
            }
        }
        return count;
    }

    /** The number of calls listed, local and remote. */
    public int getNumOfItemCalls() {
        return getCallItemList().size();
    }

    /** The number of calls on bridged lines that are active on other devices. */
    public synchronized int getNumOfRemoteCalls() {
        return mCalls.size() - getNumOfCalls();
    }

    /** True when the user has an active, held or starting call. */
    public synchronized boolean hasActiveHeldOrInitiatingCall() {
        return mCallService != null && (mCallService.getActiveCall() != null || mCallService.hasHeldCall()
                || mCallService.hasInitiatingCall());
    }

    /** True when the call has a conference. */
    public synchronized boolean isConference(int callId) {
        Call call = mCalls.get(callId);
        return call != null && call.getConference() != null;
    }

    /** True when the call has turned into an established conference. */
    public synchronized boolean isConferenceCall(int callId) {
        return mConferenceCalls.contains(callId);
    }

    /** True for an established conference hosted by the call server (not by IPO). */
    public boolean isCMConferenceCall(int callId) {
        return isConferenceCall(callId) && !isIPOEnabled();
    }

    /** True for an established conference hosted by IPO. */
    public boolean isIPOConference(int callId) {
        return isConferenceCall(callId) && isIPOEnabled();
    }

    /** True when the last party added to this IPO conference can be dropped. */
    public synchronized boolean isDropLastParticipantEnabled(int callId) {
        Call call = mCalls.get(callId);
        Conference conference = call != null ? call.getConference() : null;
        return isIPOConference(callId) && conference != null && conference.getParticipants().size() > 2;
    }

    private static boolean isIPOEnabled() {
        return SDKManager.getInstance().getDeskPhoneServiceAdaptor().getConfigBooleanParam(ConfigParametersNames.ENABLE_IPOFFICE);
    }

    // The UI's call actions

    /** Calls the number; returns the new call's id, or -1 when no call could be made. */
    public int createCall(String number, boolean isVideo, boolean isEmergency) {
        return createCall(number, isVideo, isEmergency, null);
    }

    /**
     * Calls the number; a PIN, when given, is sent once the call reaches a conference that asks
     * for one. Returns the new call's id, or -1 when no call could be made.
     */
    public int createCall(String number, boolean isVideo, boolean isEmergency, String pin) {
        Call call;
        synchronized (this) {
            if (mCallService == null || TextUtils.isEmpty(number)) {
                Log.e(TAG, "createCall: no call service or no number");
                return -1;
            }
            call = mCallService.createCall();
            if (call == null) {
                return -1;
            }
            int callId = call.getCallId();
            if (isVideo) {
                mVideoCalls.add(callId);
            }
            if (isEmergency) {
                mEmergencyCalls.add(callId);
            }
            if (!TextUtils.isEmpty(pin)) {
                mPendingPins.put(callId, pin);
            }
            call.setRemoteAddress(number);
            track(call);
        }
        Log.d(TAG, "createCall: callId=" + call.getCallId() + " video=" + isVideo);
        call.start();
        return call.getCallId();
    }

    /** Answers the ringing call. */
    public void acceptCall(int callId) {
        Call call = getCallByCallId(callId);
        if (call != null) {
            call.accept();
        }
    }

    /** Ends the call. */
    public void endCall(int callId) {
        Call call = getCallByCallId(callId);
        if (call != null) {
            call.end();
        }
    }

    /** Rejects the ringing call. */
    public void denyCall(int callId) {
        Call call = getCallByCallId(callId);
        if (call != null) {
            call.deny();
        }
    }

    public void holdCall(int callId) {
        Call call = getCallByCallId(callId);
        if (call != null) {
            call.hold(new LoggingHandler("hold", callId));
        }
    }

    public void unholdCall(int callId) {
        Call call = getCallByCallId(callId);
        if (call != null) {
            call.unhold(new LoggingHandler("unhold", callId));
        }
    }

    /** Joins a bridged-line call that is active on another device. */
    public void joinCall(int callId) {
        Call call = getCallByCallId(callId);
        if (call != null) {
            call.join(new LoggingHandler("join", callId));
        }
    }

    /** Adds video to the call; it counts as a video call once the call reports its video channel. */
    public void addVideo(int callId) {
        Call call = getCallByCallId(callId);
        if (call != null) {
            call.addVideo(new LoggingHandler("add video", callId));
        }
    }

    /** Removes the video of the call. */
    public void removeVideo(int callId) {
        Call call = getCallByCallId(callId);
        if (call != null) {
            call.removeVideo(new LoggingHandler("remove video", callId));
        }
    }

    /** Drops the participant who joined the call's conference last. */
    public void dropLastParticipant(int callId) {
        Call call = getCallByCallId(callId);
        Conference conference = call != null ? call.getConference() : null;
        if (conference == null) {
            return;
        }
        ActiveParticipant last = null;
        for (ActiveParticipant participant : conference.getParticipants()) {
            last = participant;
        }
        conference.removeParticipant(last, new LoggingHandler("drop", callId));
    }

    /** Mutes or unmutes the microphone in the active call. */
    public void changeAudioMuteState(boolean muted) {
        Call call = getCallByCallId(getActiveCallId());
        if (call != null) {
            call.setAudioMuted(muted);
        }
    }

    /** Marks the call as an established conference and sends a PIN given for it. */
    public void onConferenceEstablished(Integer callId) {
        if (callId == null) {
            return;
        }
        String pin;
        Call call;
        synchronized (this) {
            mConferenceCalls.add(callId);
            pin = mPendingPins.remove(callId);
            call = mCalls.get(callId);
        }
        if (pin != null && call != null && call.getConference() != null
                && call.getConference().isPasscodeRequiredToEnterConference()) {
            SDKManager.getInstance().getConferenceAdaptor().sendPasscode(callId, pin);
        }
        notifyCallsChanged();
    }

    /** Moves the video of the call to another display, whose context is given. */
    public synchronized void reInitVideoManager(Context context, int callId) {
        Log.d(TAG, "reInitVideoManager: callId=" + callId);
        mVideoContext = context;
        mVideoCallId = callId;
    }

    /** Sets the view group that renders the video. */
    public synchronized void setPlaneViewGroup(PlaneViewGroup planeViewGroup) {
        mPlaneViewGroup = planeViewGroup;
    }

    /** Logs the outcome of a call action. */
    private static class LoggingHandler implements CallCompletionHandler {
        private final String mAction;
        private final int mCallId;

        LoggingHandler(String action, int callId) {
            mAction = action;
            mCallId = callId;
        }

        @Override
        public void onSuccess() {
            Log.d(TAG, mAction + " callId=" + mCallId + " succeeded");
        }

        @Override
        public void onError(CallException e) {
            Log.e(TAG, mAction + " callId=" + mCallId + " failed: " + e.getError());
        }
    }

    // CallServiceListener

    @Override
    public void onIncomingCallReceived(CallService callService, Call call) {
        Log.d(TAG, "onIncomingCallReceived: callId=" + call.getCallId());
        track(call);
        UICall uiCall = getUICallByCallId(call.getCallId());
        if (getDeskPhoneServiceAdaptor().isInSpacesCall() && !ElanApplication.isMainActivityVisible()) {
            CallNotificationFactory.getInstance(ElanApplication.getContext())
                    .showIncomingCallNotification(call.getCallId(), call.getRemoteDisplayName(), call.getRemoteNumber());
        }
        mHandler.post(() -> {
            for (Listener listener : mListeners) {
                listener.onIncomingCall(uiCall);
            }
        });
        notifyCallsChanged();
    }

    private static DeskPhoneServiceAdaptor getDeskPhoneServiceAdaptor() {
        return SDKManager.getInstance().getDeskPhoneServiceAdaptor();
    }

    @Override
    public void onCallCreated(CallService callService, Call call) {
        Log.d(TAG, "onCallCreated: callId=" + call.getCallId());
        track(call);
        notifyCallsChanged();
    }

    @Override
    public void onIncomingCallUndelivered(CallService callService, Call call) {
        Log.d(TAG, "onIncomingCallUndelivered: callId=" + call.getCallId());
    }

    @Override
    public void onCallRemoved(CallService callService, Call call) {
        Log.d(TAG, "onCallRemoved: callId=" + call.getCallId());
        untrack(call);
        Context context = ElanApplication.getContext();
        if (context != null) {
            CallNotificationFactory.getInstance(context).remove(call.getCallId());
        }
        SDKManager.getInstance().getUnifiedPortalAdaptor().onCallRemoved(call.getCallId());
        SDKManager.getInstance().getHistoryAdaptor().updateCallLogs();
        notifyCallsChanged();
    }

    @Override
    public void onCallServiceCapabilityChanged(CallService callService) {
        notifyCallsChanged();
    }

    @Override
    public void onActiveCallChanged(CallService callService, Call call) {
        notifyCallsChanged();
    }

    @Override
    public void onStartCallRequestReceived(CallService callService, Call call, VideoMode videoMode) {
        Log.d(TAG, "onStartCallRequestReceived: callId=" + call.getCallId());
        call.start();
    }

    @Override
    public void onAcceptCallRequestReceived(CallService callService, Call call, VideoMode videoMode) {
        Log.d(TAG, "onAcceptCallRequestReceived: callId=" + call.getCallId());
        call.accept();
    }

    /** The UI's view of the call as it stands now. */
    private UICall toUICall(Call call) {
        int callId = call.getCallId();
        return new UICall(callId, toUICallState(call.getState()), call.getRemoteNumber(),
                call.getRemoteDisplayName(), mVideoCalls.contains(callId), mEmergencyCalls.contains(callId), call.isRemote());
    }

    // CallListener

    @Override
    public void onCallStarted(Call call) {
        onCallStateChanged(call);
    }

    @Override
    public void onCallRemoteAlerting(Call call, boolean hasEarlyMedia) {
        onCallStateChanged(call);
    }

    @Override
    public void onCallEstablished(Call call) {
        boolean video;
        synchronized (this) {
            video = mVideoCalls.contains(call.getCallId());
        }
        if (video) {
            call.addVideo(new LoggingHandler("add video", call.getCallId()));
        }
        onCallStateChanged(call);
    }

    @Override
    public void onCallHeld(Call call) {
        onCallStateChanged(call);
    }

    @Override
    public void onCallUnheld(Call call) {
        onCallStateChanged(call);
    }

    @Override
    public void onCallJoined(Call call) {
        synchronized (this) {
            mUICalls.put(call.getCallId(), toUICall(call));
        }
        notifyCallsChanged();
    }

    @Override
    public void onCallEnded(Call call, CallEndReason reason) {
        UICall uiCall = getUICallByCallId(call.getCallId());
        if (call.isIncoming() && !call.isRemote() && uiCall != null && uiCall.mCallState == UICallState.ALERTING) {
            // It rang here and ended unanswered: one more unseen missed call for the recents tab's badge.
            SharedPreferences callPrefs = ElanApplication.getContext().getSharedPreferences("CALL_PREFS", Context.MODE_PRIVATE);
            callPrefs.edit().putInt("unseen_missed_calls", callPrefs.getInt("unseen_missed_calls", 0) + 1).apply();
        }
        onCallStateChanged(call);
    }

    @Override
    public void onCallFailed(Call call, CallException error) {
        onCallStateChanged(call);
    }

    @Override
    public void onCallDenied(Call call) {
        onCallStateChanged(call);
    }

    @Override
    public void onCallIgnored(Call call) {
        onCallStateChanged(call);
    }

    @Override
    public void onCallConferenceStatusChanged(Call call, boolean isConferenceCall) {
        if (isConferenceCall) {
            SDKManager.getInstance().getConferenceAdaptor().addListener(call);
        } else {
            synchronized (this) {
                mConferenceCalls.remove(call.getCallId());
            }
        }
        notifyCallsChanged();
    }

    @Override
    public void onCallVideoChannelsUpdated(Call call, List<VideoChannel> videoChannels) {
        synchronized (this) {
            if (videoChannels.isEmpty()) {
                mVideoCalls.remove(call.getCallId());
            } else {
                mVideoCalls.add(call.getCallId());
            }
            mUICalls.put(call.getCallId(), toUICall(call));
        }
        notifyCallsChanged();
    }

    @Override
    public void onCallRemoteAddressChanged(Call call, String previousAddress, String newAddress) {
        synchronized (this) {
            UICall old = mUICalls.get(call.getCallId());
            if (old != null) {
                mUICalls.put(call.getCallId(), new UICall(old.getCallId(), old.mCallState, newAddress,
                        call.getRemoteDisplayName(), old.isVideo(), old.isEmergency(), old.isRemote()));
            }
        }
        notifyCallsChanged();
    }
}
