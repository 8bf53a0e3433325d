// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.call;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaltatia.clientservices.calllog.CallLogActionType;
import com.jaltatia.clientservices.calllog.CallLogItem;
import com.jaltatia.clientservices.calllog.CallLogService;
import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.common.CapabilityDenialReason;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * The call service as the phone server keeps it for this one user, in memory. What the far side
 * or the administrator starts is set through the simulate* and set* methods.
 */
public class LocalCallService implements CallService {
    private static final String TAG = "LocalCallService";
    private static final AtomicInteger sNextCallId = new AtomicInteger(1);

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<CallServiceListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<Call> mCalls = new CopyOnWriteArrayList<>();
    private final List<LineAppearance> mLineAppearances = new CopyOnWriteArrayList<>();
    private final List<String> mEmergencyNumbers = new CopyOnWriteArrayList<>();
    private final String mUserAddress;
    private final CallLogService mCallLogService;
    private volatile long mFarEndAnswerDelayMillis = 2000;
    private volatile boolean mAutoAnswerAdministered;
    private Call mActiveCall;

    /** Creates the call service of the user with this address; ended calls go to the call log. */
    public LocalCallService(String userAddress, CallLogService callLogService) {
        mUserAddress = userAddress == null ? "" : userAddress;
        mCallLogService = callLogService;
    }

