package com.jaltatia.endpoint.login.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.endpoint.login.common.AccessToken;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the phone platform's login service, which another app provides on the device
 * (the app binds to it in JaltatiaLoginHelper). A plain sign-in stand-in: it keeps the login
 * state, checks credentials against the accounts in stubs/data/login_accounts.txt (or added with
 * addAccount), and broadcasts each state change.
 */

/**
 * Login service stand-in. onBind returns the IJaltatiaLoginService binder. States: 0 logged out,
 * 1 logging in, 2 logging out, 4 logged in (5 and 6 only through simulateLoginState).
 */
public class LoginService extends Service {
    private static final String TAG = LoginService.class.getSimpleName();

    public static final String ACTION_LOGIN_STATE_CHANGED = "com.jaltatia.endpoint.action.LOGIN_STATE_CHANGED";
    public static final String EXTRA_LOGIN_STATE = "loginstate";
    private static final String ACCOUNTS_FILE = "stubs/data/login_accounts.txt";
    private static final String REDIRECT_URI = "com.jaltatia.equinox://callback";
    private static final int TOKEN_EXPIRY_SECONDS = 3600;
    /** How long a login takes, as the platform's registration with the server would. */
    private static final long LOGIN_TIME_MS = 2000;

    private static final List<Map<String, String>> sAccounts = new ArrayList<>();
    private static String sAuthorizationUrl = "";
    private static boolean sAccountsLoaded = false;
    private static LoginService sRunning;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom mRandom = new SecureRandom();
    private int mLoginState = 0;
    private AccessToken mAccessToken;

    /** Adds an account that the service accepts (code may be null: no web login for it). */
    public static synchronized void addAccount(String extension, String password, String sipUserId, String code) {
        Map<String, String> account = new HashMap<>();
        account.put("extension", extension);
        account.put("password", password);
        account.put("sipuserid", sipUserId);
        account.put("code", code);
        sAccounts.add(account);
    }

    /** Sets the authorization page that the web login opens ("" for none). */
    public static synchronized void setAuthorizationUrl(String url) {
        sAuthorizationUrl = url;
    }

    /**
     * Puts the running service in this login state and broadcasts it, as the platform does on its
     * own (e.g. 5 after a SIP challenge, 6 when it asks for SIP credentials).
     */
    public static void simulateLoginState(int state) {
        sRunning.mHandler.removeCallbacksAndMessages(null);
        sRunning.setLoginState(state);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sRunning = this;
    }

