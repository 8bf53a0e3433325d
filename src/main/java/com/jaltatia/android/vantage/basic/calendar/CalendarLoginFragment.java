/*
 * Shows the calendar sign-in form for the EWS service, fills it from device configuration, SSO
 * credentials or saved preferences, and runs the login on a background EwsLogin task.
 * onViewCreated seeds domain and server from configuration and, unless the parent calendar
 * fragment reports a logged-out state, calls performAutomaticLogin; the Connect button starts the
 * same task with the typed values. While a task runs, the shared isInLoginProcess flag makes
 * setupViews and updateLoginButton disable the inputs and button. A successful login stores
 * non-SSO credentials with the password encrypted, passes display name and email to the calendar
 * fragment and shows its list screen, while a failure maps the error text to a message.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.calendar.utils.EWSResponse;
import com.jaltatia.android.vantage.basic.contacts.search.utils.ScreenSearchUtils;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.appsutils.securityutils.CryptoUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalendarLoginFragment extends CalendarBaseFragment implements View.OnClickListener {

    public static String TAG = CalendarLoginFragment.class.getSimpleName();

    /**
     * Preference keys under which saveCredentialsToSharedPreference stores the last successful
     * non-SSO login and performSharedPreferenceAutomaticLogin reads it back; the password entry
     * holds the device-key encrypted form.
     */
    public static final String KEY_CALENDAR_CREDENTIALS_USERNAME = "calendar_credentials_username";
    public static final String KEY_CALENDAR_CREDENTIALS_PASSWORD = "calendar_credentials_password";
    public static final String KEY_CALENDAR_CREDENTIALS_DOMAIN = "calendar_credentials_domain";
    public static final String KEY_CALENDAR_CREDENTIALS_SERVER_ADDRESS = "calendar_credentials_server_address";

    private ProgressBar loadingPb;
    private EditText usernameEt;
    private EditText passwordEt;
    private EditText domainEt;
    private EditText serverAddressEt;
    private Button loginBtn;
    private TextView loginErrorTv;
    private ImageButton mSearch;

    private SharedPreferences sharedPreferences;
    /**
     * Holds the most recently started login task so that onDetach can cancel it.
     */
    EwsLogin ewsLogin;

    /**
     * Set in EwsLogin.onPreExecute and cleared only in the failure branch of onPostExecute, so
     * after a successful login it stays true; while set, performAutomaticLogin returns early and
     * setupViews and updateLoginButton disable the form.
     */
    private Boolean isInLoginProcess = false;

    /**
     * Re-evaluates the Connect button after every edit of username, password or domain; the server
     * field has no watcher because updateLoginButton does not look at it.
     */
    private TextWatcher credentialTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };

    public static CalendarLoginFragment newInstance() {
        return new CalendarLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_calendar_login, container, false);

        loadingPb = view.findViewById(R.id.loadingPb);
        usernameEt = view.findViewById(R.id.usernameEt);
        passwordEt = view.findViewById(R.id.passwordEt);
        domainEt = view.findViewById(R.id.domainEt);
        serverAddressEt = view.findViewById(R.id.serverAddressEt);
        loginBtn = view.findViewById(R.id.connectBtn);
        loginErrorTv = view.findViewById(R.id.loginErrorTv);

        // Watchers are attached before any text is set programmatically, so the delayed fills from
        // automatic login also refresh the button state.
        usernameEt.addTextChangedListener(credentialTextWatcher);
        passwordEt.addTextChangedListener(credentialTextWatcher);
        domainEt.addTextChangedListener(credentialTextWatcher);

        // Needs the views found above; applies the enabled state from the current flag and
        // configuration before any values are loaded.
        setupViews();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginBtn.setOnClickListener(this);

        // Setup click on search button
        mSearch = view.findViewById(R.id.searchContactBtn);
        mSearch.setVisibility(ScreenSearchUtils.searchVisibility());
        mSearch.setOnClickListener(v -> ((BaseActivity) getActivity()).onClickSearchButton());

        sharedPreferences = Utils.getApplicationSharedPreference();

        //load domain from euc if it is not empty
        String ewsDomain = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParam(ConfigParametersNames.EWSDOMAIN, true);
        if (!TextUtils.isEmpty(ewsDomain)){
            domainEt.setText(ewsDomain);
        }

        //load server address from euc if it is not empty
        String ewsServerAddress = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParam(ConfigParametersNames.EWSSERVERADDRESS, true);
        if (!TextUtils.isEmpty(ewsServerAddress)){
            serverAddressEt.setText(ewsServerAddress);
        }

        // Blanks username and password half a second after the view is created;
        // performAutomaticLogin, called below, posts its own fill with the same delay later, so
        // the clear runs first and the filled values remain.
        new Handler().postDelayed(() -> {
            usernameEt.setText("");
            passwordEt.setText("");
        }, 500);

        CalendarFragment calendarFragment = getCalendarFragment();
        if (calendarFragment != null) {
            // A logged-out calendar fragment suppresses the automatic attempt so the user is not
            // signed back in; with no calendar fragment no attempt is made.
            if (!calendarFragment.isLogoutState()) {
                performAutomaticLogin();
            } else {
                Log.d(TAG, "onViewCreated() : logged out. Not performing Ews Automatic Login");
            }
        }
    }

    /**
     * Calendar login controller should call this method whenever login screen should perform automatic login attempt.
     * <p>
     * If EWSSSO is enabled the SSO credentials are used, otherwise the saved credentials are used.
     */
    public void performAutomaticLogin() {
        // Prevents a second task while one is running or after a successful login, because the
        // flag is only reset on failure.
        if (isInLoginProcess) {
            return;
        }
        if (Utils.isEwsSsoEnabled()) {
            performEwsSsoAutomaticLogin();
        } else {
            performSharedPreferenceAutomaticLogin();
        }
    }

    private void performSharedPreferenceAutomaticLogin() {
        String username = sharedPreferences.getString(KEY_CALENDAR_CREDENTIALS_USERNAME, "");
        // The password is stored encrypted with the device key; one stored before that is read
        // as it is, and stored encrypted after the login.
        String storedPassword = sharedPreferences.getString(KEY_CALENDAR_CREDENTIALS_PASSWORD, "");
        String decryptedPassword = CryptoUtil.AESDecryptStringDeviceKey(storedPassword);
        String password = decryptedPassword != null ? decryptedPassword : storedPassword;
        String domain = sharedPreferences.getString(KEY_CALENDAR_CREDENTIALS_DOMAIN, "");
        String server = sharedPreferences.getString(KEY_CALENDAR_CREDENTIALS_SERVER_ADDRESS, "");
        // Same rule as onClick and updateLoginButton: username and password are required, and a
        // domain unless the username carries one; for example "user@corp" with an empty domain
        // passes, while "user" with an empty domain fails.
        boolean isValid = !(TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || (TextUtils.isEmpty(domain) && !isUsernameContainsDomain(username)));
        if (!isValid) {
            Log.d(TAG, "There are no saved EWS credentials");
        } else {
            // update UI
            new Handler().postDelayed(() -> {
                usernameEt.setText(username);
                passwordEt.setText(password);
                domainEt.setText(domain);
                serverAddressEt.setText(server);
            }, 500);

            // perform login
            ewsLogin = new EwsLogin(username, password, domain, server);
            ewsLogin.execute();
        }
    }

    private void performEwsSsoAutomaticLogin() {
        // SSO user id and password come from the device credentials, the server address from
        // configuration, and nothing is read from preferences on this path.
        String deviceOnlySsoUserId = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getCredential(ConfigParametersNames.SSOUSERID);
        String deviceOnlySsoPassword = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getCredential(ConfigParametersNames.SSOPASSWORD);
        String ewsServerAddress = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParam(ConfigParametersNames.EWSSERVERADDRESS, true);

        String domain;
        if (isUsernameContainsDomain(deviceOnlySsoUserId)) {
            domain = getDomainFromUsername(deviceOnlySsoUserId);
        } else {
            domain = SDKManager.getInstance().getDeskPhoneServiceAdaptor().getParam(ConfigParametersNames.EWSDOMAIN, true);
        }

        Log.d(TAG, "domain = " + domain);
        // Without both SSO values no login starts and the platform is told the unified-login
        // credentials are missing.
        if (!TextUtils.isEmpty(deviceOnlySsoUserId) && !TextUtils.isEmpty(deviceOnlySsoPassword)) {
            new Handler().postDelayed(() -> {
                usernameEt.setText(deviceOnlySsoUserId);
                passwordEt.setText(deviceOnlySsoPassword);
            }, 500);
            // Domain and server are set at once because the delayed clear in onViewCreated touches
            // only username and password.
            domainEt.setText(domain);
            serverAddressEt.setText(ewsServerAddress);
            ewsLogin = new EwsLogin(deviceOnlySsoUserId, deviceOnlySsoPassword, domain, ewsServerAddress);
            ewsLogin.execute();
        } else {
            Log.d(TAG, "EwsSso enabled but SSOUSERID and  SSOPASSWORD are missing");
            SDKManager.getInstance().getDeskPhoneServiceAdaptor().sendUnifiedLoginMissingCredentials();
        }
    }

    private String getDomainFromUsername(String username) {
        // Returns everything after the first "@"; the only caller checks isUsernameContainsDomain
        // first, so the index is never -1, and "a@b@c" yields "b@c".
        int index = username.indexOf("@");
        return username.substring(index + 1);
    }

    @Override
    public void onClick(View v) {
        // Reads all four fields and starts a login only when they pass the shared validity rule;
        // an invalid set does nothing, and repeated clicks during a login are blocked because the
        // button is disabled while isInLoginProcess is set.
        if (v.getId() == R.id.connectBtn) {
            String username = usernameEt.getText().toString();
            String password = passwordEt.getText().toString();
            String domain = domainEt.getText().toString();
            String server = serverAddressEt.getText().toString();
            boolean isValid = !(TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || (TextUtils.isEmpty(domain) && !isUsernameContainsDomain(username)));
            if (isValid) {
                ewsLogin = new EwsLogin(username, password, domain, server);
                ewsLogin.execute();
            }
        }
    }

    /**
     * Detaches from view. Canceling possible job.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a late result does
        // not touch the views of a detached fragment.
        if (ewsLogin != null) {
            Log.d(TAG, "Canceling job");
            ewsLogin.cancel(true);
            ewsLogin = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_login;
    }

    /**
     * Recomputes the enabled state of the form, since setupViews reads the current EWS SSO and
     * secure web login settings.
     */
    public void applyConfigChange() {
        setupViews();
    }

    private void setupViews() {
        // Fields are editable only when no login runs and either secure web login is on or EWS SSO
        // is off; with SSO on and secure web login off the credentials come from the device and
        // stay read-only.
        boolean enable = !isInLoginProcess && ((Utils.isSecureWebLoginEnabled()) || !Utils.isEwsSsoEnabled());
        usernameEt.setEnabled(enable);
        passwordEt.setEnabled(enable);
        domainEt.setEnabled(enable);
        serverAddressEt.setEnabled(enable);
        updateLoginButton();
    }

    private void updateLoginButton() {
        if (isInLoginProcess) {
            // during the process the connect button is disabled
            if (loginBtn != null) {
                loginBtn.setEnabled(false);
            }
            return;
        }

        if (loginBtn != null) {
            // with EWS SSO enabled and secure web login disabled the login button is always disabled
            if (Utils.isSecureWebLoginEnabled() || !Utils.isEwsSsoEnabled()) {

                // if username or password are empty, or domain is empty and username contains no domain - login button is disabled
                if ((usernameEt == null || TextUtils.isEmpty(usernameEt.getText().toString()))
                        || (passwordEt == null || TextUtils.isEmpty(passwordEt.getText().toString()))
                        || ((domainEt == null || TextUtils.isEmpty(domainEt.getText().toString()))
                        && (usernameEt == null || !isUsernameContainsDomain(usernameEt.getText().toString())))) {
                    loginBtn.setEnabled(false);
                    return;
                }
                loginBtn.setEnabled(true);
            } else {
                loginBtn.setEnabled(false);
            }
        }
    }

    private void saveCredentialsToSharedPreference(String username, String password, String domain, String serverAddress) {
        // Skipped when the fragment has no context. Username, domain and server are stored as
        // given; the password is encrypted with the device key, which
        // performSharedPreferenceAutomaticLogin reverses.
        if (getContext() != null) {
            SharedPreferences sharedPref = Utils.getApplicationSharedPreference();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_CALENDAR_CREDENTIALS_USERNAME, username);
            editor.putString(KEY_CALENDAR_CREDENTIALS_PASSWORD, CryptoUtil.AESEncryptStringDeviceKey(password));
            editor.putString(KEY_CALENDAR_CREDENTIALS_DOMAIN, domain);
            editor.putString(KEY_CALENDAR_CREDENTIALS_SERVER_ADDRESS, serverAddress);
            editor.apply();
        }
    }

    /**
     * Checks if username contains domain name
     *
     * @param username
     * @return True if contains, false otherwise
     */
    private boolean isUsernameContainsDomain(String username) {
        boolean result = false;
        if (!TextUtils.isEmpty(username)) {
            // Needs at least one character on each side of an "@": "@corp" and "user@" do not
            // count, while "a@b@c" does because the first group is greedy.
            Pattern pattern = Pattern.compile("^(.+)@(.+)$");
            Matcher matcher = pattern.matcher(username);
            result = matcher.matches();
        }
        return result;
    }

    /**
     * Asynchronous task which performs the login to the EWS service.
     */
    private class EwsLogin extends AsyncTask<Void, Void, EWSResponse<Boolean>> {

        /**
         * Keeps the submitted credentials so onPostExecute can save exactly the values that logged
         * in, independent of later edits to the fields.
         */
        String username;
        String password;
        String domain;
        String serverAddress;

        private EwsLogin(String username, String password, String domain, String serverAddress) {
            this.username = username;
            this.password = password;
            this.domain = domain;
            this.serverAddress = serverAddress;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground; the flag is set first so setupViews
            // disables the inputs and, through updateLoginButton, the Connect button.
            isInLoginProcess = true;
            loadingPb.setVisibility(View.VISIBLE);
            setupViews();
            loginErrorTv.setVisibility(View.INVISIBLE);
        }

        @Override
        protected EWSResponse<Boolean> doInBackground(Void... voids) {
            Log.d(TAG, "EwsLogin : doInBackground() - username = " + username);
            // Runs off the UI thread, so the network login does not block the form.
            return EWSAdapter.getInstance().loginToService(username, password, domain, serverAddress);
        }

        @Override
        protected void onPostExecute(EWSResponse<Boolean> result) {

            Log.d(TAG, "EwsLogin : onPostExecute(), result = " + result.getResult());

            super.onPostExecute(result);
            loadingPb.setVisibility(View.INVISIBLE);
            // Credentials are saved only when EWS SSO is off, because the SSO path reads them from
            // the device on every attempt.
            if (result.getResult()) {
                if (!Utils.isEwsSsoEnabled()) {
                    saveCredentialsToSharedPreference(username, password, domain, serverAddress);
                }

                // set user display name and email
                CalendarFragment calendarFragment = getCalendarFragment();
                if (calendarFragment != null) {
                    calendarFragment.setUserDisplayName(EWSAdapter.getInstance().getUserDisplayName());
                    calendarFragment.setUserEmail(EWSAdapter.getInstance().getUserEmail());
                }

                if (calendarFragment != null) {
                    calendarFragment.showCalendarListScreen();
                }
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    // onPostExecute already runs on the UI thread, so runOnUiThread executes the
                    // block immediately; without an activity neither the flag is reset nor an
                    // error is shown.
                    activity.runOnUiThread(() -> {
                        isInLoginProcess = false;
                        setupViews();
                        String errorMessage = result.getErrorMessage();
                        Log.d(TAG, "Failed logging in to EWS. Message: " + errorMessage);
                        // The error text is matched by substring against EWSAdapter constants in
                        // this order, the first match wins and anything unmatched gets the generic
                        // failure message; only the unauthorized case under EWS SSO notifies the
                        // platform.
                        if (errorMessage.contains(EWSAdapter.EWS_UNAUTHORIZED)) {
                            Log.d(TAG, "Wrong password.");
                            loginErrorTv.setText(R.string.calendar_invalid_username_password);
                            loginErrorTv.setVisibility(View.VISIBLE);
                            if (Utils.isEwsSsoEnabled()) {
                                Log.d(TAG, "Wrong password and EWSSSO = 1. Sending platform a message");
                                SDKManager.getInstance().getDeskPhoneServiceAdaptor().sendUnifiedLoginFailure();
                            }
                        } else if (errorMessage.contains(EWSAdapter.EWS_CERT_PATH_VALIDATOR) || errorMessage.contains(EWSAdapter.EWS_CERT_CHAIN_VALIDATION_FAILED)) {
                            Log.d(TAG, "Certificate not found on the device");
                            loginErrorTv.setText(R.string.calendar_missing_certificate);
                            loginErrorTv.setVisibility(View.VISIBLE);
                        } else if (errorMessage.contains(EWSAdapter.EWS_HOSTNAME_VALIDATION_FAILURE)) {
                            // the server certificate has no subject alternative name matching the configured hostname
                            Log.d(TAG, "Certificate hostname validation failure");
                            loginErrorTv.setText(R.string.calendar_hostname_validation_failure);
                            loginErrorTv.setVisibility(View.VISIBLE);
                        } else {
                            loginErrorTv.setText(R.string.calendar_login_failed);
                            loginErrorTv.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
    }
}
