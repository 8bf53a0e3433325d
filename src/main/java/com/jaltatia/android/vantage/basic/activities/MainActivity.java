package com.jaltatia.android.vantage.basic.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.ScreenUtils;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.adaptors.UICallViewAdaptor;
import com.jaltatia.android.vantage.basic.buttonmodule.ButtonModule;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ButtonServer;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ConnectedDevice;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.ButtonModuleError;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.HandshakeUtil;
import com.jaltatia.android.vantage.basic.calendar.CalendarFragment;
import com.jaltatia.android.vantage.basic.calendar.utils.JoinMeetingUtils;
import com.jaltatia.android.vantage.basic.csdk.CallAdaptor;
import com.jaltatia.android.vantage.basic.csdk.ErrorManager;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.fragments.ActiveCallFragment;
import com.jaltatia.android.vantage.basic.fragments.MyMeetingsFragment;
import com.jaltatia.android.vantage.basic.fragments.VideoCallFragment;
import com.jaltatia.android.vantage.basic.login.JaltatiaLoginCallback;
import com.jaltatia.android.vantage.basic.login.JaltatiaLoginHelper;
import com.jaltatia.android.vantage.basic.model.UICall;
import com.jaltatia.android.vantage.basic.userpresence.SelfPresenceDialog;
import com.jaltatia.android.vantage.basic.views.DialogUtil;
import com.jaltatia.android.vantage.basic.views.adapters.PickupCallStateEventHandler;
import com.jaltatia.android.vantage.basic.views.interfaces.IHardButtonListener;
import com.jaltatia.deskphoneservices.DeskPhoneEventsBroadcastReceiver;
import com.jaltatia.deskphoneservices.HardButtonType;
import com.jaltatia.deskphoneservices.telecomService.TelecomServiceLibrary;

import com.jaltatia.clientservices.user.User;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's main activity (the one {@code IDeviceFactory.getMainActivityClass()} names): the
 * main screen of {@link BaseActivity}, plus what comes to it from outside: the calendar
 * notifications' intents, calls answered from a notification or the button module, the button
 * module's conference button, incoming pickup alerts, configuration changes, the platform's
 * login state, the button module's connection requests and messages, and the desk phone's hard
 * keys while it is shown.
 */
