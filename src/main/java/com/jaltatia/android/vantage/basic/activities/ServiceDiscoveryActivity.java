/*
 * Drives an email-based service discovery flow. The user types an email, and a valid address
 * starts a ServiceDiscovery run. The result is handled when a DNS_DISCOVERY_RESULT broadcast
 * reaches the receiver, which turns it into an error message, an automatic pick of a single
 * server, or a list to choose from. Choosing a server stores its group and file server URL through
 * the login helper and starts a 60-second timer. Setup then ends either when a
 * trusted-certificates broadcast arrives while setup is in progress, or when the timer fires and
 * checks whether the device is configured. Subclasses set a layout, call initViews so the view
 * fields used by the click, text and receiver paths are filled, and implement
 * onEnvironmentSetupComplete.
 */
package com.jaltatia.android.vantage.basic.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.login.JaltatiaLoginHelper;
import com.jaltatia.android.vantage.basic.login.servicediscovery.DiscoveredFileServer;
import com.jaltatia.android.vantage.basic.login.servicediscovery.ServiceDiscovery;
import com.jaltatia.android.vantage.basic.login.servicediscovery.ServiceDiscoveryResult;
import com.jaltatia.android.vantage.basic.login.servicediscovery.ServiceDiscoveryResultHandler;
import com.jaltatia.android.vantage.basic.utilities.EmailAddressUtils;

import java.net.URL;
import java.util.Map;

/**
 * An activity to show the responses from service discovery.
 * Common base for SetupWizardDnsDiscoveryActivity and other activities running service discovery.
 */
