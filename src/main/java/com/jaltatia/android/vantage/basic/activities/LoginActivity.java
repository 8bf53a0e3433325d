/*
 * Runs the sign-in screen and chooses which of several panels to show (DNS discovery, server
 * selection, credential entry, web sign-in or progress) from the state that the
 * JaltatiaLoginHelper singleton reports. Credentials typed into the fields, or an authorization
 * code from the embedded web flow, go to that helper, and the outcome comes back through
 * mJaltatiaLoginCallback, which reset() and the success path act on. Static fields hold the mode
 * and user ids of the current attempt and of the last successful login; the last login is saved to
 * shared preferences and reloaded in onCreate. When a successful login belongs to a different user
 * than the saved one, that user's cached mail, calendar, Microsoft sign-in and contact data are
 * cleared before the main activity starts. The discovery views, the email fields, mImm and the
 * current-state field come from ServiceDiscoveryActivity.
 */
package com.jaltatia.android.vantage.basic.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.calendar.OAuth.MSOAuthenticationHelper;
import com.jaltatia.android.vantage.basic.contacts.EnterpriseContactsRepository;
import com.jaltatia.android.vantage.basic.contacts.SelfContactManager;
import com.jaltatia.android.vantage.basic.login.JaltatiaLoginCallback;
import com.jaltatia.android.vantage.basic.login.JaltatiaLoginHelper;
import com.jaltatia.android.vantage.basic.login.JaltatiaLoginWebViewUtils;
import com.jaltatia.android.vantage.basic.login.JaltatiaWebViewClientCallback;
import com.jaltatia.android.vantage.basic.login.servicediscovery.DiscoveredFileServer;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.util.Map;

public class LoginActivity extends ServiceDiscoveryActivity implements View.OnClickListener, View.OnKeyListener, TextWatcher, TextView.OnEditorActionListener {


    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Set true only by verifyDetailsAndLogin and by a successful web authorization, and set false
     * by login states 0 and 4, so a state-4 report can tell a login this screen started from one
     * that was already running; being static, it survives the activity being recreated.
     */
    private static boolean sUserAttemptedLogin = false;
    /**
     * Mode values are kept as raw ints; the current mode is written by verifyDetailsAndLogin or
     * the web callback, and the previous mode is loaded in onCreate and saved in
     * updatePreviousUserSharedPref.
     */
    private static int sPreviousLoginMode = 1001;
    private static int sCurrentLoginMode = 1001;
    /**
     * Every id starts as an empty string, and isNewUserLogin treats two empty previous ids as "no
     * earlier user", so a first login never clears any data.
     */
    private static String sPreviousLoggedInUserId_SIP = "";
    private static String sPreviousLoggedInUserId_UL = "";
    private static String sCurrentLoginAttemptedUserID_SIP = "";
    private static String sCurrentLoginAttemptedUserID_UL = "";

    private SharedPreferences mSharedPrefs;
    /**
     * Refreshed from the helper on each reset(); when true, reset() opens the main activity.
     */
    private boolean mLoginDone = false;
    private ProgressBar mWebViewLoadingProgressBar;
    private View mDeleteUsernameButtonLogin;
    private View mDeletePasswordButtonLogin;
    private View mDeleteAuthenticationUsernameButtonLogin;
    private TextView mUsernameEntryLogin;
    private TextView mPasswordEntryLogin;
    private TextView mAuthenticationUsernameEntryLogin;
    private View mCancelLoginButton;
    private View mManuallyConfigureLoginButton;
    private View mEnterButtonLogin;
    private View mCancelLoginProgressButton;
    private TextView mLoginInstructions;
    private TextView mLoginProgressTextView;
    private View mLoginLayout;
    private View mLoginProgressLayout;
    private RelativeLayout mWebLoginLayout;