    @Override
    public void addListener(CallServiceListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(CallServiceListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public List<LineAppearance> getLineAppearances() {
        return new ArrayList<>(mLineAppearances);
    }

    /** Returns the local call the user talks on or is setting up, or null. */
    @Override
    public synchronized Call getActiveCall() {
        return mActiveCall;
    }

    @Override
    public Collection<Call> getCalls() {
        return new ArrayList<>(mCalls);
    }

    @Override
    public Collection<Call> getIgnoredCalls() {
        List<Call> ignored = new ArrayList<>();
        for (Call call : mCalls) {
            if (call.getState() == CallState.IGNORED) {
                ignored.add(call);
            }
        }
        return ignored;
    }

    @Override
    public Call createCall() {
        return createCall(null);
    }

    /** Creates an outgoing call (on the given line appearance, if any); start() places it. */
    @Override
    public Call createCall(CallCreationInfo callCreationInfo) {
        int lineId = callCreationInfo == null ? 0 : callCreationInfo.mLineAppearanceId;
        String owner = callCreationInfo == null ? "" : callCreationInfo.mLineAppearanceOwnerAddress;
        final Call call = new Call(this, sNextCallId.getAndIncrement(), false, false,
                CallState.INITIATING, "", "", lineId, owner);
        mCalls.add(call);
        notifyListeners(l -> l.onCallCreated(this, call));
        return call;
    }

    @Override
    public boolean hasHeldCall() {
        return hasLocalCallIn(CallState.HELD);
    }

    @Override
    public boolean hasInitiatingCall() {
        return hasLocalCallIn(CallState.INITIATING);
    }

    /** This stand-in carries no video. */
    @Override
    public Capability getVideoCapability() {
        return new Capability(CapabilityDenialReason.INVALID_STATE);
    }

    @Override
    public Capability getVideoCapability(CallType callType) {
        return getVideoCapability();
    }

    @Override
    public Capability getVoIPCallingCapability() {
        return new Capability();
    }

    @Override
    public Capability getVoIPCallingCapability(CallType callType) {
        return getVoIPCallingCapability();
    }

    @Override
    public boolean isAutoAnswerAdministered() {
        return mAutoAnswerAdministered;
    }

    @Override
    public List<String> getEmergencyNumbers() {
        return new ArrayList<>(mEmergencyNumbers);
    }

    /** Keeps only the characters a phone can dial. */
    @Override
    public String applyDialingRulesForEC500(String phoneNumber) {
        return phoneNumber == null ? null : phoneNumber.replaceAll("[^0-9+*#]", "");
    }

    /** Allowed for the user's own line, or for a line appearance the phone has. */
    @Override
    public Capability getCreateCallCapability(CallCreationInfo callCreationInfo) {
        if (callCreationInfo == null || callCreationInfo.mLineAppearanceOwnerAddress == null
                || callCreationInfo.mLineAppearanceOwnerAddress.isEmpty()) {
            return new Capability();
        }
        for (LineAppearance line : mLineAppearances) {
            if (line.getLineID() == callCreationInfo.mLineAppearanceId
                    && line.getLineOwnerAddress().equals(callCreationInfo.mLineAppearanceOwnerAddress)) {
                return new Capability();
            }
        }
        return new Capability(CapabilityDenialReason.INVALID_STATE);
    }

    /** Administrator: sets the line appearances of the phone and tells the listeners. */
    public void setLineAppearances(List<LineAppearance> lineAppearances) {
        mLineAppearances.clear();
        mLineAppearances.addAll(lineAppearances);
        notifyListeners(l -> l.onCallServiceCapabilityChanged(this));
    }

    /** Administrator: sets the numbers that reach the emergency services. */
    public void setEmergencyNumbers(List<String> emergencyNumbers) {
        mEmergencyNumbers.clear();
        mEmergencyNumbers.addAll(emergencyNumbers);
    }

    /** Administrator: sets whether incoming calls are answered automatically. */
    public void setAutoAnswerAdministered(boolean autoAnswer) {
        mAutoAnswerAdministered = autoAnswer;
    }

    /**
     * Sets how long the far end of an outgoing call rings before it answers; a negative delay
     * means it answers only through {@link Call#simulateFarEndAnswer()}.
     */
    public void setFarEndAnswerDelayMillis(long delayMillis) {
        mFarEndAnswerDelayMillis = delayMillis;
    }

    /** Far end: a call comes in for the user. Returns the ringing call. */
    public Call simulateIncomingCall(String remoteAddress, String remoteDisplayName) {
        final Call call = new Call(this, sNextCallId.getAndIncrement(), true, false,
                CallState.ALERTING, remoteAddress, remoteDisplayName, 0, "");
        mCalls.add(call);
        notifyListeners(l -> l.onIncomingCallReceived(this, call));
        return call;
    }

    /** Far end: the party at this address hangs up each of its calls with the user. */
    public void simulateFarEndHangup(String remoteAddress) {
        for (Call call : mCalls) {
            if (!call.isRemote() && call.getRemoteNumber().equals(remoteAddress)) {
                call.simulateFarEndHangup();
            }
        }
    }

    /**
     * Far end: a call on a bridged line of another station. It rings here too when not yet
     * answered, or it is active there. Returns the call.
     */
    public Call simulateBridgedLineCall(LineAppearance line, String remoteAddress,
            String remoteDisplayName, boolean answeredElsewhere) {
        final Call call = new Call(this, sNextCallId.getAndIncrement(), true, true,
                answeredElsewhere ? CallState.ESTABLISHED : CallState.ALERTING, remoteAddress,
                remoteDisplayName, line.getLineID(), line.getLineOwnerAddress());
        mCalls.add(call);
        notifyListeners(l -> l.onCallCreated(this, call));
        return call;
    }

    void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    String getUserAddress() {
        return mUserAddress;
    }

    /** Lets the far end of a ringing outgoing call answer after the answer delay. */
    void scheduleFarEndAnswer(final Call call) {
        long delay = mFarEndAnswerDelayMillis;
        if (delay >= 0) {
            mHandler.postDelayed(call::simulateFarEndAnswer, delay);
        }
    }

    /** Puts every other local established call on hold, as a phone does when a call is taken up. */
    void holdOtherCalls(Call call) {
        for (Call other : mCalls) {
            if (other != call && !other.isRemote() && other.getState() == CallState.ESTABLISHED) {
                other.holdNow();
            }
        }
    }

    /** Works out the active call again and tells the listeners when it changed. */
    synchronized void updateActiveCall() {
        Call active = null;
        for (Call call : mCalls) {
            CallState state = call.getState();
            if (!call.isRemote() && (state == CallState.ESTABLISHED || state == CallState.INITIATING
                    || state == CallState.REMOTE_ALERTING)) {
                active = call;
            }
        }
        if (active != mActiveCall) {
            mActiveCall = active;
            final Call newActive = active;
            notifyListeners(l -> l.onActiveCallChanged(this, newActive));
        }
    }

    /** Ends a call, tells its listeners and this service's, and logs it. */
    void removeCall(final Call call, final CallEndReason reason) {
        if (!mCalls.remove(call)) {
            return;
        }
        boolean answered = call.getEstablishedTime() > 0;
        call.setState(CallState.ENDED);
        Log.d(TAG, "call " + call.getCallId() + " ended: " + reason);
        if (reason != CallEndReason.DENIED) {
            call.notifyListeners(l -> l.onCallEnded(call, reason));
        }
        notifyListeners(l -> l.onCallRemoved(this, call));
        updateActiveCall();
        if (call.isRemote()) {
            return; // another station's call: its log is kept there
        }

        CallLogActionType action = !call.isIncoming() ? CallLogActionType.OUTGOING
                : answered ? CallLogActionType.INCOMING : CallLogActionType.MISSED;
        long duration = answered ? (System.currentTimeMillis() - call.getEstablishedTime()) / 1000 : 0;
        List<CallLogItem> events = new ArrayList<>();
        Date start = new Date(call.getCreationTime());
        events.add(new CallLogItem(call.getRemoteNumber(), call.getRemoteDisplayName(),
                reason == CallEndReason.TRANSFERRED ? CallLogActionType.REDIRECTED : action,
                start, duration, null));
        mCallLogService.addCallLogItem(new CallLogItem(call.getRemoteNumber(),
                call.getRemoteDisplayName(), action, start, duration, events));
    }

    private boolean hasLocalCallIn(CallState state) {
        for (Call call : mCalls) {
            if (!call.isRemote() && call.getState() == state) {
                return true;
            }
        }
        return false;
    }

    private void notifyListeners(final Consumer<CallServiceListener> event) {
        mHandler.post(() -> {
            for (CallServiceListener listener : mListeners) {
                event.accept(listener);
            }
        });
    }
}
