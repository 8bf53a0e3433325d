/*
 * Keeps one process-wide helper that binds to the separate login service over AIDL, passes login,
 * logout, group, file server URL and token requests to it, and reports login state,
 * authorization-URL errors and emergency-number availability to weakly held callbacks. init() must
 * run first: it creates the instance, registers the broadcast receiver and two content observers,
 * and computes the first emergency-number flag; before that getInstance() returns null. When the
 * service is unbound, most request methods start a bind instead of acting, so that request is not
 * carried out. Broadcast handling and screen resets are posted to mHandler. The login state is
 * cached in mLoginState and returned when the remote call is unavailable.
 */
package com.jaltatia.android.vantage.basic.login;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.VantageDBHelper;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.endpoint.login.common.AccessToken;
import com.jaltatia.endpoint.login.service.IJaltatiaLoginService;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class JaltatiaLoginHelper {
    private static final boolean DEBUG = false;
    public static final String TAG = JaltatiaLoginHelper.class.getSimpleName();

    /**
     * Set once by init() and never cleared in this class, so every caller of getInstance() depends
     * on init() having run.
     */
    private static JaltatiaLoginHelper sInstance = null;

    private Context mContext = null;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; each public remote call
     * checks it before use.
     */
    private IJaltatiaLoginService mLoginServiceItf;
    private final int DEFAULT_GROUP = 0;
    /**
     * Last known login state, written on connect and by every LOGIN_STATE_CHANGED broadcast.
     * getCurrentLoginState returns it when the service is unbound or the remote call throws.
     */
    private int mLoginState = 0;
    private final Handler mHandler = new Handler();
    /**
     * Weak references mean registering does not keep a screen alive; entries whose referent was
     * collected stay here until removeCallback(null) purges them.
     */
    private final ArrayList<WeakReference<JaltatiaLoginCallback>> mCallbacks = new ArrayList<>();
    /**
     * Error code from the last AUTHORIZATION_URL_CHANGED broadcast, 0 until one arrives. It picks
     * the message in getAuthorizationServerUrlError and is replayed on every reconnect.
     */
    private int mAuthUrlLastError = 0;
    /**
     * Set before the remote call and never reset, so a failed unlock is not retried for the life
     * of the process.
     */
    private boolean mCredentialStorageUnlockAttempted = false;
    // to handle different configurations of Emergency-Numbers
    private boolean mEmergencyNumbersAvailable = false;

    VantageDBHelper.VantageDBObserver mEmergencyNumbersObserver = null;
    VantageDBHelper.VantageDBObserver mMoreEmergencyNumbersObserver = null;

    /**
     * Both content observers run this. It looks up the singleton rather than holding the helper,
     * and uses the context only as a non-null guard.
     */
    private static class EmergencyNumbersUpdateRunnable implements Runnable {

        private final Context mContext;

        EmergencyNumbersUpdateRunnable(final Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            Log.d(TAG, "Emergency numbers changed");
            if (mContext != null) {
                JaltatiaLoginHelper instance = JaltatiaLoginHelper.getInstance();
                if (instance != null) {
                    instance.handleEmergencyNumbersChanged();
                }
            }

        }

    }

    /**
     * Actions other than the two handled ones are ignored. A LOGIN_STATE_CHANGED intent without
     * the "loginstate" extra reports -1.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Make sure we process the Intent only on the Main thread
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if ("com.jaltatia.endpoint.action.LOGIN_STATE_CHANGED".equals(intent.getAction())) {
                        Log.d(TAG, "Login state changed");
                        int loginState = intent.getIntExtra("loginstate", -1);
                        handleLoginStateChanged(loginState);
                    } else if ("com.jaltatia.endpoint.action.AUTHORIZATION_URL_CHANGED".equals(intent.getAction())) {
                        int errorCode = intent.getIntExtra("errorcode", 0);
                        handleAuthorizationUrlChangedIntent(errorCode);
                    }
                }
            });
        }
    };

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "IJaltatiaLoginService-serviceConnection onServiceConnected()");
            mLoginServiceItf = IJaltatiaLoginService.Stub.asInterface(service);
            try {
                // Caches the fresh state so later fallbacks return something newer than the value
                // from before the disconnect.
                mLoginState = mLoginServiceItf.getLoginStatus();
            } catch (RemoteException e) {
                Log.e(TAG, "Exception encountered in serviceConnection--getLoginStatus(): ", e);
            }
            // The callbacks are asked to reset their screens, so one drawn while unbound (the
            // FIPS-locked panel, the web login without its URL) is drawn again.
            handleAuthorizationUrlChangedIntent(mAuthUrlLastError);
        }

        public void onServiceDisconnected(ComponentName name) {
            mLoginServiceItf = null;
            // try to reconnect after a short delay
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindToJaltatiaLoginService();
                }
            }, 1500L);
        }
    };

    private JaltatiaLoginHelper() {

    }

    public static JaltatiaLoginHelper getInstance() {
        return sInstance;
    }

    /**
     * Synchronized and only acts on the first call, so later calls with another context are
     * ignored. The receiver and observers are registered on that first context.
     */
    public synchronized static void init(final Context context) {
        if (sInstance == null) {
            Log.i(TAG, "init(): instance == null");
            sInstance = new JaltatiaLoginHelper();
            sInstance.mContext = context;

            IntentFilter filter = new IntentFilter();
            // Priority only changes delivery order for ordered broadcasts; it has no effect on
            // normal ones.
            filter.setPriority(900);
            filter.addAction("com.jaltatia.endpoint.action.LOGIN_STATE_CHANGED");
            filter.addAction("com.jaltatia.endpoint.action.AUTHORIZATION_URL_CHANGED");
            context.registerReceiver(sInstance.mBroadcastReceiver, filter);

            //register emergency-numbers-changed-observer
            VantageDBHelper.VantageDBObserver emergencyNumbersObserver = new VantageDBHelper.VantageDBObserver(new Handler(), new
                    EmergencyNumbersUpdateRunnable(context), "EmergencyNumber");
            // Passing true also reports changes to URIs below the observed one.
            context.getContentResolver().registerContentObserver(emergencyNumbersObserver.getUri(), true, emergencyNumbersObserver);

            VantageDBHelper.VantageDBObserver moreEmergencyNumbersObserver = new VantageDBHelper.VantageDBObserver(new Handler(), new
                    EmergencyNumbersUpdateRunnable(context), "MoreEmergencyNumbers");
            context.getContentResolver().registerContentObserver(moreEmergencyNumbersObserver.getUri(), true, moreEmergencyNumbersObserver);

            sInstance.mEmergencyNumbersObserver = emergencyNumbersObserver;
            sInstance.mMoreEmergencyNumbersObserver = moreEmergencyNumbersObserver;
            // The flag starts false and no callback can be registered yet, so this call only sets
            // the initial flag.
            sInstance.handleEmergencyNumbersChanged();
        }
    }

    /**
     * Callbacks are compared by identity, so registering the same object twice keeps one entry.
     * Example: [A, cleared] plus B gives [A, cleared, B], and the purge leaves [A, B].
     */
    public void registerCallback(JaltatiaLoginCallback callback) {
        boolean found = false;
        for (int i = 0; i < mCallbacks.size(); i++) {
            if (mCallbacks.get(i).get() == callback) {
                found = true;
                break;
            }
        }
        if (!found) {
            mCallbacks.add(new WeakReference<>(callback));
            // clean up the list
            removeCallback(null);
        }
    }

    /**
     * Walks backwards so that removing an entry does not skip the next one. A null argument
     * matches every reference whose referent was collected.
     */
    public void removeCallback(JaltatiaLoginCallback callback) {
        for (int i = mCallbacks.size() - 1; i >= 0; i--) {
            if (mCallbacks.get(i).get() == callback) {
                mCallbacks.remove(i);
            }
        }
    }

    /**
     * Bound: returns the live state and ignores the cache. Unbound: starts a bind and returns the
     * cached value, so early callers see 0 or the last broadcast value.
     */
    public int getCurrentLoginState() {
        if (mLoginServiceItf != null) {
            try {
                return mLoginServiceItf.getLoginStatus();
            } catch (RemoteException e) {
                Log.e(TAG, "Exception encountered in getCurrentLoginState(), returning locally "
                        + "stored value: ", e);
            }
        } else {
            bindToJaltatiaLoginService();
        }
        return mLoginState;
    }

    /**
     * Callers must check that mLoginServiceItf is non-null; the only caller,
     * isSecureWebLoginEnabled, does.
     */
    private boolean unlockCredentialStorage() {
        Log.d(TAG, "unlockCredentialStorage()");
        mCredentialStorageUnlockAttempted = true;
        try {
            return mLoginServiceItf.unlockCredentialStorage();
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException in unlockCredentialStorage()" + e);
        }
        return false;
    }

    /**
     * Both values are sent together. When unbound, neither is sent and only a bind is started.
     */
    public void setFileServerUrl(final String fileServerUrl, final int source){
        if (mLoginServiceItf != null) {
            try {
                mLoginServiceItf.setFileServerUrl(fileServerUrl);
                mLoginServiceItf.setFileServerUrlSource(source);
            } catch (RemoteException e) {
                Log.e(TAG, "Exception encountered in setFileServerUrl()", e);
            }
        } else {
            bindToJaltatiaLoginService();
        }
    }

    public void setGroup(String group) {
        if (mLoginServiceItf != null) {
            try {
                // Null, empty or non-digit input such as "12a" gives DEFAULT_GROUP 0, and "7"
                // gives 7. A digits-only string outside int range makes parseInt throw
                // NumberFormatException, which is not caught here.
                int groupInt = TextUtils.isEmpty(group) || !TextUtils.isDigitsOnly(group) ? DEFAULT_GROUP : Integer.parseInt(group);
                mLoginServiceItf.setGroup(groupInt);
            } catch (RemoteException e) {
                Log.e(TAG, "Exception encountered in setGroup()", e);
            }
        } else {
            bindToJaltatiaLoginService();
        }
    }

    /**
     * Three outcomes: "" when unbound (no bind is started), null when the remote call throws,
     * otherwise whatever the service returns.
     */
    public String getAuthorizationServerUrl() {
        String authUrl = "";
        try {
            if (mLoginServiceItf != null) {
                authUrl = mLoginServiceItf.getAuthorizationServerUrl();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException in getAuthorizationServerUrl()", e);
            return null;
        }
        return authUrl;
    }

    /**
     * @return the message matching the last authorization URL error code
     */
    public String getAuthorizationServerUrlError() {
        // Code 3, 0 and any unlisted code all map to the same auth_url message.
        switch (mAuthUrlLastError) {
            case 1:
                return mContext.getString(R.string.no_location_header_error);
            case 2:
                return mContext.getString(R.string.auth_url_cert_error);
            case 3:
                return mContext.getString(R.string.auth_url);
            case 6:
                return mContext.getString(R.string.redirect_blocked_by_admin_config);
            default:
                return mContext.getString(R.string.auth_url);
        }
    }

    /**
     * Stores the error of a broadcasted AUTHORIZATION_URL_CHANGED event and asks the callbacks
     * to reset the login screen
     */
    private void handleAuthorizationUrlChangedIntent(final int errorCode) {
        Log.d(TAG, "handleAuthorizationUrlChangedIntent():errorCode=" + errorCode);
        // Stored before the post so callbacks redrawing the screen already read the new code
        // through getAuthorizationServerUrlError.
        mAuthUrlLastError = errorCode;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The size is read once, and exceptions from any single callback are swallowed so
                // the rest are still called.
                final int N = mCallbacks.size();
                for (int i = 0; i < N; i++) {
                    try {
                        JaltatiaLoginCallback callback = mCallbacks.get(i).get();
                        if (callback != null) {
                            callback.onResetLoginScreenRequested();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * The token request is only sent while bound. Otherwise a bind starts and the code and session
     * state are not kept for a retry.
     */
    public void requestLoginWithToken(final String code, final String sessionState
            , final int loginMode){
        try {
            if (mLoginServiceItf != null) {
                mLoginServiceItf.sendLoginRequestWithToken(code, sessionState, loginMode);
            } else {
                bindToJaltatiaLoginService();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException in requestLoginWithToken()", e);
        }
    }

    /**
     * Return true only if updated configuration is available and is set to secure web login
     *
     * @return whether Secure Web Login is selected
     */
    public boolean isSecureWebLoginEnabled() {
        // Only a value of 3 enables secure web login; an absent parameter defaults to 1. The first
        // enabled result once bound also triggers the one-time credential storage unlock.
        boolean res = JaltatiaConfigurations.getParameterAsInt(
                mContext.getContentResolver(), "UserAuthFileServerSso", 1)
                == 3;
        // The unlock runs at most once, and only once bound. A check made while unbound leaves the
        // flag clear, so a later check can still trigger it.
        if (res) {
            if (!mCredentialStorageUnlockAttempted && mLoginServiceItf != null) {
                unlockCredentialStorage();
            }
        }
        return res;
    }

    public boolean isLoggingIn() {
        return 1 == getCurrentLoginState();
    }

    public boolean isLoggingOut(){
        return 2 == getCurrentLoginState();
    }

    /**
     * States 4 and 5 both count as done, so the SIP-challenge state 5 counts as logged in.
     */
    public boolean isLoginDone(){
        int curLoginState = getCurrentLoginState();
        Log.d(TAG, "Current login state: " + curLoginState);
        return  curLoginState == 4 || curLoginState == 5;
    }

    /**
     * Mode selection: state 5 gives 1003 and replaces user with the current extension. Otherwise,
     * in AADS, state 6 gives 1005 and any other state gives 1002. Otherwise the mode stays 1001.
     * The password is always sent unchanged.
     */
    public void requestLogin(String user, String password) {
        try {
            int loginMode = 1001;

            int currentLoginState = getCurrentLoginState();
            if (currentLoginState == 5){
                // SIP challenge: log in again with the current extension
                loginMode = 1003;
                user = getCurrentLoggedinExtension();
                Log.d(TAG, "requestLogin():LOGIN_MODE_SIP_CHALLENGE.username=" + user);
            } else if (isAADSEnvironment()) {
                loginMode = currentLoginState == 6 ? 1005 : 1002;
            }
            // getCurrentLoginState has already started a bind when the service is unbound.
            if (mLoginServiceItf != null) {
                mLoginServiceItf.sendLoginRequest(user, password, loginMode);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException in requestLogin()", e);
        }
    }

    public void requestLogin(final String user, final String password
            , final String sipUserId) {

        // Throws before any bind or remote call, so AADS callers must use the two-argument
        // overload.
        if (isAADSEnvironment()) {
            throw new IllegalStateException("AADS is not supported with different SIP_USER_ID");
        }

        try {
            if (mLoginServiceItf != null) {
                mLoginServiceItf.sendLoginRequestWithEnableSipUserId(user, sipUserId, password
                        , 1001);
            } else {
                bindToJaltatiaLoginService();
            }

        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException in requestLogin()", e);
        }
    }

    /**
     * @return the registered user without the domain part, or an empty string
     */
    public String getCurrentLoggedinExtension(){
        // "1234@host" gives "1234". Null, empty or "anonymous" in any letter case gives "".
        String phoneNumber = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getRegisteredUser();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.equalsIgnoreCase("anonymous")) {
            phoneNumber = "";
        }
        int atIndex = phoneNumber.indexOf("@");
        if (atIndex != -1) {
            phoneNumber = phoneNumber.substring(0, atIndex);
        }
        return phoneNumber;
    }

    public void requestLogout() {
        Log.d(TAG, "requestLogout()");
        try {
            // When unbound, the logoff is skipped and, unlike most requests, no bind is started.
            if (mLoginServiceItf != null) {
                Log.d(TAG, "sendLogoffRequest()");
                mLoginServiceItf.sendLogoffRequest();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException in requestLogin()", e);
        }
    }

    /**
     * Returns null both when unbound (after starting a bind) and when the remote call throws.
     */
    public AccessToken getAccessToken() {
        if (mLoginServiceItf != null) {
            try {
                return mLoginServiceItf.getAccessToken();
            } catch (RemoteException e) {
                Log.e(TAG, "Exception encountered in getAccessToken(), returning null: ", e);
            }
        } else {
            bindToJaltatiaLoginService();
        }
        return null;
    }

    public boolean isIpoEnvironment() {
        return Utils.isIpoEnvironment(mContext);
    }

    public boolean isOpenSipEnvironment() {
        boolean ret = Utils.isOpenSipEnvironment(mContext);
        Log.v(TAG, "isOpenSipEnvironment():enable3pccEnvironmentOperations=" + ret);
        return ret;
    }

    public boolean isAADSEnvironment(){
        // AADS is detected only by a non-empty user-auth file server URL.
        return !TextUtils.isEmpty(Utils.getUserAuthFileServerUrl(mContext));
    }

    public boolean isSipUserIdEnabled() {
        return Utils.isSipUserIdEnabled(mContext);
    }

    /**
     * Unbound or failing service counts as blocked. The reset that onServiceConnected posts lets
     * screens drawn in this state redraw once bound.
     */
    public boolean isLoginBlockedOnFips(){
        try {
            return mLoginServiceItf != null ? mLoginServiceItf.isLoginBlockedOnFips() : true;
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException in isLoginBlockedOnFips()", e);
        }
        return true;
    }

    /**
     * Many methods call this on each unbound request; they all pass the same mServiceConnection,
     * and BIND_AUTO_CREATE starts the service when it is not running.
     */
    public void bindToJaltatiaLoginService() {

        Log.d(TAG, "bindToJaltatiaLoginService()");

        ComponentName component = new ComponentName("com.jaltatia.endpoint.login",
                "com.jaltatia.endpoint.login.service.BrioLoginService");
        Intent intent = new Intent("com.jaltatia.endpoint.login.service.BrioLoginService.ACTION_START");
        intent.setComponent(component);
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Handles broadcast from JaltatiaLoginService indicating current login state
     *
     * @param loginState current login state of login request
     */
    private void handleLoginStateChanged(final int loginState) {
        Log.i(TAG, "handleLoginStateChanged():loginState=" + loginState);
        // Every broadcast is cached and delivered, even when the state is unchanged. Callback
        // exceptions are swallowed so one failure does not stop the others.
        mLoginState = loginState;
        final int N = mCallbacks.size();
        for (int i = 0; i < N; i++) {
            try {
                JaltatiaLoginCallback callback = mCallbacks.get(i).get();
                if (callback != null) {
                    callback.onJaltatiaLoginStateChanged(loginState);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Let vantage know if user account is correctly configured to make calls.
     *
     * Set boolean mEmergencyNumbersAvailable to true if at least one of the emergency number
     * parameters is set, and notify the callbacks when the availability changes.
     */
    private void handleEmergencyNumbersChanged() {
        // Whitespace-only values count as unset: ("", " ") gives false, ("112", null) gives true.
        // Callbacks hear only about a change, so repeated edits that keep availability the same
        // notify no one.
        final String directDial = VantageDBHelper.getParameter(mContext.getContentResolver(),
                "EmergencyNumber");
        final String manualDial = VantageDBHelper.getParameter(mContext.getContentResolver(),
                "MoreEmergencyNumbers");
        boolean previousEmergencyNumbersAvailable = mEmergencyNumbersAvailable;
        if ((directDial != null && !directDial.trim().isEmpty()) ||
                (manualDial != null && !manualDial.trim().isEmpty())) {
            mEmergencyNumbersAvailable = true;
        } else {
            mEmergencyNumbersAvailable = false;
        }
        Log.d(TAG, "handleEmergencyNumbersChanged():directDial=" + directDial + ":manualDial="
                + manualDial);
        Log.d(TAG, "previousEmergencyNumbersAvailable=" + previousEmergencyNumbersAvailable +
                ":mEmergencyNumbersAvailable=" + mEmergencyNumbersAvailable);

        if (previousEmergencyNumbersAvailable != mEmergencyNumbersAvailable) {
            final int N = mCallbacks.size();
            for (int i = 0; i < N; i++) {
                try {
                    JaltatiaLoginCallback callback = mCallbacks.get(i).get();
                    if (callback != null) {
                        callback.onEmergencyNumbersAvailabilityChanged(mEmergencyNumbersAvailable);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public boolean isEmergencyNumbersAvailable() {
        return mEmergencyNumbersAvailable;
    }

}