    /**
     * Stored through setCurrentState in the superclass; onBackPressed and onDeviceConfigured
     * branch on it.
     */
    public enum LoginActivityState {
        SERVICE_CHALLENGE,
        SERVICE_DISCOVERY,
        SERVICE_SELECTION,
        LOGIN_ATTEMPT,
        LOGIN_CHALLENGE,
        WEB_CHALLENGE
    }


    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so state changes reach
     * this screen only while it is attached to a window.
     */
    private JaltatiaLoginCallback mJaltatiaLoginCallback = new JaltatiaLoginCallback() {

        @Override
        public void onJaltatiaLoginStateChanged(int loginState) {
            Log.d(TAG, "onJaltatiaLoginStateChanged():loginState=" + loginState + ":sUserAttemptedLogin=" + sUserAttemptedLogin);

            // States 1, 2 and 6 only redraw the screen, while state 0 also ends the user's attempt
            // before redrawing.
            switch (loginState) {
                case 1:
                case 2:
                case 6: {
                    LoginActivity.this.reset();
                    break;
                }
                case 0: {
                    sUserAttemptedLogin = false;
                    LoginActivity.this.reset();
                    break;
                }
                // The success path runs only for a login this screen started; without one, reset()
                // still opens the main activity if the helper reports the login as done.
                case 4: {
                    if (sUserAttemptedLogin) {
                        //Present User has successfully logged in
                        sUserAttemptedLogin = false;
                        Log.d(TAG, "Login Successful");
                        // The web flow leaves the SIP id empty, so for mode 2001 it is filled from
                        // the helper here, before isNewUserLogin compares it with the saved id.
                        if (sCurrentLoginMode == 2001) {
                            sCurrentLoginAttemptedUserID_SIP = JaltatiaLoginHelper.getInstance().getCurrentLoggedinExtension();
                        }
                        // This must run before updatePreviousUserSharedPref, which overwrites the
                        // previous ids; in the other order the comparison would always match and
                        // old data would never be cleared.
                        if (isNewUserLogin()) {
                            LoginActivity.this.clearDataOfPreviousUser();
                        }

                        LoginActivity.this.updatePreviousUserSharedPref();

                        // The main activity opens only when the helper reports the login as done;
                        // otherwise the screen stays until a later state change.
                        if (JaltatiaLoginHelper.getInstance().isLoginDone()) {//SIP-Logged-in
                            LoginActivity.this.startMainActivity();
                        }
                    } else {
                        LoginActivity.this.reset();
                    }
                    break;
                }
                default:
                    break;
            }

        }

        @Override
        public void onResetLoginScreenRequested() {
            Log.d(TAG, "onResetLoginScreenRequested()");
            LoginActivity.this.reset();
        }
    };

    /**
     * Copies the current attempt's ids and mode into the previous-user fields and saves them, so
     * the next login, even after a restart, is compared with this one.
     */
    private void updatePreviousUserSharedPref() {

        Log.i(TAG, "updatePreviousUserSharedPref:sCurrentLoginAttemptedUserID_SIP=" + sCurrentLoginAttemptedUserID_SIP + ":sPreviousLoggedInUserId_SIP=" + sPreviousLoggedInUserId_SIP);
        Log.i(TAG, "updatePreviousUserSharedPref:sCurrentLoginAttemptedUserID_UL=" + sCurrentLoginAttemptedUserID_UL + ":sPreviousLoggedInUserId_UL=" + sPreviousLoggedInUserId_UL);

        sPreviousLoggedInUserId_SIP = sCurrentLoginAttemptedUserID_SIP;
        sPreviousLoggedInUserId_UL = sCurrentLoginAttemptedUserID_UL;

        // The mode is saved in mapped form: for example, a current mode of 1004 or 1005 is stored
        // as 1002 and 1003 as 1001, while any other value, such as 2001, is stored unchanged.
        sPreviousLoginMode = sCurrentLoginMode;
        if (sCurrentLoginMode == 1004) {
            sPreviousLoginMode = 1002;
        } else if (sCurrentLoginMode == 1003) {
            sPreviousLoginMode = 1001;
        } else if (sCurrentLoginMode == 1005) {
            sPreviousLoginMode = 1002;
        }

        // apply() writes the preferences asynchronously; the static fields already hold the new
        // values, so this process sees them at once.
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putString("jaltatia_previous_user_sip", sPreviousLoggedInUserId_SIP);
        editor.putString("jaltatia_previous_user_ul", sPreviousLoggedInUserId_UL);
        editor.putInt("jaltatia_previous_login_mode", sPreviousLoginMode);
        editor.apply();

    }

