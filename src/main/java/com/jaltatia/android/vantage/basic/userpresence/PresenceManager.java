/*
 * Wraps the signed-in user's SDK presence service as a process-wide singleton.
 * initPresenceServices must run first: it binds the User's service and registers one shared SDK
 * listener on it. The other methods read or publish the user's own presence, note, auto-away
 * timeout and send-all-calls-on-DND flag through that service. SDK callbacks arrive in the inner
 * listener, which passes self-presence and service-loss events to app listeners held weakly in a
 * lock-guarded set. When the service reports itself available, the stored auto-away minutes (or
 * the configured timeout) and the configured send-all-calls flag are pushed to it.
 */
package com.jaltatia.android.vantage.basic.userpresence;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.contacts.EnterpriseContactsRepository;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.clientservices.presence.Presence;
import com.jaltatia.clientservices.presence.PresenceConfiguration;
import com.jaltatia.clientservices.presence.PresenceService;
import com.jaltatia.clientservices.presence.PresenceServiceListener;
import com.jaltatia.clientservices.user.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PresenceManager {
    private static final String         TAG                 = PresenceManager.class.getSimpleName();
    /**
     * Created lazily on the first getInstance call and never replaced afterwards.
     */
    private static       PresenceManager mInstance           = null;
    private final        Object         mLock               = new Object();
    /**
     * Listeners are held through WeakReference, so registering does not keep a listener reachable.
     * A collected listener leaves an entry whose get() returns null, and the notify loops skip it.
     * Every access to this set goes through mLock.
     */
    private final Set<WeakReference<Listener>> mListeners                  = new HashSet<>(1);
    /**
     * Null until initPresenceServices binds a service; isServiceAvailable treats null as
     * unavailable.
     */
    private       PresenceService              mPresenceService;
    /**
     * A single instance for the life of the manager; it is the object initPresenceServices
     * registers on each bound service.
     */
    private       ContactPresenceListener      mPresenceListener;
    private       SharedPreferences            defaultSharedPreferences;

    private PresenceManager() {
        // Default preferences come from the application context; getAutoAwayTime and
        // setSACAndAutoAwayTime read the stored auto-away minutes from them.
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ElanApplication.getContext());
        mPresenceListener = new ContactPresenceListener();
    }

    public static PresenceManager getInstance() {
        if (mInstance == null) {
            mInstance = new PresenceManager();
        }

        return mInstance;
    }

    public void initPresenceServices(User user) {
        // Each call replaces the bound service with the given user's and registers the shared
        // listener on it. If the user has none, mPresenceService becomes null and the manager then
        // reports itself unavailable.
        mPresenceService = user.getPresenceService();
        if (mPresenceService != null) {
            Log.d(TAG, "initPresenceServices => " + mPresenceService.toString());

            mPresenceService.addListener(mPresenceListener);

        } else {
            Log.e(TAG, "initPresenceServices mPresenceService is null");
        }
    }

    public void attachListener(Listener listener) {
        if (listener == null) {
            return;
        }

        synchronized (mLock) {
            // WeakReference does not override equals, so attaching the same listener twice stores
            // two entries, and that listener is then notified twice per event.
            mListeners.add(new WeakReference<>(listener));
        }
    }

    public void detachListener(Listener listener) {
        if (listener == null) {
            return;
        }

        synchronized (mLock) {
            // Compares referents by identity and removes every matching entry, so one call fully
            // removes a listener that was attached twice. Entries whose referent was already
            // collected stay in the set.
            Iterator<WeakReference<Listener>> iterator = mListeners.iterator();
            while(iterator.hasNext()) {
                Listener currentRunnable = iterator.next().get();
                if (currentRunnable == listener) {
                    iterator.remove();
                }
            }
        }
    }

    boolean isAutomaticPresence() {
        // Automatic mode means no manual state is set, that is, the manual state is UNSPECIFIED.
        // An unavailable service yields false.
        return isServiceAvailable() && (mPresenceService.getSelfPresence().getManualState() == com.jaltatia.clientservices.presence.PresenceState.UNSPECIFIED);
    }

    Presence getSelfPresence() {
        return mPresenceService.getSelfPresence();
    }

    public PresenceState getPresenceState() {
        Log.d(TAG, "getPresenceState: isAutomaticPresence => " + String.valueOf(isAutomaticPresence()));

        // In automatic mode the overall state computed by the service is returned; otherwise the
        // user's manual choice is returned. Both branches read mPresenceService, and
        // refreshPresenceIcon checks isServiceAvailable before calling this.
        if (isAutomaticPresence()) {
            Log.d(TAG, "getPresenceState automatic => " + String.valueOf(PresenceState.fromCSPresenceState(
                    mPresenceService.getSelfPresence().getOverallState())));
            return PresenceState.fromCSPresenceState(mPresenceService.getSelfPresence().getOverallState());
        } else {
            Log.d(TAG, "getPresenceState manual => " + String.valueOf(PresenceState.fromCSPresenceState(
                    mPresenceService.getSelfPresence().getManualState())));
            return PresenceState.fromCSPresenceState(mPresenceService.getSelfPresence().getManualState());
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void setPresenceState(PresenceState presenceState) {
        com.jaltatia.clientservices.presence.PresenceState csPresenceState = presenceState.toCSPresenceState();
        final com.jaltatia.clientservices.presence.PresenceState manualState;

        // Without a self presence the baseline is UNKNOWN, so a request for UNKNOWN is then
        // skipped as unchanged.
        if (mPresenceService.getSelfPresence() != null) {
            manualState = mPresenceService.getSelfPresence().getManualState();
        } else {
            manualState = com.jaltatia.clientservices.presence.PresenceState.UNKNOWN;
        }

        // Publishes only on a change. For example, with manual AWAY, a request for BUSY publishes,
        // but a repeated AWAY does not. Choosing UNSPECIFIED publishes a manual state that
        // isAutomaticPresence reads as automatic mode.
        if (csPresenceState != manualState) {
            Presence presence = new Presence();
            // manual state option
            presence.setSupportedOptions(1);
            presence.setManualState(csPresenceState);
            // The outcome arrives later in ContactPresenceListener, and app listeners are told
            // only on success.
            mPresenceService.publishPresence(presence);
        }
    }

    /**
     * Never returns null: no service, no self presence or a null note all give an empty string.
     */
    private String getPresenceNote() {
        String note = "";

        if (mPresenceService != null && mPresenceService.getSelfPresence() != null) {
            String serviceNote = mPresenceService.getSelfPresence().getNote();
            note = serviceNote == null ? "" : serviceNote;
        }

        return note;
    }

    void setPresenceNote(String note) {
        String presenceNote = getPresenceNote();
        // The untrimmed note is compared but the trimmed one is published. For example, current
        // "lunch" and new "lunch " still publishes "lunch". The argument must be non-null, since
        // it is trimmed.
        if (!presenceNote.equals(note)) {
            Presence presence = new Presence();
            // note option
            presence.setSupportedOptions(4);
            presence.setNote(note.trim());
            mPresenceService.publishPresence(presence);
        }
    }

    public boolean isAutomaticPresenceAvailable() {
        if (isServiceAvailable()) {
            return mPresenceService.getAutomaticModeCapability().isAllowed();
        }
        return false;
    }

    /**
     * Returns an unmodifiable list, empty when the service is unavailable. UNSPECIFIED comes first
     * when automatic mode is allowed, followed by the service's manual states in the order the
     * service gives them.
     */
    List<PresenceState> getAllPresenceStates() {
        List<PresenceState> availablePresenceStates = new ArrayList<>();

        if (isServiceAvailable()) {
            // is automatic presence allowed ?
            if (isAutomaticPresenceAvailable()) {
                availablePresenceStates.add(PresenceState.UNSPECIFIED);
            }

            // add all manual presence states
            for (com.jaltatia.clientservices.presence.PresenceState manStates : mPresenceService.getManualPresenceStates()) {
                availablePresenceStates.add(PresenceState.fromCSPresenceState(manStates));
            }
        }
        return Collections.unmodifiableList(availablePresenceStates);
    }

    /**
     * Returns false instead of asking the service when the service is unavailable.
     */
    public boolean getSACWhenDNDIsSet() {

        Log.d(TAG, "getSACWhenDNDIsSet => " + (isServiceAvailable() ? mPresenceService.getSendAllCallsOnDoNotDisturb() : "service is not available"));

        if (isServiceAvailable()) {
            return mPresenceService.getSendAllCallsOnDoNotDisturb();
        }

        return false;
    }

    public long getAutoAwayTime() {
        Log.d(TAG, "getAutoAwayTime => " + (isServiceAvailable() ? mPresenceService.getAutoAwayTimeout() / 1000 / 60 : "service is not available"));

        if (isServiceAvailable()) {

            // A stored preference in minutes wins over the service value, with -1 marking it
            // absent. Otherwise the service timeout in milliseconds is converted by integer
            // division: 600000 ms gives 10, and 90000 ms gives 1.
            int minutes = defaultSharedPreferences.getInt("prefs_presence_auto_away_time", -1);
            if (minutes != -1)
                return minutes;

            return mPresenceService.getAutoAwayTimeout() / 1000 / 60;
        }

        // Returns default value of 10 minutes,
        return 10;
    }

    public void setSACWhenDNDisSet(boolean isEnabled) {
        Log.d(TAG, "setSendAllCallsOnDoNotDisturb: " + (isServiceAvailable() ? isEnabled : "service is not available"));

        if (isServiceAvailable()) {
            mPresenceService.setSendAllCallsOnDoNotDisturb(isEnabled);
        }
    }

    public void setAutoAwayTime(int minutes) {
        Log.d(TAG, "setAutoAwayTime: " + (isServiceAvailable() ? minutes : "presenceService is null"));

        if (isServiceAvailable()) {
            // Converts minutes to milliseconds, e.g. 15 gives 900000. The preference that
            // getAutoAwayTime reads is not written here, so if one is stored it still wins on the
            // next read.
            mPresenceService.setAutoAwayTimeout(minutes * 60 * 1000);
        } else {
            Log.d(TAG, "Service is not available");
        }
    }

    /**
     * Set Send All Calls (SAC) when Do Not Disturb (DND) is set and Auto Away Time from the presence configuration,
     * preferring the locally stored auto away time
     */
    private void setSACAndAutoAwayTime() {
        // Configuration is read even when the service is unavailable; in that case only the log
        // line below uses it.
        PresenceConfiguration configuration = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getSdkUserConfiguration().getPresenceConfiguration();

        Log.d(TAG, "setSACAndAutoAwayTime => SACWhenDND => " + configuration.isSendAllCallsOnDoNotDisturb() + " ; Auto Away Time => " + configuration.getAwayTimeout() / 1000 / 60);

        if (isServiceAvailable()) {
            Log.d(TAG, "Presence Service is Available => setSACAndAutoAwayTime");

            // Uses the same preference and -1 marker as getAutoAwayTime. A stored 5 becomes 300000
            // ms; otherwise the configured timeout, already in milliseconds, is passed through.
            int minutes = defaultSharedPreferences.getInt("prefs_presence_auto_away_time", -1);
            if (minutes != -1)
                mPresenceService.setAutoAwayTimeout(minutes * 1000 * 60);
            else
                mPresenceService.setAutoAwayTimeout(configuration.getAwayTimeout());

            mPresenceService.setSendAllCallsOnDoNotDisturb(configuration.isSendAllCallsOnDoNotDisturb());
        }
    }

    public boolean isServiceAvailable() {
        // Requires both a bound service and that service's own availability flag.
        return mPresenceService != null && mPresenceService.isServiceAvailable();
    }

    /**
     * Both callbacks run from the notify loops while mLock is held.
     */
    public interface Listener {
        void selfPresenceReceived(Presence selfPresence);

        void presenceServiceUnavailable();
    }

    /**
     * A non-static inner class, so its notify methods share the manager's mLock and mListeners.
     */
    private class ContactPresenceListener implements PresenceServiceListener {

        @Override
        public void onPresencePublishSuccessful(PresenceService service, Presence requestedPresence) {
            Log.d(TAG, "ContactPresenceListener -> onPresencePublishSuccessful, manualState : " + requestedPresence.getManualState());
            // Passes on the presence that was requested, not a fresh read from the service.
            notifySelfPresence(requestedPresence);
        }

        @Override
        public void onPresencePublishFailed(PresenceService presenceService, Presence presence, String s) {
            // A failed publish is only logged; listeners are not notified.
            Log.d(TAG, "ContactPresenceListener -> onPresencePublishFailed");
        }

        @Override
        public void onSelfPresenceReceived(PresenceService service, Presence selfPresence) {
            Log.d(TAG, "ContactPresenceListener -> onSelfPresenceReceived");
            notifySelfPresence(selfPresence);
        }

        @Override
        public void onPresenceServiceAvailable(PresenceService presenceService) {
            Log.d(TAG, "ContactPresenceListener -> onPresenceServiceAvailable");

            // The contacts repository is told first, then the stored or configured settings are
            // pushed to the now-available service.
            EnterpriseContactsRepository.getInstance().presenceServiceAvailable();

            setSACAndAutoAwayTime();
        }

        @Override
        public void onPresenceServiceUnavailable(PresenceService presenceService) {
            Log.d(TAG, "ContactPresenceListener -> onPresenceServiceUnavailable");
            notifyPresenceServiceUnavailable();
        }

        private void notifySelfPresence(Presence presence) {
            Log.d(TAG, "notifyChanges");

            // Holding mLock makes attach and detach on other threads wait until every callback in
            // this loop has returned.
            synchronized (mLock) {
                for (WeakReference<Listener> listenerWeakReference : mListeners) {
                    Listener listener = listenerWeakReference != null ? listenerWeakReference.get() : null;
                    if (listener != null) {
                        listener.selfPresenceReceived(presence);
                    }
                }
            }
        }

        private void notifyPresenceServiceUnavailable() {
            Log.d(TAG, "notifyPresenceServiceUnavailable");

            synchronized (mLock) {
                for (WeakReference<Listener> listenerWeakReference : mListeners) {
                    Listener listener = listenerWeakReference != null ? listenerWeakReference.get() : null;
                    if (listener != null) {
                        listener.presenceServiceUnavailable();
                    }
                }
            }
        }
    }
}
