/*
 * A text view used as an emergency call button. When tapped, it notifies an optional callback and
 * then starts the emergency dial activity with no transition animation. Its visibility is
 * recomputed from the login helper singleton when it is attached, when inflation finishes, on
 * configuration changes, and whenever the registered login callback reports a change in login
 * state or in emergency number availability. The callback is registered on attach and removed on
 * detach, so updates arrive only while the view is in a window.
 */
package com.jaltatia.android.vantage.basic.login;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.jaltatia.android.vantage.basic.R;

/**
 * Button that starts an emergency call.
 */

public class JaltatiaEmergencyCallButton extends AppCompatTextView {

    private static final String TAG = "JaltatiaEmergencyCallButton";

    /**
     * Targets a specific dialer package and action. NEW_TASK lets the activity start from a
     * non-activity context, CLEAR_TOP reuses an existing instance, and EXCLUDE_FROM_RECENTS keeps
     * it out of the recents list. The single static instance is shared by every button.
     */
    public static final Intent JALTATIA_EMERGENCY_DIAL_INTENT = new Intent()
            .setAction("com.jaltatia.endpoint.action.EMERGENCY_CALL")
            .setPackage("com.jaltatia.endpoint.dialer")
            .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    /**
     * Same flags, but resolved through the standard DIAL action plus an EMERGENCY category instead
     * of a fixed package.
     */
    public static final Intent JALTATIA_EMERGENCY_DIAL_INTENT_NON_CSDK = new Intent()
            .setAction("android.intent.action.DIAL")
            .addCategory("EMERGENCY")
            .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);


    private EmergencyButtonCallback mEmergencyButtonCallback;

    /**
     * Kept in a field so that the same instance can be removed on detach; reset requests keep the
     * no-op default.
     */
    private final JaltatiaLoginCallback mJaltatiaLoginCallback = new JaltatiaLoginCallback() {
        @Override
        public void onEmergencyNumbersAvailabilityChanged(boolean isAvailable) {
            refreshVisibility();
        }

        @Override
        public void onJaltatiaLoginStateChanged(int jaltatiaLoginState) {
            refreshVisibility();
        }
    };

    public JaltatiaEmergencyCallButton(Context context) {
        this(context, null);
    }

    public JaltatiaEmergencyCallButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering before the UI update means any state change after this point also triggers
        // refreshVisibility.
        JaltatiaLoginHelper.getInstance().registerCallback(mJaltatiaLoginCallback);

        updateEmergencyCallButtonUI();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        JaltatiaLoginHelper.getInstance().removeCallback(mJaltatiaLoginCallback);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                takeEmergencyCallAction();
            }
        });
        updateEmergencyCallButtonUI();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Text and background come from resources, which may differ per configuration, so both are
        // reapplied.
        updateEmergencyCallButtonUI();
    }

    public void takeEmergencyCallAction() {
        // The callback is optional and is notified before the dial activity starts.
        if (mEmergencyButtonCallback != null) {
            mEmergencyButtonCallback.onEmergencyButtonClicked();
        }

        // Request for activity start from current context
        getContext().startActivity(JALTATIA_EMERGENCY_DIAL_INTENT,
                ActivityOptions.makeCustomAnimation(getContext(), 0, 0).toBundle());
    }

    private void refreshVisibility() {
        JaltatiaLoginHelper jaltatiaLoginHelper = JaltatiaLoginHelper.getInstance();

        // A blocked login overrides every other rule and always hides the button.
        if (JaltatiaLoginHelper.getInstance().isLoginBlockedOnFips()) {
            Log.d(TAG, "refreshVisibility(): Login blocked on FIPS test fail...hiding button");
            setVisibility(GONE);
            return;
        }

        boolean isEmergencyNumbersAvailable = jaltatiaLoginHelper.isEmergencyNumbersAvailable();

        // In these two environments the button needs both emergency numbers and a completed login;
        // elsewhere, numbers alone are enough. Example: with numbers available and the user logged
        // out, this branch hides the button, while the other branch would show it.
        if (jaltatiaLoginHelper.isIpoEnvironment() || jaltatiaLoginHelper.isOpenSipEnvironment()) {
            if (isEmergencyNumbersAvailable && jaltatiaLoginHelper.isLoginDone()) {
                Log.d(TAG, "refreshVisibility(): IPO : Emergency number(s) available and Logged-in");
                setVisibility(VISIBLE);
            } else {
                Log.d(TAG, "refreshVisibility(): IPO : No emergency number(s) available or logged-out...hiding button");
                setVisibility(GONE);
            }
        } else {
            if (isEmergencyNumbersAvailable) {
                Log.d(TAG, "refreshVisibility(): Emergency number(s) available");
                setVisibility(VISIBLE);
            } else {
                Log.d(TAG, "refreshVisibility(): No emergency number(s) available...hiding button");
                setVisibility(GONE);
            }
        }
    }

    private void updateEmergencyCallButtonUI() {
        // Resets the text and background on every call, and then applies the visibility rules.
        setText(R.string.emergency_call);
        setBackgroundResource(R.drawable.jaltatia_emergency_call_button_bg);
        refreshVisibility();
    }

    /**
     * Only one callback is held; a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setCallback(EmergencyButtonCallback emergencyButtonCallback) {
        mEmergencyButtonCallback = emergencyButtonCallback;
    }

    public interface EmergencyButtonCallback {
        void onEmergencyButtonClicked();
    }

}
