package com.jaltatia.android.vantage.basic.csdk;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.clientservices.presence.PresenceConfiguration;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;

/**
 * The bridge to the desk phone platform: its configuration parameters, the registered user,
 * the features the administrator allows, and reports back to the platform.
 */
public class DeskPhoneServiceAdaptor {

    private static final String TAG = DeskPhoneServiceAdaptor.class.getSimpleName();

    private static final String SIP_USERNAME = "Sipusername";
    private static final String SIP_DOMAIN = "SipDomain";
    private static final String ENABLE_VIDEO = "EnableVideo";
    private static final String AWAY_TIMER = "AwayTimer";
    private static final String AWAY_TIMER_VALUE = "AwayTimerValue";
    private static final String DND_SAC_LINK = "DNDSACLink";
    private static final String ANONYMOUS = "anonymous";

    static final String ACTION_UNIFIED_LOGIN_FAILURE = "com.jaltatia.endpoint.action.UNIFIED_LOGIN_FAILURE";
    static final String ACTION_UNIFIED_LOGIN_MISSING_CREDENTIALS = "com.jaltatia.endpoint.action.UNIFIED_LOGIN_MISSING_CREDENTIALS";

    private Context mContext;
    private volatile boolean mInSpacesCall;
    private ContentObserver mUserObserver;

    /**
     * The user settings the SDK takes from the platform configuration.
     */
    public static class UserConfiguration {
        private final PresenceConfiguration mPresenceConfiguration;

        UserConfiguration(PresenceConfiguration presenceConfiguration) {
            mPresenceConfiguration = presenceConfiguration;
        }

        /** The administered auto-away timeout and send-all-calls-on-do-not-disturb setting. */
        public PresenceConfiguration getPresenceConfiguration() {
            return mPresenceConfiguration;
        }
    }

    /**
     * Starts reading the platform configuration; onUserChanged runs when the registered user
     * changes.
     */
    void init(Context context, Runnable onUserChanged) {
        mContext = context;
        if (mUserObserver == null) {
            mUserObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    Log.d(TAG, "registered user changed: " + getRegisteredUser());
                    onUserChanged.run();
                }
            };
            try {
                context.getContentResolver().registerContentObserver(JaltatiaConfigurations.getUriFor(SIP_USERNAME),
                        false, mUserObserver);
            } catch (RuntimeException e) {
                Log.e(TAG, "cannot observe the registered user: " + e.getMessage());
            }
        }
    }

    private String readParameter(String name) {
        if (mContext == null) {
            return null;
        }
        return JaltatiaConfigurations.getParameter(mContext.getContentResolver(), name);
    }

    /**
     * Returns the parameter's configured value; when it has none and useDefault is set, its
     * default value.
     */
    public String getParam(ConfigParametersNames name, boolean useDefault) {
        String value = readParameter(name.getName());
        if (TextUtils.isEmpty(value) && useDefault) {
            return name.getDefaultValue();
        }
        return value;
    }

    /** Returns the parameter's configured value, or its default value when it has none. */
    public String getParamValue(ConfigParametersNames name) {
        return getParam(name, true);
    }

    /** True when the parameter's value (or default) is "1" or "true". */
    public boolean getConfigBooleanParam(ConfigParametersNames name) {
        String value = getParamValue(name);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** Returns a stored credential (the single sign-on user or password), decrypted; "" when none. */
    public String getCredential(ConfigParametersNames name) {
        String value = readParameter(name.getName());
        return value == null ? "" : value;
    }

    /**
     * The registered user as "extension@domain", "anonymous" when the phone is registered without
     * a user, or "" before registration.
     */
    public String getRegisteredUser() {
        String user = readParameter(SIP_USERNAME);
        if (TextUtils.isEmpty(user)) {
            return "";
        }
        String domain = readParameter(SIP_DOMAIN);
        if (ANONYMOUS.equalsIgnoreCase(user) || TextUtils.isEmpty(domain) || user.contains("@")) {
            return user;
        }
        return user + "@" + domain;
    }

    /** True while the phone is registered without a user. */
    public boolean isAnonymous() {
        return ANONYMOUS.equalsIgnoreCase(getRegisteredUser());
    }

    /** True when a user is registered (not anonymous) and may make conference calls. */
    public boolean isConferenceEnabled() {
        return !isAnonymous() && !TextUtils.isEmpty(getRegisteredUser());
    }

    /** True when a user is registered (not anonymous) and may transfer calls. */
    public boolean isTransferEnabled() {
        return !isAnonymous() && !TextUtils.isEmpty(getRegisteredUser());
    }

    /** True when the administrator allows video calls. */
    public boolean isVideoEnabled() {
        String value = readParameter(ENABLE_VIDEO);
        return TextUtils.isEmpty(value) || "1".equals(value);
    }

    /** True in an open-SIP (third-party call control) environment, whose directory is searched. */
    public boolean isOpenSipEnabled() {
        return Utils.isOpenSipEnvironment(mContext);
    }

    /** The user settings the SDK takes from the platform: the auto-away timer and DND/SAC link. */
    public UserConfiguration getSdkUserConfiguration() {
        long awayTimeout = 0;
        if (!"0".equals(readParameter(AWAY_TIMER))) {
            String minutes = readParameter(AWAY_TIMER_VALUE);
            try {
                awayTimeout = Long.parseLong(TextUtils.isEmpty(minutes) ? "30" : minutes) * 60 * 1000;
            } catch (NumberFormatException e) {
                Log.e(TAG, "bad " + AWAY_TIMER_VALUE + ": " + minutes);
            }
        }
        boolean sacOnDnd = "1".equals(readParameter(DND_SAC_LINK));
        return new UserConfiguration(new PresenceConfiguration(awayTimeout, sacOnDnd));
    }

    /** Creates the SDK user again, after the app was restarted by a crash. */
    public void initAfterCrash() {
        Log.d(TAG, "initAfterCrash");
        SDKManager.getInstance().createUser();
    }

    public boolean isInSpacesCall() {
        return mInSpacesCall;
    }

    public void setInSpacesCall(boolean inSpacesCall) {
        mInSpacesCall = inSpacesCall;
    }

    /** Tells the platform that signing in to the calendar with the single sign-on credentials failed. */
    public void sendUnifiedLoginFailure() {
        sendBroadcast(ACTION_UNIFIED_LOGIN_FAILURE);
    }

    /** Tells the platform that the calendar needs single sign-on credentials that are missing. */
    public void sendUnifiedLoginMissingCredentials() {
        sendBroadcast(ACTION_UNIFIED_LOGIN_MISSING_CREDENTIALS);
    }

    private void sendBroadcast(String action) {
        Log.d(TAG, "sendBroadcast: " + action);
        if (mContext != null) {
            mContext.sendBroadcast(new Intent(action));
        }
    }
}