    /** Reads the accounts file once, from the working directory (the project's root). */
    private static synchronized void loadAccounts() {
        if (sAccountsLoaded) {
            return;
        }
        sAccountsLoaded = true;
        File file = new File(ACCOUNTS_FILE);
        if (!file.isFile()) {
            Log.w(TAG, "No accounts file " + file.getAbsolutePath());
            return;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                Map<String, String> fields = new HashMap<>();
                for (String pair : line.split("\\s+")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        fields.put(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
                if (fields.containsKey("authorization_url")) {
                    sAuthorizationUrl = fields.get("authorization_url");
                } else if (fields.containsKey("extension")) {
                    addAccount(fields.get("extension"), fields.get("password"), fields.get("sipuserid"),
                            fields.get("code"));
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot read " + file, e);
        }
    }

    /** Returns the first account whose field has this value, or null. */
    private static synchronized Map<String, String> findAccount(String field, String value) {
        loadAccounts();
        for (Map<String, String> account : sAccounts) {
            if (value != null && value.equals(account.get(field))) {
                return account;
            }
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** Sets the state and broadcasts it. */
    private void setLoginState(int state) {
        Log.d(TAG, "login state " + mLoginState + " -> " + state);
        mLoginState = state;
        sendBroadcast(new Intent(ACTION_LOGIN_STATE_CHANGED).putExtra(EXTRA_LOGIN_STATE, state));
    }

    /**
     * Moves to logging in now, and after the login's time to logged in (account) or logged out
     * (null).
     */
    private void login(final Map<String, String> account) {
        setLoginState(1);
        mHandler.postDelayed(() -> {
            if (account == null) {
                mAccessToken = null;
                setLoginState(0);
                return;
            }
            mAccessToken = new AccessToken();
            mAccessToken.mAccessToken = Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong());
            mAccessToken.mAccessTokenExpiry = TOKEN_EXPIRY_SECONDS;
            mAccessToken.mTokenGeneratedAtTime = System.currentTimeMillis();
            // The platform registers the account's SIP user: apps read it as the registered user.
            JaltatiaConfigurations.setParameter(getContentResolver(), "Sipusername",
                    TextUtils.isEmpty(account.get("sipuserid")) ? account.get("extension") : account.get("sipuserid"));
            setLoginState(4);
        }, LOGIN_TIME_MS);
    }

    /** The platform logs the user out (its own settings, or a request of the app). */
    public static void simulateLogoff() {
        sRunning.logoff();
    }

    /** Moves to logging out, then to logged out; a login still on its way is given up. */
    private void logoff() {
        mHandler.removeCallbacksAndMessages(null);
        setLoginState(2);
        mHandler.post(() -> {
            mAccessToken = null;
            JaltatiaConfigurations.setParameter(getContentResolver(), "Sipusername", "");
            setLoginState(0);
        });
    }

    /** Returns the account if the password is its own, else null. */
    private static Map<String, String> checkPassword(Map<String, String> account, String password) {
        return (account != null && password != null && password.equals(account.get("password"))) ? account : null;
    }

    private final IJaltatiaLoginService.Stub mBinder = new IJaltatiaLoginService.Stub() {
        @Override
        public int getLoginStatus() {
            return mLoginState;
        }

        @Override
        public boolean unlockCredentialStorage() {
            // The stand-in keeps no locked credential storage.
            return true;
        }

        @Override
        public void setFileServerUrl(String url) {
            JaltatiaConfigurations.setParameter(getContentResolver(), "FileServerUrl", url);
            FileServerSettings.applyFrom(LoginService.this, url);
        }

        @Override
        public void setFileServerUrlSource(int source) {
            JaltatiaConfigurations.setParameterAsInt(getContentResolver(), "FileServerUrlSource", source);
        }

        @Override
        public void setGroup(int group) {
            JaltatiaConfigurations.setParameterAsInt(getContentResolver(), "GroupAllocation", group);
        }

        @Override
        public String getAuthorizationServerUrl() {
            loadAccounts();
            if (TextUtils.isEmpty(sAuthorizationUrl)) {
                return "";
            }
            return Uri.parse(sAuthorizationUrl).buildUpon()
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("redirect_uri", REDIRECT_URI)
                    .appendQueryParameter("state", Long.toHexString(mRandom.nextLong()))
                    .build().toString();
        }

        @Override
        public void sendLoginRequest(String user, String password, int loginMode) {
            Log.d(TAG, "sendLoginRequest mode " + loginMode);
            login(checkPassword(findAccount("extension", user), password));
        }

        @Override
        public void sendLoginRequestWithEnableSipUserId(String user, String sipUserId, String password, int loginMode) {
            Log.d(TAG, "sendLoginRequestWithEnableSipUserId mode " + loginMode);
            Map<String, String> account = checkPassword(findAccount("extension", user), password);
            login(account != null && sipUserId != null && sipUserId.equals(account.get("sipuserid")) ? account : null);
        }

        @Override
        public void sendLoginRequestWithToken(String code, String sessionState, int loginMode) {
            Log.d(TAG, "sendLoginRequestWithToken mode " + loginMode);
            login(TextUtils.isEmpty(sessionState) ? null : findAccount("code", code));
        }

        @Override
        public void sendLogoffRequest() {
            logoff();
        }

        @Override
        public AccessToken getAccessToken() {
            return mAccessToken;
        }

        @Override
        public boolean isLoginBlockedOnFips() {
            // The stand-in has no FIPS mode.
            return false;
        }
    };
}