    /**
     * A Handler built with no arguments uses the calling thread's looper, so the cleanup is queued
     * and runs after the current callback returns rather than inside it.
     */
    private void clearDataOfPreviousUser() {

        Log.d(TAG, "clearDataOfPreviousUser()");

        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                Utils.clearEwsCredentails();
                Utils.clearCalendarEventsCache();
                // The sign-out result is only logged through getSignOutCallBack; the cleanup steps
                // after it do not wait for it.
                MSOAuthenticationHelper.getInstance(LoginActivity.this).signOut(getSignOutCallBack());
                SelfContactManager.getInstance().removeSelfContactOnLogout();
                EnterpriseContactsRepository.getInstance().clearEnterpriseContacts();
            }
        });
    }

    private ISingleAccountPublicClientApplication.SignOutCallback getSignOutCallBack() {
        ISingleAccountPublicClientApplication.SignOutCallback signOutCallback = new ISingleAccountPublicClientApplication.SignOutCallback() {
            @Override
            public void onSignOut() {
                Log.d(TAG, "Signed out from MS");
            }

            @Override
            public void onError(MsalException exception) {
                Log.d(TAG, "MSAL error signing out", exception);
            }
        };
        return signOutCallback;
    }

    /**
     * Returns true when the user who just logged in differs from the saved previous user, which
     * tells the caller to clear the old user's data.
     */
    private boolean isNewUserLogin() {
        boolean isNewUserLogin = true;

        Log.i(TAG, "isNewUserLogin():sPreviousLoginMode=" + sPreviousLoginMode + "::sCurrentLoginMode=" + sCurrentLoginMode);
        Log.i(TAG, "isNewUserLogin():sPreviousLoggedInUserId_SIP=" + sPreviousLoggedInUserId_SIP);
        Log.i(TAG, "isNewUserLogin():sCurrentLoginAttemptedUserID_SIP=" + sCurrentLoginAttemptedUserID_SIP);
        Log.i(TAG, "isNewUserLogin():sPreviousLoggedInUserId_UL=" + sPreviousLoggedInUserId_UL);
        Log.i(TAG, "isNewUserLogin():sCurrentLoginAttemptedUserID_UL=" + sCurrentLoginAttemptedUserID_UL);

        // With no saved SIP id and no saved UL id there is nobody to compare with, so the result
        // is false.
        if (!TextUtils.isEmpty(sPreviousLoggedInUserId_SIP) || !TextUtils.isEmpty(sPreviousLoggedInUserId_UL)) {
            // Only modes 1001, 1002 and 2001 are compared; any other current mode leaves the
            // result at its starting value of true.
            switch (sCurrentLoginMode) {
                case 1001: {
                    // Example: saved SIP id "100" and attempted "101" give true, while two equal
                    // ids give false.
                    isNewUserLogin = !TextUtils.equals(sCurrentLoginAttemptedUserID_SIP, sPreviousLoggedInUserId_SIP);
                    break;
                }
                // For a 1002 login verifyDetailsAndLogin leaves the SIP id empty, so after an
                // earlier 1002 login both SIP ids are empty and equal, and the UL ids below
                // decide: saved "x1" and attempted "x2" give true.
                case 1002: {
                    isNewUserLogin = !TextUtils.equals(sCurrentLoginAttemptedUserID_SIP, sPreviousLoggedInUserId_SIP);
                    if (isNewUserLogin) {
                        Log.i(TAG, "NEW USER LOGIN (UL-SIP)");
                    } else {
                        isNewUserLogin = !TextUtils.equals(sCurrentLoginAttemptedUserID_UL, sPreviousLoggedInUserId_UL);
                        if (isNewUserLogin) {
                            Log.i(TAG, "NEW USER LOGIN (UL-AADS)");
                        } else {
                            isNewUserLogin = false;
                        }
                    }
                    break;
                }
                // The SIP id compared here was taken from the helper on success, since the web
                // flow starts with it empty.
                case 2001: {
                    isNewUserLogin = !TextUtils.equals(sCurrentLoginAttemptedUserID_SIP, sPreviousLoggedInUserId_SIP);
                    if (isNewUserLogin) {
                        Log.i(TAG, "NEW USER LOGIN (OAuth-AADS)");
                    } else {
                        isNewUserLogin = false;
                    }
                    break;
                }
            }
        } else {
            isNewUserLogin = false;
        }
        return isNewUserLogin;
    }


    /**
     * finish() takes the login screen off the back stack, so Back from the main activity does not
     * return here.
     */
    private void startMainActivity() {
        startActivity(new Intent(LoginActivity.this, ElanApplication.getDeviceFactory().getMainActivityClass()));
        finish();
    }

    /**
     * Picks the panel to show from the helper's live state; it runs from onResume, from every
     * login-state callback and after environment setup, so it must be safe to call repeatedly.
     */
    public void reset() {

        JaltatiaLoginHelper jaltatiaLoginHelper = JaltatiaLoginHelper.getInstance();
        mLoginDone = jaltatiaLoginHelper.isLoginDone();
        Log.d(TAG, "reset():mLoginDone=" + mLoginDone);

        // While a login or logout is in progress the progress panel wins over every other panel,
        // so returning to this screen during one keeps showing it.
        if (jaltatiaLoginHelper.isLoggingIn() ||
                jaltatiaLoginHelper.isLoggingOut()) {
            //Check and ensure Login-Progress view remains visible if already active...
            //beneficial on backpress from different activities etc
            showLoginProgressView();
        } else if (!jaltatiaLoginHelper.isLoginDone()) {
            // Without device configuration the discovery flow is shown first; web sign-in is
            // chosen over the credential form only once the device is configured.
            if (!isDeviceConfigured()) {
                showDnsDiscoveryView();
            } else if (JaltatiaLoginHelper.getInstance().isSecureWebLoginEnabled()) {
                showWebLoginView();
            } else {
                showLoginView();
            }
        }

        // Checked after the panel logic: a completed login goes straight to the main activity,
        // even if a progress panel was just shown.
        if (mLoginDone) {
            startMainActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews() must run after setContentView, because it looks up views in that layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        // The previous-user fields are reloaded here because they are static and otherwise start
        // empty in a new process.
        mSharedPrefs = Utils.getApplicationSharedPreference();
        sPreviousLoginMode = mSharedPrefs.getInt("jaltatia_previous_login_mode", 1001);
        sPreviousLoggedInUserId_SIP = mSharedPrefs.getString("jaltatia_previous_user_sip", "");
        sPreviousLoggedInUserId_UL = mSharedPrefs.getString("jaltatia_previous_user_ul", "");
        sPreviousLoginMode = mSharedPrefs.getInt("jaltatia_previous_login_mode", 1001);
        Log.i(TAG, "onCreate():sPreviousLoggedInUserId_SIP=" + sPreviousLoggedInUserId_SIP + ":sPreviousLoggedInUserId_UL=" + sPreviousLoggedInUserId_UL);
    }

    @Override
    protected void initViews() {
        // The superclass sets up its own views first; this method then wires the login fields and
        // buttons to this activity as their listener.
        super.initViews();

        mLoginLayout = findViewById(R.id.login_container);
        mLoginProgressLayout = findViewById(R.id.login_progress_container);
        mWebLoginLayout = (RelativeLayout) findViewById(R.id.web_login_container);

        mEnterButtonLogin = findViewById(R.id.submit_login_password);
        if (mEnterButtonLogin != null) {
            mEnterButtonLogin.setOnClickListener(this);
        }

        mCancelLoginButton = findViewById(R.id.cancel_login);
        if (mCancelLoginButton != null) {
            mCancelLoginButton.setOnClickListener(this);
        }

        mManuallyConfigureLoginButton = findViewById(R.id.manually_configure_login);
        if (mManuallyConfigureLoginButton != null) {
            mManuallyConfigureLoginButton.setOnClickListener(this);
        }

        mPasswordEntryLogin = (TextView) findViewById(R.id.user_login_password);
        mPasswordEntryLogin.setKeyListener(TextKeyListener.getInstance());
        mPasswordEntryLogin.setOnKeyListener(this);
        // Password input type with suggestions turned off keeps the typed text masked and out of
        // the keyboard's suggestion list.
        mPasswordEntryLogin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordEntryLogin.setOnEditorActionListener(this);
        mPasswordEntryLogin.addTextChangedListener(this);
        mPasswordEntryLogin.setSelected(true);
        mPasswordEntryLogin.setOnClickListener(this);

        mUsernameEntryLogin = (TextView) findViewById(R.id.user_extension_login);
        // A visible-password variation with no suggestions keeps the keyboard from autocorrecting
        // the extension.
        mUsernameEntryLogin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mUsernameEntryLogin.addTextChangedListener(this);
        mUsernameEntryLogin.setOnClickListener(this);
        mUsernameEntryLogin.setOnKeyListener(this);
        mUsernameEntryLogin.setSelected(true);

        mAuthenticationUsernameEntryLogin = (TextView) findViewById(R.id.user_login_authentication_username);
        mAuthenticationUsernameEntryLogin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mAuthenticationUsernameEntryLogin.addTextChangedListener(this);
        mAuthenticationUsernameEntryLogin.setOnClickListener(this);
        mAuthenticationUsernameEntryLogin.setOnKeyListener(this);
        mAuthenticationUsernameEntryLogin.setSelected(true);

        mDeleteUsernameButtonLogin = findViewById(R.id.delete_extension);
        if (mDeleteUsernameButtonLogin != null) {
            mDeleteUsernameButtonLogin.setOnClickListener(this);
        }

        mDeletePasswordButtonLogin = findViewById(R.id.delete_login_password);
        if (mDeletePasswordButtonLogin != null) {
            mDeletePasswordButtonLogin.setOnClickListener(this);
        }

        mDeleteAuthenticationUsernameButtonLogin = findViewById(R.id.delete_login_authentication_username);
        if (mDeleteAuthenticationUsernameButtonLogin != null) {
            mDeleteAuthenticationUsernameButtonLogin.setOnClickListener(this);
        }

        mLoginInstructions = (TextView) findViewById(R.id.login_instructions);
        mWebViewLoadingProgressBar = (ProgressBar) findViewById(R.id.web_login_progress_bar);
        mLoginProgressTextView = (TextView) findViewById(R.id.login_textview);
        mCancelLoginProgressButton = findViewById(R.id.cancel_login_progress_button);
        if (mCancelLoginProgressButton != null) {
            mCancelLoginProgressButton.setOnClickListener(this);
        }
    }

    private void onDeviceConfigured() {
        if (!TextUtils.isEmpty(Utils.getFileServerUrl(this))) {
            switch (getCurrentState()) {
                case SERVICE_DISCOVERY:
                    if (serviceDiscovery != null) {
                        serviceDiscovery.cancelServiceDiscovery();
                    }
                case SERVICE_CHALLENGE:
                case SERVICE_SELECTION:
                    reset();
                default:
                    break;
            }
        }
    }

    /**
     * All three login panels are hidden so that only the superclass's selection view is visible.
     */
    @Override
    protected void showServiceSelectionView(Map<String, DiscoveredFileServer> servers) {
        mLoginLayout.setVisibility(View.GONE);
        mLoginProgressLayout.setVisibility(View.GONE);
        mWebLoginLayout.setVisibility(View.GONE);
        super.showServiceSelectionView(servers);
    }

    /**
     * Same as showServiceSelectionView: the login panels are hidden before the superclass shows
     * its discovery view.
     */
    @Override
    protected void showDnsDiscoveryView() {
        mLoginLayout.setVisibility(View.GONE);
        mLoginProgressLayout.setVisibility(View.GONE);
        mWebLoginLayout.setVisibility(View.GONE);
        super.showDnsDiscoveryView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applied only when Utils.isK155() returns true; other devices keep the window's default
        // soft-input mode.
        if (Utils.isK155()) {
            // Pan the window so the IME does not cover the focused field
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // Running reset() on every resume redraws the screen from the helper's current state,
        // which may have changed while another activity was in front.
        reset();
    }

    /**
     * Registering here, and removing in onDetachedFromWindow, pairs the subscription with the
     * window's lifetime rather than with onResume and onPause.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow()");
        if (mJaltatiaLoginCallback != null) {
            JaltatiaLoginHelper.getInstance().registerCallback(mJaltatiaLoginCallback);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow()");
        if (mJaltatiaLoginCallback != null) {
            JaltatiaLoginHelper.getInstance().removeCallback(mJaltatiaLoginCallback);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Called for each of the three login fields, and the email state from the superclass is
     * recomputed on every call; the Enter button needs both username and password, but not the
     * authentication username.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean usernameFilled = mUsernameEntryLogin.length() > 0;
        boolean passwordFilled = mPasswordEntryLogin.length() > 0;
        boolean authenticationUsernameFilled = mAuthenticationUsernameEntryLogin.length() > 0;
        boolean emailFilled = mEmailEntry.length() > 0;

        if (usernameFilled) {
            mDeleteUsernameButtonLogin.setVisibility(View.VISIBLE);
        } else {
            mDeleteUsernameButtonLogin.setVisibility(View.INVISIBLE);
        }

        if (passwordFilled) {
            mDeletePasswordButtonLogin.setVisibility(View.VISIBLE);
        } else {
            mDeletePasswordButtonLogin.setVisibility(View.INVISIBLE);
        }

        if (authenticationUsernameFilled) {
            mDeleteAuthenticationUsernameButtonLogin.setVisibility(View.VISIBLE);
        } else {
            mDeleteAuthenticationUsernameButtonLogin.setVisibility(View.INVISIBLE);
        }

        if (passwordFilled && usernameFilled) {
            mEnterButtonLogin.setEnabled(true);
        } else {
            mEnterButtonLogin.setEnabled(false);
        }

        // Shows the email delete button and enables submit whenever the inherited email field
        // holds any text.
        if (emailFilled) {
            mDeleteEmailButtonLogin.setVisibility(View.VISIBLE);
        } else {
            mDeleteEmailButtonLogin.setVisibility(View.INVISIBLE);
        }

        if (emailFilled) {
            mSubmitEmailButton.setEnabled(true);
        } else {
            mSubmitEmailButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        // The superclass handles clicks on its own views first; the checks below match only this
        // class's views and do nothing for others.
        super.onClick(v);
        if (v == mDeleteUsernameButtonLogin) {
            mUsernameEntryLogin.setText("");
            mUsernameEntryLogin.requestFocus();
        } else if (v == mDeletePasswordButtonLogin) {
            mPasswordEntryLogin.setText("");
            mPasswordEntryLogin.requestFocus();
        } else if (v == mDeleteAuthenticationUsernameButtonLogin) {
            mAuthenticationUsernameEntryLogin.setText("");
            mAuthenticationUsernameEntryLogin.requestFocus();
        } else if (v == mUsernameEntryLogin || v == mPasswordEntryLogin) {
            // Tapping a field only asks the keyboard to appear; Enter in those fields is handled
            // in onKey.
            mImm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        } else if (v == mEnterButtonLogin) {
            try {
                mImm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            } catch (Exception e) {

            }

            // Login is requested only while both fields are enabled, the same check onKey makes
            // before it submits.
            if (mUsernameEntryLogin.isEnabled() && mPasswordEntryLogin.isEnabled()) {
                verifyDetailsAndLogin();
            }
        } else if (v == mCancelLoginProgressButton) {
            Log.d(TAG, "Attempt to cancel-login... sending Logoff-request");
            // Cancelling a login in progress asks the helper to log out; the screen changes only
            // once the helper reports a new state.
            performLogout();
        } else if (v == mCancelLoginButton) {
            // Cancel closes the login screen without asking the helper for anything.
            finish();
        } else if (v == mManuallyConfigureLoginButton) {
            Utils.launchMoreSettings(getApplicationContext());
        }
    }

    @Override
    protected void onEnvironmentSetupComplete() {
        Log.d(TAG, "onEnvironmentSetupComplete()");
        isEnvironmentSetupInProgress = false;
        reset();
    }

    private void performLogout() {
        JaltatiaLoginHelper.getInstance().requestLogout();
    }

    /**
     * Switching to the credential form clears the typed username and password each time, and
     * because reset() runs on every resume, text typed before leaving the screen does not survive
     * coming back.
     */
    private void showLoginView() {
        Log.d(TAG, "showLoginView()");
        setCurrentState(LoginActivityState.LOGIN_CHALLENGE);
        mLoginLayout.setVisibility(View.VISIBLE);
        mLoginProgressLayout.setVisibility(View.GONE);
        mWebLoginLayout.setVisibility(View.GONE);
        mDnsDiscoveryLayout.setVisibility(View.GONE);
        mServiceSelectionLayout.setVisibility(View.GONE);
        mUsernameEntryLogin.setText("");
        mPasswordEntryLogin.setText("");
        // When login is blocked on FIPS, the form stays visible only to show a red message, and
        // every input and the Enter button are hidden.
        if (JaltatiaLoginHelper.getInstance().isLoginBlockedOnFips()) {
            mLoginInstructions.setText(R.string.keyguard_locked_fips);
            mLoginInstructions.setTextColor(getColor(R.color.red));
            mUsernameEntryLogin.setVisibility(View.GONE);
            mPasswordEntryLogin.setVisibility(View.GONE);
            mEnterButtonLogin.setVisibility(View.GONE);
            mAuthenticationUsernameEntryLogin.setVisibility(View.GONE);
        } else {
            mLoginInstructions.setText(R.string.login_instructions);
            mLoginInstructions.setTextColor(getColor(R.color.login_instructions_color));
            mUsernameEntryLogin.setVisibility(View.VISIBLE);
            mPasswordEntryLogin.setVisibility(View.VISIBLE);
            mEnterButtonLogin.setVisibility(View.VISIBLE);
            // The authentication username field appears only when SIP user ids are enabled, and it
            // is cleared each time it is shown.
            if (JaltatiaLoginHelper.getInstance().isSipUserIdEnabled()) {
                mAuthenticationUsernameEntryLogin.setVisibility(View.VISIBLE);
                mAuthenticationUsernameEntryLogin.setText("");
            } else {
                mAuthenticationUsernameEntryLogin.setVisibility(View.GONE);
            }

            // The SIP-specific hints are used only while the helper reports login state 6.
            if (JaltatiaLoginHelper.getInstance().getCurrentLoginState() == 6) {
                mUsernameEntryLogin.setHint(getResources().getString(R.string.user_hint_enter_sip_extension));
                mPasswordEntryLogin.setHint(getResources().getString(R.string.user_hint_enter_sip_password));
            } else {
                mUsernameEntryLogin.setHint(getResources().getString(R.string.hint_enter_extension));
                mPasswordEntryLogin.setHint(getResources().getString(R.string.hint_enter_password_login));
            }
        }
    }

    /**
     * The progress text and cancel button are set only for logging in or logging out; in any other
     * helper state they keep whatever they showed last.
     */
    private void showLoginProgressView() {
        Log.d(TAG, "showLoginProgressView()");
        setCurrentState(LoginActivityState.LOGIN_ATTEMPT);
        mLoginLayout.setVisibility(View.GONE);
        mWebLoginLayout.setVisibility(View.GONE);
        mDnsDiscoveryLayout.setVisibility(View.GONE);
        mServiceSelectionLayout.setVisibility(View.GONE);
        // The keyboard is closed before the progress panel appears, so it cannot stay open over a
        // panel that has no text fields.
        hideKeyboard(mLoginLayout);
        mLoginProgressLayout.setVisibility(View.VISIBLE);
        if (JaltatiaLoginHelper.getInstance().isLoggingIn()) {
            mLoginProgressTextView.setText(getResources().getString(R.string.logging_in));
            mCancelLoginProgressButton.setVisibility(View.VISIBLE);
        } else if (JaltatiaLoginHelper.getInstance().isLoggingOut()) {
            mLoginProgressTextView.setText(getResources().getString(R.string.logging_out));
            mCancelLoginProgressButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The state is set to WEB_CHALLENGE even when no authorization URL is available and only an
     * error is shown.
     */
    private void showWebLoginView() {
        Log.d(TAG, "showWebLoginView()");
        setCurrentState(LoginActivityState.WEB_CHALLENGE);
        mLoginProgressLayout.setVisibility(View.GONE);
        // Without an authorization URL the credential panel is reused to show the helper's error
        // in red with every input hidden, and the method returns before any web view is created.
        if (!JaltatiaLoginWebViewUtils.isAuthorizationUrlAvailable()) {
            Log.d(TAG, "showWebLoginView() called without Authentication URL");
            mLoginLayout.setVisibility(View.VISIBLE);
            mWebLoginLayout.setVisibility(View.GONE);
            mLoginInstructions.setText(JaltatiaLoginHelper.getInstance().getAuthorizationServerUrlError());
            mLoginInstructions.setTextColor(getColor(R.color.red));
            mUsernameEntryLogin.setVisibility(View.GONE);
            mPasswordEntryLogin.setVisibility(View.GONE);
            mEnterButtonLogin.setVisibility(View.GONE);
            mAuthenticationUsernameEntryLogin.setVisibility(View.GONE);
            return;
        }

        mLoginLayout.setVisibility(View.GONE);
        mWebLoginLayout.setVisibility(View.VISIBLE);

        // The web view is placed inside mWebLoginLayout and reports back through
        // mJaltatiaWebViewClientCallback.
        JaltatiaLoginWebViewUtils.setLoginWebView(this, mWebLoginLayout, mJaltatiaWebViewClientCallback, mWebViewLoadingProgressBar);
    }

    /**
     * Only a successful authorization does anything; user activity and failure are ignored, so
     * after a failure the web view stays as it was.
     */
    private JaltatiaWebViewClientCallback mJaltatiaWebViewClientCallback = new JaltatiaWebViewClientCallback() {
        @Override
        public void onUserActivity() {
        }

        @Override
        public void onUserAuthorizationSuccessful(String code, String sessionState) {
            // The code from the web flow is passed to the helper with mode 2001. The static
            // login-mode fields record this mode; the SIP id is known once the login succeeds.
            sCurrentLoginMode = 2001;
            sCurrentLoginAttemptedUserID_SIP = "";
            sCurrentLoginAttemptedUserID_UL = "";
            // The login itself is started before sUserAttemptedLogin is set.
            JaltatiaLoginHelper.getInstance().requestLoginWithToken(code, sessionState, 2001);

            sUserAttemptedLogin = true;
        }

        @Override
        public void onUserAuthorizationFailed() {

        }
    };

    /**
     * Returning false leaves every editor action to the default handling; Enter from a hardware
     * key is handled in onKey.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    /**
     * Any exception from the input method manager is logged and ignored, so hiding the keyboard
     * can never stop the flow that follows.
     */
    private void hideKeyboard(View view) {
        try {
            mImm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);

        } catch (Exception e) {
            Log.e(TAG, "hideKeyBoard exception: ", e);
        }
    }

    /**
     * Sends the typed credentials to the helper and records this attempt's mode and ids, which the
     * state-4 callback later reads in isNewUserLogin.
     */
    private void verifyDetailsAndLogin() {
        String extension = mUsernameEntryLogin.getText().toString();

        String password = null;
        if (null != mPasswordEntryLogin) {
            password = mPasswordEntryLogin.getText().toString();
        }
        String authenticationUsername = mAuthenticationUsernameEntryLogin.getText().toString();

        // Set before the login request, so a success report that arrives during the call is still
        // treated as this user's attempt.
        sUserAttemptedLogin = true;

        // The authentication username is sent only when SIP user ids are enabled; otherwise the
        // two-argument request is used.
        if(JaltatiaLoginHelper.getInstance().isSipUserIdEnabled()) {
            Log.d(TAG, "User attempted login for extension " + extension+"::authenticationUsername="+authenticationUsername);

            JaltatiaLoginHelper.getInstance().requestLogin(extension, password, authenticationUsername);
        } else {
            Log.d(TAG, "User attempted login for extension " + extension);

            JaltatiaLoginHelper.getInstance().requestLogin(extension, password);
        }

        // In an AADS environment the typed text is recorded as the UL id, and otherwise as the SIP
        // id; the other id is cleared either way, so values from an earlier attempt never carry
        // over.
        if(JaltatiaLoginHelper.getInstance().isAADSEnvironment()) {
            sCurrentLoginMode = 1002;
            sCurrentLoginAttemptedUserID_UL = extension;
            sCurrentLoginAttemptedUserID_SIP="";
        } else {
            sCurrentLoginMode = 1001;
            sCurrentLoginAttemptedUserID_UL = "";
            sCurrentLoginAttemptedUserID_SIP=extension;
        }
    }

    /**
     * Attached to the username, password and authentication username fields; only Enter key-ups on
     * the first two are consumed, and every other key, including all key-downs, returns false.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN: {
                break;
            }
            case KeyEvent.ACTION_UP: {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_NUMPAD_ENTER: {
                        Log.d(TAG, "onKey():ACTION_UP:KEYCODE_ENTER or KEYCODE_NUMPAD_ENTER:" + keyCode);
                        // Enter in the password field submits only while both fields are enabled;
                        // otherwise the key falls through unconsumed.
                        if (v == mPasswordEntryLogin) {
                            if (mUsernameEntryLogin.isEnabled() && mPasswordEntryLogin.isEnabled()) {
                                verifyDetailsAndLogin();
                                return true;
                            }
                        } else if (v == mUsernameEntryLogin) {
                            mPasswordEntryLogin.requestFocus();
                            return true;
                        }
                        break;
                    }
                }
                break;
            }
        }

        return false;
    }

    /**
     * Reads the state field held by the superclass.
     */
    private LoginActivityState getCurrentState() {
        return currentState;
    }

    /**
     * Back is handled within the discovery flow: it cancels a running discovery and stays on the
     * screen, and from server selection it returns to the discovery view.
     */
    @Override
    public void onBackPressed() {
        switch (getCurrentState()) {
            case SERVICE_DISCOVERY: {
                if (serviceDiscovery != null) {
                    serviceDiscovery.cancelServiceDiscovery();
                }
                break;
            }
            case SERVICE_SELECTION: {
                showDnsDiscoveryView();
                break;
            }
            default:
                // Every other state, including the login, progress and web panels, falls through
                // to the default Back behaviour.
                super.onBackPressed();
        }
    }
}