public class MainActivity extends BaseActivity implements IHardButtonListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    static final String ACTION_INCOMING_CALL_ACCEPT = "INCOMING_CALL_ACCEPT";
    static final String ACTION_CONFERENCE_BUTTON = "com.jaltatia.endpoint.CONFERENCE_BUTTON";
    /** The error code of calendar events that could not be loaded. */
    private static final int ERROR_CALENDAR_LOAD = 12;

    /**
     * Registered once with the call feature service; each main activity makes itself its view.
     */
    private static UICallViewAdaptor sCallViewAdaptor;
    private PickupCallStateEventHandler mPickupCallStateEventHandler;
    private JoinMeetingUtils mJoinMeetingUtils;
    /**
     * The calendar event a notification asked for, until the calendar page is shown.
     */
    private String mPendingCalendarEventId;

    /**
     * Opens the calendar event asked for once the calendar page is shown.
     */
    private final FragmentManager.FragmentLifecycleCallbacks mCalendarPageCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
                    if (fragment instanceof CalendarFragment && mPendingCalendarEventId != null) {
                        ((CalendarFragment) fragment).navigateToEventDetails(mPendingCalendarEventId);
                        mPendingCalendarEventId = null;
                    }
                }
            };

    /**
     * Answers the call named by a local broadcast (from a notification or the button module), and
     * merges the calls when the button module's conference button is pressed.
     */
    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_INCOMING_CALL_ACCEPT.equals(intent.getAction())) {
                int callId = intent.getIntExtra("CallId", -1);
                Log.d(TAG, "accept call " + callId);
                if (callId > 0) {
                    SDKManager.getInstance().getCallAdaptor().acceptCall(callId);
                    showActiveCall(callId);
                }
            } else if (ACTION_CONFERENCE_BUTTON.equals(intent.getAction())) {
                ActiveCallFragment activeCallFragment = (ActiveCallFragment) getSupportFragmentManager()
                        .findFragmentByTag(ACTIVE_CALL_TAG);
                if (activeCallFragment != null) {
                    activeCallFragment.performMerge();
                }
            }
        }
    };

    /**
     * Opens the call screen for a ringing call, bringing the main screen to the front, and keeps
     * the screen up to date with the calls.
     */
    private final CallAdaptor.Listener mCallListener = new CallAdaptor.Listener() {
        @Override
        public void onIncomingCall(UICall call) {
            if (call == null) {
                return;
            }
            if (!ElanApplication.isMainActivityVisible()) {
                ActivityUtils.bringMainActivityToFront(MainActivity.this);
            }
            showActiveCall(call.getCallId());
        }

        @Override
        public void onCallsChanged() {
            MainActivity.this.onCallsChanged();
        }
    };

    /**
     * Follows the platform login: a finished login signs the calendar in again, a logout goes back
     * to the login screen.
     */
    private final JaltatiaLoginCallback mLoginCallback = new JaltatiaLoginCallback() {
        @Override
        public void onJaltatiaLoginStateChanged(int loginState) {
            JaltatiaLoginHelper loginHelper = JaltatiaLoginHelper.getInstance();
            if (loginHelper.isLoginDone()) {
                CalendarFragment calendarFragment = mSectionsPagerAdapter.getFragmentCalendar();
                if (calendarFragment != null) {
                    calendarFragment.onSuccessfulLogin();
                }
            } else if (!loginHelper.isLoggingIn()) {
                showLoginScreen();
            }
        }
    };

    /** The connection dialogs shown, by the address of the module that asks. */
    private final Map<String, AlertDialog> mConnectionDialogs = new HashMap<>();

    /**
     * Asks the user whether a button module elsewhere on the network may connect, once per
     * module while it waits, and tells the messages of the module's button presses.
     */
    private final ButtonModule.ButtonModuleListener mButtonModuleListener = new ButtonModule.ButtonModuleListener() {
        @Override
        public void onNewConnectionRequest(String ipAddress, String code, ButtonServer.ConnectionHandler handler) {
            if (!mConnectionDialogs.containsKey(ipAddress)) {
                SharedPreferences preferences = getSharedPreferences(ButtonModule.BUTTON_MODULE_SHARED_PREFS_NAME, MODE_PRIVATE);
                AlertDialog dialog = DialogUtil.createConnectionDialog(MainActivity.this, ipAddress, code, handler,
                        preferences, HandshakeUtil.isStoringTrustedIPs(preferences), mConnectionDialogs);
                mConnectionDialogs.put(ipAddress, dialog);
                dialog.show();
            }
        }

        @Override
        public void onFeatureClickHandlingMessage(String message, boolean isError) {
            Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
        }

        public void onButtonModuleEnabled() { }
        public void onButtonModuleDisabled() { }
        public void onButtonModuleUserChanged(User oldUser, User newUser) { }
        public void onConnectionRequestTimeout(String displayedName) { }
        public void onNewButtonModuleConnected(ConnectedDevice connectedDevice) { }
        public void onButtonModuleDisconnected(ConnectedDevice connectedDevice) { }
        public void onFeatureInvocationError(ButtonModuleError buttonModuleError) { }
        public void onNetworkDiscoveryChanged(String deviceName, boolean isOn) { }
        public void onNetworkDiscoveryNameChanged(String oldName, String newName) { }
        public void moveToForeground() { }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sCallViewAdaptor == null) {
            sCallViewAdaptor = new UICallViewAdaptor();
        }
        // Incoming pickup alerts are shown on this activity from now on.
        mPickupCallStateEventHandler = new PickupCallStateEventHandler(getSupportFragmentManager(), sCallViewAdaptor, this);
        // Registers the join-meeting results (spinner, errors) with this screen's fragments; kept,
        // as the portal adaptor holds its listener weakly.
        mJoinMeetingUtils = new JoinMeetingUtils(getSupportFragmentManager(), this);

        findViewById(R.id.main_self_presence).setOnClickListener(v ->
                SelfPresenceDialog.showDialog(getSupportFragmentManager()));
        findViewById(R.id.main_my_meetings).setOnClickListener(v ->
                MyMeetingsFragment.newInstance().show(getSupportFragmentManager(), "MyMeetingsFragment"));
        findViewById(R.id.main_settings).setOnClickListener(v ->
                startActivity(new Intent(this, UserPreferencesActivity.class)));

        IntentFilter filter = new IntentFilter(ACTION_INCOMING_CALL_ACCEPT);
        filter.addAction(ACTION_CONFERENCE_BUTTON);
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, filter);
        JaltatiaLoginHelper.getInstance().registerCallback(mLoginCallback);
        SDKManager.getInstance().getCallAdaptor().addListener(mCallListener);
        onCallsChanged();

        getSupportFragmentManager().registerFragmentLifecycleCallbacks(mCalendarPageCallbacks, false);
        ButtonModule.getInstance().addListener(mButtonModuleListener);
        ((ElanApplication) getApplication()).registerMediaButtonReceiver();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ElanApplication.setIsMainActivityVisible(true);
        if (!JaltatiaLoginHelper.getInstance().isLoginDone() && !JaltatiaLoginHelper.getInstance().isLoggingIn()) {
            showLoginScreen();
            return;
        }
        // A configuration change that came while the screen was hidden is applied now.
        if (ElanApplication.isConfigChange()) {
            ElanApplication.setApplyConfigChange(false);
            applyConfigChange();
        }
        ScreenUtils.refreshCallHistory(this);
        checkForErrors(false);
        DeskPhoneEventsBroadcastReceiver.registerListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ElanApplication.setIsMainActivityVisible(false);
        DeskPhoneEventsBroadcastReceiver.unregisterListener(this);
    }

    /** Going off hook answers the ringing call. */
    @Override
    public void onKeyDown(HardButtonType type) {
        if (type == HardButtonType.HOOK) {
            TelecomServiceLibrary.handleAudioDeviceOffHook();
        }
    }

    @Override
    public void onKeyUp(HardButtonType type) {
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        JaltatiaLoginHelper.getInstance().removeCallback(mLoginCallback);
        SDKManager.getInstance().getCallAdaptor().removeListener(mCallListener);
        ButtonModule.getInstance().removeListener(mButtonModuleListener);
        super.onDestroy();
    }

    /**
     * Opens the calendar event or joins the meeting that a calendar notification names.
     */
    private void handleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if (Utils.ACTION_SHOW_CALENDAR_EVENT.equals(intent.getAction())) {
            String eventId = intent.getStringExtra(Utils.EXTRA_CALENDAR_EVENT_ID);
            CalendarFragment calendarFragment = mSectionsPagerAdapter.getFragmentCalendar();
            if (calendarFragment != null && calendarFragment.isResumed()) {
                navigateToCalendarTab();
                calendarFragment.navigateToEventDetails(eventId);
            } else {
                // The calendar page opens the event once it is shown.
                mPendingCalendarEventId = eventId;
                navigateToCalendarTab();
            }
        } else if (Utils.ACTION_JOIN_CALENDAR_MEETING.equals(intent.getAction())) {
            JoinMeetingUtils.joinMeetingFromCalendarNotification(
                    intent.getStringExtra(Utils.EXTRA_MEETING_USER_NAME),
                    intent.getBooleanExtra(Utils.EXTRA_MEETING_JOINABLE, false),
                    intent.getStringExtra(Utils.EXTRA_MEETING_SCHEDULE_ID),
                    intent.getStringExtra(Utils.EXTRA_MEETING_DIAL_IN),
                    (URL) intent.getSerializableExtra(Utils.EXTRA_MEETING_PORTAL_URL),
                    intent.getStringExtra(Utils.EXTRA_MEETING_PIN));
        }
        // Handled once: a recreated activity does not act on it again.
        intent.setAction(null);
    }

    /**
     * Applies the platform configuration to the screens that depend on it.
     */
    private void applyConfigChange() {
        CalendarFragment calendarFragment = mSectionsPagerAdapter.getFragmentCalendar();
        if (calendarFragment != null) {
            calendarFragment.applyConfigChange();
        }
    }

    /**
     * Goes back to the login screen when the platform is logged out.
     */
    private void showLoginScreen() {
        Log.d(TAG, "not logged in: login screen");
        ((ElanApplication) getApplication()).unRegisterMediaButtonReceiver();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected List<String> getErrorTexts() {
        List<String> texts = new ArrayList<>();
        ErrorManager errorManager = ErrorManager.getInstance();
        if (errorManager.hasError(ERROR_CALENDAR_LOAD)) {
            texts.add(getString(R.string.main_error_calendar_load));
        }
        return texts;
    }

    @Override
    protected ActiveCallFragment createActiveCallFragment(int callId) {
        UICall call = SDKManager.getInstance().getCallAdaptor().getUICallByCallId(callId);
        return call != null && call.isVideo() ? VideoCallFragment.newInstance(callId)
                : ActiveCallFragment.newInstance(callId);
    }
}