public abstract class ServiceDiscoveryActivity extends Activity
        implements View.OnClickListener, TextWatcher {

    private static final String TAG = ServiceDiscoveryActivity.class.getSimpleName();

    /**
     * Holds the discovery run started by the latest valid submit; each submit replaces it with a
     * new instance.
     */
    protected ServiceDiscovery serviceDiscovery;

    protected InputMethodManager mImm;

    /**
     * Posts the environment setup timeout; it is null whenever no timeout is pending, which is
     * what cancelEnvironmentSetupTimeoutHandler checks.
     */
    private Handler mEnvironmentSetupTimeoutHandler;
    /**
     * Set when a server is chosen and cleared when setup fails or the subclass completes it; the
     * certificate broadcast only finishes setup while this is true.
     */
    protected boolean isEnvironmentSetupInProgress = false;

    // DNS
    protected View mDnsDiscoveryLayout;
    protected View mSubmitEmailButton;
    protected TextView mCancelEmailSubmit;
    protected TextView mSkipEntry;
    protected View mManuallyConfigureButton;
    protected TextView mEmailEntry;
    protected View mDeleteEmailButtonLogin;
    protected TextView mDnsDiscoveryInstructions;
    protected TextView mDnsDiscoveryError;
    protected TextView mDnsDiscoveryInProgressTextView;
    protected View mDnsDiscoveryLoadingSpinner;
    protected View mDnsDiscoveryInfoIcon;

    // Service selection
    protected View mServiceSelectionLayout;
    protected TextView mServiceSelectionInstruction;
    protected TextView mServiceSelectionInProgressTextView;
    protected TextView mServiceSelectionError;
    protected View mServiceSelectionLoadingSpinner;
    protected View mServiceSelectionInfoIcon;
    protected ListView mServicesListView;
    protected View mSubmitServiceSelection;
    protected TextView mCancelServiceSelection;

    /**
     * Filled together by showServiceSelectionView: list view positions index into serviceNames,
     * and each name is a key into services.
     */
    protected String[] serviceNames;
    protected Map<String, DiscoveredFileServer> services;
    protected LoginActivity.LoginActivityState currentState;

    @Override
    protected void attachBaseContext(Context newBase) {
        // One of two font scale and density overrides is applied, chosen by Utils.isK155, before
        // the base context is attached.
        if (Utils.isK155()) {
            Utils.overrideFontScaleAndDensityK155(this);
        } else {
            Utils.overrideFontScaleAndDensityK175(this);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two actions get separate filters but the same receiver, which tells them apart by
        // action string; onDestroy unregisters it once for both. RECEIVER_NOT_EXPORTED on the
        // first registration keeps other apps from delivering the discovery result.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jaltatia.android.vantage.basic.DNS_DISCOVERY_RESULT");
        registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        IntentFilter certsFilter = new IntentFilter();
        certsFilter.addAction("com.jaltatia.endpoint.action.TRUSTED_CERTS_INSTALLED");
        registerReceiver(mBroadcastReceiver, certsFilter);

        mImm = getSystemService(InputMethodManager.class);
    }

    /**
     * Must run after the subclass calls setContentView. Optional buttons are null-checked so a
     * layout may leave them out, but the email field is dereferenced directly, so every layout
     * must contain it. The skip entry starts hidden and a subclass decides whether to show it.
     */
    protected void initViews() {
        mDnsDiscoveryLayout = findViewById(R.id.dns_discovery_container);
        mServiceSelectionLayout = findViewById(R.id.service_selection_container);

        mSubmitEmailButton = findViewById(R.id.submit_email);
        if (mSubmitEmailButton != null) {
            mSubmitEmailButton.setOnClickListener(this);
        }

        mCancelEmailSubmit = (TextView) findViewById(R.id.cancel_email_submit);
        if (mCancelEmailSubmit != null) {
            mCancelEmailSubmit.setOnClickListener(this);
        }

        mSkipEntry = (TextView) findViewById(R.id.skip_entry);
        if (mSkipEntry != null) {
            mSkipEntry.setOnClickListener(this);
            mSkipEntry.setVisibility(View.GONE);
        }

        mManuallyConfigureButton = findViewById(R.id.manually_configure);
        if (mManuallyConfigureButton != null) {
            mManuallyConfigureButton.setOnClickListener(this);
        }

        mEmailEntry = (TextView) findViewById(R.id.user_email);
        // Asks for an email keyboard without suggestions while keeping plain text input.
        mEmailEntry.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mEmailEntry.addTextChangedListener(this);
        mEmailEntry.setOnClickListener(this);
        mEmailEntry.setSelected(true);

        mDeleteEmailButtonLogin = findViewById(R.id.delete_email);
        if (mDeleteEmailButtonLogin != null) {
            mDeleteEmailButtonLogin.setOnClickListener(this);
        }

        mDnsDiscoveryInstructions = (TextView) findViewById(R.id.dns_discovery_instructions);
        mDnsDiscoveryError = (TextView) findViewById(R.id.dns_discovery_error_text);
        mDnsDiscoveryInProgressTextView = (TextView) findViewById(R.id.dns_discovery_in_progress);
        mDnsDiscoveryLoadingSpinner = findViewById(R.id.dns_discovery_loading_spinner);
        mDnsDiscoveryInfoIcon = findViewById(R.id.dns_discovery_info_icon);

        mServiceSelectionInstruction = (TextView) findViewById(R.id.service_selection_instructions);
        mServiceSelectionInProgressTextView = (TextView) findViewById(R.id.service_selection_setup_in_progress);
        mServiceSelectionError = (TextView) findViewById(R.id.service_selection_setup_error);
        mServiceSelectionLoadingSpinner = findViewById(R.id.service_selection_setup_in_progress_spinner);
        mServiceSelectionInfoIcon = findViewById(R.id.service_selection_info_icon);
        mServicesListView = (ListView) findViewById(R.id.services_listview);
        mSubmitServiceSelection = findViewById(R.id.submit_service_selection);
        if (mSubmitServiceSelection != null) {
            mSubmitServiceSelection.setOnClickListener(this);
        }
        mCancelServiceSelection = (TextView) findViewById(R.id.cancel_service_selection);
        if (mCancelServiceSelection != null) {
            mCancelServiceSelection.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view identity, so each wired view maps to exactly one action. If hiding
        // the keyboard throws, the submit still goes ahead.
        if (view == mSubmitEmailButton) {
            try {
                mImm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            } catch (Exception e) {
                // Failing to hide the keyboard is not critical; ignore.
            }

            attemptServiceDiscovery();
        } else if (view == mSubmitServiceSelection) {
            onServiceSelectedFromList();
        } else if (view == mDeleteEmailButtonLogin) {
            mEmailEntry.setText("");
            mEmailEntry.requestFocus();
        } else if (view == mCancelEmailSubmit || view == mCancelServiceSelection || view == mSkipEntry) {
            finish();
        } else if (view == mManuallyConfigureButton) {
            Utils.launchMoreSettings(getApplicationContext());
        }
    }

    /**
     * The address is validated before anything changes on screen. An invalid address restores the
     * idle controls and then shows the error. A valid one records the SERVICE_DISCOVERY state,
     * locks the controls and starts a fresh discovery run; its outcome arrives through
     * mBroadcastReceiver.
     */
    private void attemptServiceDiscovery() {
    String email = mEmailEntry.getText().toString();
    if (EmailAddressUtils.isValidEmailAddress(email)) {

            setCurrentState(LoginActivity.LoginActivityState.SERVICE_DISCOVERY);
            onServiceDiscoveryStarted();

            serviceDiscovery = new ServiceDiscovery(Utils.getApplicationSharedPreference(), getApplicationContext());
            serviceDiscovery.startServiceDiscovery(email, new ServiceDiscoveryResultHandler(this));
        } else {
            onServiceDiscoveryCompleted();
            showInvalidEmailError();
        }
    }

    /**
     * The checked row position indexes serviceNames, and that name keys services. For example,
     * with names {"a","b"} and the second row checked, position 1 gives "b" and then
     * services.get("b").
     */
    private void onServiceSelectedFromList() {
        int selectedServicePosition = mServicesListView.getCheckedItemPosition();
        String serviceName = serviceNames[selectedServicePosition];
        DiscoveredFileServer discoveredFileServer = services.get(serviceName);
        Log.d(TAG, "selected " + serviceName + " = " + discoveredFileServer.toString());
        onServiceSelected(discoveredFileServer.getGroup(), discoveredFileServer.getFileServerUrl());
    }

    /**
     * The screen switches to the in-progress state and the timeout starts before the group and URL
     * are stored.
     */
    private void onServiceSelected(String group, URL fileServerUrl) {
        onEnvironmentSetupStarted();
        setGroup(group);
        // 7 marks the file server URL as coming from service discovery
        setFileServer(fileServerUrl, 7);
    }

    /**
     * Locks the email step while discovery runs and clears any earlier error.
     * onServiceDiscoveryCompleted reverses all of this except the error text.
     */
    private void onServiceDiscoveryStarted() {
        mSubmitEmailButton.setEnabled(false);
        mManuallyConfigureButton.setVisibility(View.GONE);
        mDnsDiscoveryLoadingSpinner.setVisibility(View.VISIBLE);
        mDnsDiscoveryInProgressTextView.setVisibility(View.VISIBLE);
        mDnsDiscoveryInfoIcon.setVisibility(View.GONE);
        mDnsDiscoveryInstructions.setVisibility(View.GONE);
        mDeleteEmailButtonLogin.setVisibility(View.GONE);
        mDnsDiscoveryError.setVisibility(View.GONE);
    }

    /**
     * Package-private so a subclass in this package can override it. It runs on every result
     * broadcast and before the invalid-email error. Because it never touches the error view, an
     * error shown afterwards stays visible.
     */
    void onServiceDiscoveryCompleted() {
        mSubmitEmailButton.setEnabled(true);
        mManuallyConfigureButton.setVisibility(View.VISIBLE);
        mDnsDiscoveryLoadingSpinner.setVisibility(View.GONE);
        mDnsDiscoveryInProgressTextView.setVisibility(View.GONE);
        mDnsDiscoveryInfoIcon.setVisibility(View.VISIBLE);
        mDnsDiscoveryInstructions.setVisibility(View.VISIBLE);
        mDeleteEmailButtonLogin.setVisibility(View.VISIBLE);
    }

    private void showInvalidEmailError() {
        showDnsDiscoveryError(R.string.service_discovery_invalid_email_message);
    }

    private void reportNetworkFailure() {
        showDnsDiscoveryError(R.string.service_discovery_no_network_message);
    }

    private void reportCertificateFailure(String fileServerName) {
        // The server name from the broadcast is substituted into the formatted failure message.
        showDnsDiscoveryError(getResources().getString(R.string.service_discovery_certificate_failure, fileServerName));
    }

    private void reportNoServicesDiscovered() {
        showDnsDiscoveryError(R.string.no_config_services_discovered);
    }

    /**
     * The String overload carries already formatted text, and the int overload takes a resource
     * id. Both replace the instructions with the error line.
     */
    private void showDnsDiscoveryError(String message) {
        mDnsDiscoveryInstructions.setVisibility(View.GONE);
        mDnsDiscoveryError.setVisibility(View.VISIBLE);
        mDnsDiscoveryError.setText(message);
    }

    private void showDnsDiscoveryError(int resId) {
        mDnsDiscoveryInstructions.setVisibility(View.GONE);
        mDnsDiscoveryError.setVisibility(View.VISIBLE);
        mDnsDiscoveryError.setText(resId);
    }

    /**
     * Logs and stores only real transitions, so setting the current state again does nothing.
     */
    protected void setCurrentState(LoginActivity.LoginActivityState newState) {
        if (currentState == newState) {
            return;
        }

        Log.d(TAG, "Changed from state " + currentState + " to state " + newState);
        currentState = newState;
    }

    /**
     * The exact inverse of onEnvironmentSetupFailed's view changes. The timeout is armed and the
     * in-progress flag is set only after the UI is updated.
     */
    private void onEnvironmentSetupStarted() {
        mSubmitServiceSelection.setEnabled(false);
        mServiceSelectionLoadingSpinner.setVisibility(View.VISIBLE);
        mServiceSelectionInProgressTextView.setVisibility(View.VISIBLE);
        mServiceSelectionInfoIcon.setVisibility(View.GONE);
        mServiceSelectionInstruction.setVisibility(View.GONE);
        mServiceSelectionError.setVisibility(View.GONE);
        mCancelServiceSelection.setVisibility(View.GONE);

        createEnvironmentSetupTimeoutHandler();
        isEnvironmentSetupInProgress = true;
    }

    private void createEnvironmentSetupTimeoutHandler() {
        Log.d(TAG, "createEnvironmentSetupTimeoutHandler()");
        mEnvironmentSetupTimeoutHandler = new Handler();
        // Runs after 60000 ms on the looper of the thread that created the Handler. A device that
        // became configured in the meantime counts as success even though no certificate broadcast
        // came.
        mEnvironmentSetupTimeoutHandler.postDelayed(() -> {
            Log.d(TAG, "EnvironmentSetupTimeoutHandler - 60 seconds passed");
            // If the device got configured in the meantime, finish the setup
            if (isDeviceConfigured())
                onEnvironmentSetupComplete();
            else
                onEnvironmentSetupFailed();
        }, 60000);
    }

    /**
     * Check if device is already configured.
     */
    protected boolean isDeviceConfigured() {
        // Configured means either a user auth file server URL or a SIP controller list is stored;
        // TextUtils.isEmpty treats null as empty.
        return (!TextUtils.isEmpty(Utils.getUserAuthFileServerUrl(this)) ||
                !TextUtils.isEmpty(Utils.getSipControllerList(this)));
    }

    private void cancelEnvironmentSetupTimeoutHandler() {
        Log.d(TAG, "cancelEnvironmentSetupTimeoutHandler()");
        // removeCallbacksAndMessages(null) drops every pending post, including the timeout.
        // Nulling the field makes repeated calls harmless, as in onDestroy after a completed
        // setup.
        if (mEnvironmentSetupTimeoutHandler != null) {
            mEnvironmentSetupTimeoutHandler.removeCallbacksAndMessages(null);
            mEnvironmentSetupTimeoutHandler = null;
        }
    }

    /**
     * Reached from the certificate broadcast or from a timeout on a configured device; the wizard
     * subclass clears isEnvironmentSetupInProgress here and finishes.
     */
    protected abstract void onEnvironmentSetupComplete();

    /**
     * Enables layout for unsuccessful environment setup.
     */
    private void onEnvironmentSetupFailed() {
        // Clearing the flag first means a late certificate broadcast no longer completes setup.
        // Submit and cancel come back so the user can retry or leave, and the error replaces the
        // instructions.
        isEnvironmentSetupInProgress = false;

        mSubmitServiceSelection.setEnabled(true);
        mServiceSelectionLoadingSpinner.setVisibility(View.GONE);
        mServiceSelectionInProgressTextView.setVisibility(View.GONE);
        mServiceSelectionInfoIcon.setVisibility(View.VISIBLE);
        mServiceSelectionInstruction.setVisibility(View.GONE);
        mServiceSelectionError.setVisibility(View.VISIBLE);
        mCancelServiceSelection.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Submit is enabled and the delete button shown only while the field has text. INVISIBLE
        // rather than GONE keeps the button's space in the layout.
        boolean hasContent = mEmailEntry.length() > 0;
        if (hasContent) {
            mDeleteEmailButtonLogin.setVisibility(View.VISIBLE);
        } else {
            mDeleteEmailButtonLogin.setVisibility(View.INVISIBLE);
        }
        if (hasContent) {
            mSubmitEmailButton.setEnabled(true);
        } else {
            mSubmitEmailButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Exactly one discovered service is taken without asking; for example, a map with the single
     * entry "x" goes straight to onServiceSelected. Any other size shows the list.
     */
    private void handleServiceDiscoverySuccess(Map<String, DiscoveredFileServer> serviceNameServiceMap) {
        if (serviceNameServiceMap.size() == 1) {
            DiscoveredFileServer discoveredFileServer = serviceNameServiceMap.values().iterator().next();
            onServiceSelected(discoveredFileServer.getGroup(), discoveredFileServer.getFileServerUrl());
        } else {
            showServiceSelectionView(serviceNameServiceMap);
        }
    }

    /**
     * Called on each resume by the wizard subclass, so returning to the activity always shows the
     * email step with an empty field and the SERVICE_CHALLENGE state.
     */
    protected void showDnsDiscoveryView() {
        Log.d(TAG, "showDndDiscoveryView()");
        setCurrentState(LoginActivity.LoginActivityState.SERVICE_CHALLENGE);

        mDnsDiscoveryLayout.setVisibility(View.VISIBLE);
        mServiceSelectionLayout.setVisibility(View.GONE);
        mEmailEntry.setText("");
    }

    protected void showServiceSelectionView(Map<String, DiscoveredFileServer> serviceNameServiceMap) {
        Log.d(TAG, "showServiceSelectionView()");
        setCurrentState(LoginActivity.LoginActivityState.SERVICE_SELECTION);

        mDnsDiscoveryLayout.setVisibility(View.GONE);
        mServiceSelectionLayout.setVisibility(View.VISIBLE);

        services = serviceNameServiceMap;
        // The array follows the map's key iteration order, and the adapter shows that same array,
        // so list positions line up with serviceNames indexes.
        serviceNames = services.keySet().toArray(new String[services.keySet().size()]);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, serviceNames);
        mServicesListView.setAdapter(adapter);
        mServicesListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The first row is pre-checked, so submitting without touching the list selects index 0.
        mServicesListView.setItemChecked(0, true);
    }

    private void setFileServer(URL fileServerUrl, int flag) {
        Log.d(TAG, "Setting File Server Url: " + fileServerUrl.toString());
        Log.d(TAG, "Setting File Server Url Source: " + flag);
        // The URL is stored as a string together with the flag describing where it came from.
        JaltatiaLoginHelper.getInstance().setFileServerUrl(fileServerUrl.toString(), flag);
    }

    private void setGroup(String group) {
        Log.d(TAG, "Setting Group: " + group);
        JaltatiaLoginHelper.getInstance().setGroup(group);
    }

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {

            // Actions are compared case-insensitively. Every result first restores the idle email
            // controls, and a result without the code extra stops there.
            if ("com.jaltatia.android.vantage.basic.DNS_DISCOVERY_RESULT".equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "DNS_DISCOVERY_RESULT received");
                onServiceDiscoveryCompleted();

                if (!intent.hasExtra("service-discovery-code")) {
                    return;
                }
                ServiceDiscoveryResult.ServiceDiscoveryResultType serviceDiscoveryResult = (ServiceDiscoveryResult.ServiceDiscoveryResultType) intent.getSerializableExtra("service-discovery-code");
                // NO_DATA, CANCELLED and INVALID_DOMAIN all show the same "no services" message.
                // Only SUCCESS reads the service map extra, and only CERTIFICATE_UNACCEPTABLE
                // reads the server name.
                switch (serviceDiscoveryResult) {
                    case NO_DATA:
                    case CANCELLED:
                    case INVALID_DOMAIN:
                        reportNoServicesDiscovered();
                        break;
                    case SUCCESS:
                        Map<String, DiscoveredFileServer> servicesMapResult =
                                (Map<String, DiscoveredFileServer>) intent.getSerializableExtra("service-discovery-map");
                        handleServiceDiscoverySuccess(servicesMapResult);
                        break;
                    case NO_NETWORK:
                        reportNetworkFailure();
                        break;
                    case CERTIFICATE_UNACCEPTABLE:
                        String fileServerName = intent.getStringExtra("service-discovery-server-name");
                        reportCertificateFailure(fileServerName);
                        break;
                }

            } else if ("com.jaltatia.endpoint.action.TRUSTED_CERTS_INSTALLED".equalsIgnoreCase(intent.getAction())) {
                Log.d(TAG, "TRUSTED_CERTS_INSTALLED received");
                // The broadcast is ignored unless a server was chosen and setup has not ended. The
                // timeout is cancelled before completing, so it cannot also run.
                if (isEnvironmentSetupInProgress) {
                    cancelEnvironmentSetupTimeoutHandler();
                    onEnvironmentSetupComplete();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
        // One unregister covers both registerReceiver calls in onCreate, since they share one
        // receiver.
        unregisterReceiver(mBroadcastReceiver);

        // Drops a pending timeout so it cannot call into a destroyed activity.
        cancelEnvironmentSetupTimeoutHandler();
    }
}
