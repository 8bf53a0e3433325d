package com.jaltatia.android.vantage.basic.csdk;

import android.content.Context;
import android.text.TextUtils;

import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

import java.lang.ref.WeakReference;

/**
 * The voicemail number of the signed-in user, read from the platform configuration.
 */
public class VoiceMessageAdaptor {

    private static final String VOICEMAIL_NUMBER = "PSTNVoicemailNumber";

    private Context mContext;
    private WeakReference<VoiceMessageAdaptorListener> mUiObj;

    void init(Context context) {
        mContext = context;
    }

    public void registerListener(VoiceMessageAdaptorListener uiObj) {
        mUiObj = new WeakReference<>(uiObj);
    }

    /** The number that reaches the voicemail, or null when none is configured. */
    public String getVoicemailNumber() {
        if (mContext == null) {
            return null;
        }
        String number = JaltatiaConfigurations.getParameter(mContext.getContentResolver(), VOICEMAIL_NUMBER);
        return TextUtils.isEmpty(number) ? null : number;
    }

    /** Tells the listener that the voicemail number may have changed. */
    void onConfigurationChanged() {
        VoiceMessageAdaptorListener listener = mUiObj != null ? mUiObj.get() : null;
        if (listener != null) {
            listener.onVoicemailNumberChanged(getVoicemailNumber());
        }
    }
}
