/*
 * Runs the base discovery flow inside the setup wizard and reports the outcome to the caller as a
 * result code: cancelled, skipped, or successful once environment setup completes. The forSettings
 * extra hides the skip entry, and the manual configuration button is hidden both in initViews and
 * after every discovery result.
 */
package com.jaltatia.android.vantage.basic.activities;

import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.android.vantage.basic.R;

/**
 * An activity to show the responses from service discovery
 * as part of the setup wizard.
 */
public class SetupWizardDnsDiscoveryActivity extends ServiceDiscoveryActivity
        implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {

    private static final String TAG = SetupWizardDnsDiscoveryActivity.class.getSimpleName();

    private static final String FOR_SETTINGS = "forSettings";
    /**
     * Values passed to setResult for the caller: 0 for back, 10 for finished setup, 99 for skip.
     */
    private static final int DNS_DISCOVERY_CANCELED = 0;
    private static final int DNS_DISCOVERY_SUCCESSFUL = 10;
    private static final int DNS_DISCOVERY_SKIP = 99;

    private int showSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard_configuration_discovery);
        // Computed before initViews, which applies it to the skip entry; forSettings true hides
        // skip, and a missing extra shows it.
        showSkip =  getIntent().getBooleanExtra(FOR_SETTINGS,false) ? View.GONE : View.VISIBLE;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showDnsDiscoveryView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mCancelEmailSubmit.setText(R.string.back);
        mCancelServiceSelection.setText(R.string.back);
        mManuallyConfigureButton.setVisibility(View.GONE);
        mSkipEntry.setVisibility(showSkip);
    }

    private void finishDnsDiscovery(int dnsDiscoveryState) {
        setResult(dnsDiscoveryState);
        finish();
    }

    /**
     * Back and skip first set their result code and finish. super.onClick still runs afterwards
     * and calls finish again for these same views.
     */
    @Override
    public void onClick(View view) {
        if (view == mCancelEmailSubmit || view == mCancelServiceSelection) {
            mImm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            finishDnsDiscovery(DNS_DISCOVERY_CANCELED);
        } else if (view == mSkipEntry) {
            mImm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            finishDnsDiscovery(DNS_DISCOVERY_SKIP);
        }
        super.onClick(view);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returning false leaves every editor action to the default handling.
        return false;
    }

    @Override
    protected void onEnvironmentSetupComplete() {
        Log.d(TAG, "onEnvironmentSetupComplete()");
        // Cleared before finishing so a later certificate broadcast does not complete setup twice.
        isEnvironmentSetupInProgress = false;

        finishDnsDiscovery(DNS_DISCOVERY_SUCCESSFUL);
    }

    @Override
    void onServiceDiscoveryCompleted() {
        super.onServiceDiscoveryCompleted();
        mManuallyConfigureButton.setVisibility(View.GONE);
    }
}
