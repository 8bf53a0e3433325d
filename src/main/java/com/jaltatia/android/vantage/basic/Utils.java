package com.jaltatia.android.vantage.basic;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.android.vantage.basic.buttonmodule.ButtonModule;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ConnectedDevice;
import com.jaltatia.android.vantage.basic.calendar.CalendarItem;
import com.jaltatia.android.vantage.basic.calendar.EWSAdapter;
import com.jaltatia.android.vantage.basic.calendar.parsing.MeetingCallInfo;
import com.jaltatia.android.vantage.basic.calendar.parsing.ParsedMeetingInfo;
import com.jaltatia.android.vantage.basic.csdk.ConfigParametersNames;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.login.JaltatiaLoginHelper;
import com.jaltatia.endpoint.login.common.ConfigurationManager;
import com.jaltatia.endpoint.login.common.EnvironmentHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers of the app: platform configuration and environment, the device model, the
 * shared preferences, the calendar's credentials and event cache, and the intents that join
 * meetings.
 */
public final class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    /** Opens the main screen to join a calendar meeting with the extras below. */
    public static final String ACTION_JOIN_CALENDAR_MEETING = "com.jaltatia.android.vantage.basic.action.JOIN_CALENDAR_MEETING";
    /** Opens the main screen on a calendar event's details; the event id is in {@link #EXTRA_CALENDAR_EVENT_ID}. */
    public static final String ACTION_SHOW_CALENDAR_EVENT = "com.jaltatia.android.vantage.basic.action.SHOW_CALENDAR_EVENT";
    /** Broadcast that ExternalCallControlReceiver turns into a spaces meeting. */
    public static final String ACTION_JOIN_CALENDAR_SPACES_MEETING = "com.jaltatia.android.vantage.basic.action.JOIN_CALENDAR_SPACES_MEETING";
    public static final String EXTRA_CALENDAR_EVENT_ID = "calendarEventId";
    public static final String EXTRA_SPACES_URL = "zangSpaceURL";
    public static final String EXTRA_MEETING_USER_NAME = "meetingUserName";
    public static final String EXTRA_MEETING_JOINABLE = "meetingJoinable";
    public static final String EXTRA_MEETING_SCHEDULE_ID = "meetingScheduleId";
    public static final String EXTRA_MEETING_DIAL_IN = "meetingDialIn";
    /** A java.net.URL: the meeting portal. */
    public static final String EXTRA_MEETING_PORTAL_URL = "meetingPortalUrl";
    public static final String EXTRA_MEETING_PIN = "meetingPin";

    /** The keys under which the calendar login screen stores the EWS credentials. */
    private static final String[] EWS_CREDENTIAL_KEYS = {
            "calendar_credentials_username",
            "calendar_credentials_password",
            "calendar_credentials_domain",
            "calendar_credentials_server_address"};

    private static final String CALENDAR_CACHE_FILE = "calendar_events_cache.json";

    /** Global settings of the cloud account service discovery. */
    private static final String SETTING_CLOUD_ACCOUNT_ENABLED = "jaltatia_cloud_account_enabled";
    private static final String SETTING_CLOUD_ACCOUNT_SERVER = "jaltatia_cloud_account_server";
    private static final String SETTING_CLOUD_SPACES_URL = "jaltatia_cloud_spaces_url";
    /** No host is built in: the cloud account discovery asks only the host that the setting names. */
    private static final String DEFAULT_CLOUD_ACCOUNT_SERVER = "";
    private static final String DEFAULT_CLOUD_SPACES_URL = "spaces.jaltatia.com/";

    /** Font scale and density the K155 and K175 screens are laid out for. */
    private static final float K155_FONT_SCALE = 1.0f;
    private static final int K155_DENSITY_DPI = DisplayMetrics.DENSITY_MEDIUM;
    private static final float K175_FONT_SCALE = 1.0f;
    private static final int K175_DENSITY_DPI = DisplayMetrics.DENSITY_HIGH;

    private static final long WAKE_TIME_MS = 10000;

    private Utils() {
    }

    //region configuration and environment

    /** Returns a platform configuration value, or the parameter's default when there is none. */
    private static String getConfigParam(Context context, ConfigParametersNames param) {
        String value = context != null ? VantageDBHelper.getParameter(context.getContentResolver(), param.getName()) : null;
        return value != null ? value : param.getDefaultValue();
    }

    private static boolean isConfigParamOn(Context context, ConfigParametersNames param) {
        return "1".equals(getConfigParam(context, param).trim());
    }

    /** Returns whether the phone works with an IPO server. */
    public static boolean isIpoEnvironment(Context context) {
        return isConfigParamOn(context, ConfigParametersNames.ENABLE_IPOFFICE);
    }

    /** Returns whether the phone works in an open SIP (3PCC) environment. */
    public static boolean isOpenSipEnvironment(Context context) {
        ConfigurationManager.init(context != null ? context.getApplicationContext() : null);
        ConfigurationManager configurationManager = ConfigurationManager.getInstance();
        return configurationManager != null && EnvironmentHelper.isOpenSipEnvironment(configurationManager);
    }

    /** Returns whether the user signs in with a SIP user id. */
    public static boolean isSipUserIdEnabled(Context context) {
        return isConfigParamOn(context, ConfigParametersNames.ENABLE_SIP_USER_ID);
    }

    /** Returns the user authentication file server URL; empty when there is none. */
    public static String getUserAuthFileServerUrl(Context context) {
        return getConfigParam(context, ConfigParametersNames.USER_AUTH_FILE_SERVER_URL);
    }

    /** Returns the file server URL; empty when there is none. */
    public static String getFileServerUrl(Context context) {
        return getConfigParam(context, ConfigParametersNames.FILE_SERVER_URL);
    }

    /** Returns the SIP controller list; empty when there is none. */
    public static String getSipControllerList(Context context) {
        return getConfigParam(context, ConfigParametersNames.SIP_CONTROLLER_LIST);
    }

    /** Returns whether the user signs in through the secure web login. */
    public static boolean isSecureWebLoginEnabled() {
        JaltatiaLoginHelper loginHelper = JaltatiaLoginHelper.getInstance();
        return loginHelper != null && loginHelper.isSecureWebLoginEnabled();
    }

    /** Returns whether the administrator offers the EWS calendar. */
    public static boolean isEwsEnabled() {
        return isConfigParamOn(ElanApplication.getContext(), ConfigParametersNames.EWSENABLED);
    }

    /** Returns whether the calendar signs in with the platform's single sign-on credentials. */
    public static boolean isEwsSsoEnabled() {
        return isConfigParamOn(ElanApplication.getContext(), ConfigParametersNames.EWSSSO);
    }

    /** Returns whether the calendar signs in with OAuth (Graph) instead of EWS. */
    public static boolean isOAuthEnabled() {
        return isConfigParamOn(ElanApplication.getContext(), ConfigParametersNames.EWSOAUTH);
    }

    /** Returns whether a hotline number is set; the phone then calls only that number. */
    public static boolean isHotlineEnabled() {
        return !TextUtils.isEmpty(getConfigParam(ElanApplication.getContext(), ConfigParametersNames.HOTLINE).trim());
    }

    /** Returns whether the camera is enabled and one is attached. */
    public static boolean isCameraSupported() {
        Context context = ElanApplication.getContext();
        if (context == null || !isConfigParamOn(context, ConfigParametersNames.CAMERASTAT)) {
            return false;
        }
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            return cameraManager != null && cameraManager.getCameraIdList().length > 0;
        } catch (Exception e) {
            Log.w(TAG, "isCameraSupported: " + e.getMessage());
            return false;
        }
    }

    /** Returns whether service discovery may ask the cloud accounts service (a global setting). */
    public static boolean isJaltatiaCloudAccountEnabled() {
        Context context = ElanApplication.getContext();
        return context != null
                && Settings.Global.getInt(context.getContentResolver(), SETTING_CLOUD_ACCOUNT_ENABLED, 0) == 1;
    }

    /** Returns the host of the cloud accounts service. */
    public static String getJaltatiaCloudAccountServer() {
        return getGlobalSetting(SETTING_CLOUD_ACCOUNT_SERVER, DEFAULT_CLOUD_ACCOUNT_SERVER);
    }

    /** Returns the host and path start of the cloud spaces meetings; never empty. */
    public static String getJaltatiaCloudSpacesUrl() {
        return getGlobalSetting(SETTING_CLOUD_SPACES_URL, DEFAULT_CLOUD_SPACES_URL);
    }

    private static String getGlobalSetting(String name, String defaultValue) {
        Context context = ElanApplication.getContext();
        String value = context != null ? Settings.Global.getString(context.getContentResolver(), name) : null;
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
    //endregion

    //region device

    /** Returns the variants of the model this app runs on; needs no Context. */
    public static IDeviceFactory getDeviceFactory() {
        return new DeviceFactory(isK155() ? "K155" : isK175() ? "K175" : "");
    }

    /** Returns whether the phone is a K155. */
    public static boolean isK155() {
        return isModel("K155");
    }

    /** Returns whether the phone is a K175. */
    public static boolean isK175() {
        return isModel("K175");
    }

    private static boolean isModel(String model) {
        return (Build.MODEL != null && Build.MODEL.toUpperCase().contains(model))
                || (Build.PRODUCT != null && Build.PRODUCT.toUpperCase().contains(model));
    }

    /** Returns whether the screen is in landscape. */
    public static boolean isLandScape() {
        Context context = ElanApplication.getContext();
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Fixes the font scale and density the K155 screens are laid out for. Call it from
     * attachBaseContext, before the activity's resources are used.
     */
    public static void overrideFontScaleAndDensityK155(Activity activity) {
        overrideFontScaleAndDensity(activity, K155_FONT_SCALE, K155_DENSITY_DPI);
    }

    /**
     * Fixes the font scale and density the K175 screens are laid out for. Call it from
     * attachBaseContext, before the activity's resources are used.
     */
    public static void overrideFontScaleAndDensityK175(Activity activity) {
        overrideFontScaleAndDensity(activity, K175_FONT_SCALE, K175_DENSITY_DPI);
    }

    private static void overrideFontScaleAndDensity(Activity activity, float fontScale, int densityDpi) {
        Configuration configuration = new Configuration();
        configuration.fontScale = fontScale;
        configuration.densityDpi = densityDpi;
        activity.applyOverrideConfiguration(configuration);
    }

    /** Returns whether the platform's do-not-disturb mode is on. */
    public static boolean isPlatformDndOn() {
        Context context = ElanApplication.getContext();
        if (context == null) {
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager != null
                && notificationManager.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL;
    }

    /** Returns whether the app's process is in the foreground. */
    public static boolean isForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** Turns the screen on for a few seconds. */
    @SuppressWarnings("deprecation")
    public static void wakeDevice(Context context) {
        if (context == null) {
            return;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG + ":wake");
            wakeLock.acquire(WAKE_TIME_MS);
        }
    }

    /** Closes the notification shade and other system dialogs. */
    @SuppressWarnings("deprecation")
    public static void closeSystemDialogs(Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /** Opens the platform's settings. */
    public static void launchMoreSettings(Context context) {
        startActivity(context, new Intent(Settings.ACTION_SETTINGS));
    }

    /** Returns whether the address is this device's loopback address. */
    public static boolean isLocalhostAddress(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        try {
            return InetAddress.getByName(ip).isLoopbackAddress();
        } catch (IOException e) {
            return false;
        }
    }

    /** Returns whether a button module is connected now. */
    public static boolean isButtonModuleConnected() {
        for (ConnectedDevice device : ButtonModule.getInstance().getConnectedDevices()) {
            if (device.getState() == ConnectedDevice.ConnectedDeviceState.CONNECTED) {
                return true;
            }
        }
        return false;
    }
    //endregion

    //region preferences and names

    /** Returns the app's preferences, which its settings screens also write. */
    public static SharedPreferences getApplicationSharedPreference() {
        return PreferenceManager.getDefaultSharedPreferences(ElanApplication.getContext());
    }

    /**
     * Returns the name to show for a call whose party matches no contact: the name the network
     * gives, else the party's extension or number; a conference without a name is shown as one.
     */
    public static String getContactName(String remoteNumber, String remoteDisplayName, boolean isCMConference, boolean isConference) {
        if (!TextUtils.isEmpty(remoteDisplayName) && !remoteDisplayName.trim().isEmpty()) {
            return remoteDisplayName;
        }
        Context context = ElanApplication.getContext();
        if ((isCMConference || isConference) && context != null) {
            return context.getString(R.string.conference);
        }
        String extension = getExtensionFromAddress(remoteNumber);
        return extension != null ? extension : "";
    }

    /** Returns the user part of a SIP address ("sip:1234@example.org" gives "1234"), or null for null. */
    public static String getExtensionFromAddress(String address) {
        if (address == null) {
            return null;
        }
        String extension = address.trim();
        int colon = extension.indexOf(':');
        if (colon >= 0 && extension.regionMatches(true, 0, "sip", 0, 3)) {
            extension = extension.substring(colon + 1);
        }
        int at = extension.indexOf('@');
        if (at >= 0) {
            extension = extension.substring(0, at);
        }
        return extension;
    }
    //endregion

    //region calendar

    /** Removes the stored EWS credentials (and only those). */
    public static void clearEwsCredentails() {
        SharedPreferences.Editor editor = getApplicationSharedPreference().edit();
        for (String key : EWS_CREDENTIAL_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** Signs out of EWS. */
    public static void logoutFromEws() {
        EWSAdapter.getInstance().performLogout();
    }

    private static File getCalendarCacheFile() {
        Context context = ElanApplication.getContext();
        return context != null ? new File(context.getFilesDir(), CALENDAR_CACHE_FILE) : null;
    }

    /** Returns the calendar events saved by the last load; empty when there are none. */
    public static synchronized List<CalendarItem> loadCalendarEventsFromCache() {
        File file = getCalendarCacheFile();
        if (file == null || !file.exists()) {
            return new ArrayList<>();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            List<CalendarItem> items = new Gson().fromJson(reader, new TypeToken<List<CalendarItem>>() {
            }.getType());
            return items != null ? items : new ArrayList<>();
        } catch (Exception e) {
            Log.e(TAG, "loadCalendarEventsFromCache failed", e);
            return new ArrayList<>();
        }
    }

    /** Saves the calendar events, replacing the saved ones. */
    public static synchronized void saveCalendarEventsToCache(List<CalendarItem> items) {
        File file = getCalendarCacheFile();
        if (file == null) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Gson().toJson(items, writer);
        } catch (Exception e) {
            Log.e(TAG, "saveCalendarEventsToCache failed", e);
        }
    }

    /** Returns the saved event with the given id, or null. */
    public static CalendarItem getCalendarItemByIdFromCache(String eventId) {
        for (CalendarItem item : loadCalendarEventsFromCache()) {
            if (item.getId() != null && item.getId().equals(eventId)) {
                return item;
            }
        }
        return null;
    }

    /** Deletes the saved calendar events. */
    public static synchronized void clearCalendarEventsCache() {
        File file = getCalendarCacheFile();
        if (file != null && file.exists() && !file.delete()) {
            Log.w(TAG, "clearCalendarEventsCache: could not delete the cache");
        }
    }

    private static Intent getMainActivityIntent(String action) {
        Intent intent = new Intent(action);
        intent.setClass(ElanApplication.getContext(), ElanApplication.getDeviceFactory().getMainActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Returns the intent that opens the main screen to join the event's meeting; the main screen
     * passes its extras to {@code JoinMeetingUtils.joinMeetingFromCalendarNotification}.
     */
    public static Intent getIntentForJoinCalendarMeeting(CalendarItem item) {
        Intent intent = getMainActivityIntent(ACTION_JOIN_CALENDAR_MEETING);
        intent.putExtra(EXTRA_CALENDAR_EVENT_ID, item.getId());
        ParsedMeetingInfo info = item.getClickToJoinInfo();
        String userName = EWSAdapter.getInstance().getUserDisplayName();
        intent.putExtra(EXTRA_MEETING_USER_NAME, userName != null ? userName : "");
        intent.putExtra(EXTRA_MEETING_JOINABLE, info != null && info.isJoinable());
        if (info != null) {
            intent.putExtra(EXTRA_MEETING_SCHEDULE_ID, info.getMeetingId() != null ? info.getMeetingId() : "");
            MeetingCallInfo callInfo = info.getMeetingCallInfo();
            if (callInfo != null) {
                intent.putExtra(EXTRA_MEETING_DIAL_IN, callInfo.getDialString());
                intent.putExtra(EXTRA_MEETING_PORTAL_URL, callInfo.getPortalURL());
                intent.putExtra(EXTRA_MEETING_PIN, callInfo.getVirtualRoomPin());
            }
        }
        return intent;
    }

    /** Returns the broadcast that joins the event's spaces meeting (see ExternalCallControlReceiver). */
    public static Intent getIntentForJoinCalendarSpacesMeeting(CalendarItem item) {
        Intent intent = new Intent(ACTION_JOIN_CALENDAR_SPACES_MEETING);
        intent.setPackage(ElanApplication.getContext().getPackageName());
        ParsedMeetingInfo info = item.getClickToJoinInfo();
        intent.putExtra(EXTRA_SPACES_URL, info != null ? info.getZangSpaceURL() : null);
        return intent;
    }

    /** Returns the intent that opens a meeting link in the app that handles it. */
    public static Intent getIntentForThirdPartyMeeting(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Returns the intent that opens the main screen on the event's details. */
    public static Intent getIntentForCalendarMeetingNavigation(CalendarItem item) {
        Intent intent = getMainActivityIntent(ACTION_SHOW_CALENDAR_EVENT);
        intent.putExtra(EXTRA_CALENDAR_EVENT_ID, item.getId());
        return intent;
    }

    /** Returns the link of a spaces meeting. */
    public static Uri getSpacesMeetingUri(String url) {
        return Uri.parse(url);
    }

    /** Opens a spaces meeting in the app that handles its link. */
    public static void launchZangSpacesApp(Context context, Uri uri) {
        startActivity(context, getIntentForThirdPartyMeeting(uri));
    }

    /** Opens a third-party meeting in the app that handles its link. */
    public static void launchThirdPartyMeeting(Context context, Uri uri) {
        startActivity(context, getIntentForThirdPartyMeeting(uri));
    }

    /** Puts the active call on hold before the user goes to a meeting in another app. */
    public static void handleActiveCallBeforeThirdPartyCall() {
        int activeCallId = SDKManager.getInstance().getCallAdaptor().getActiveCallId();
        if (activeCallId > 0) {
            Log.d(TAG, "handleActiveCallBeforeThirdPartyCall: hold call " + activeCallId);
            SDKManager.getInstance().getCallAdaptor().holdCall(activeCallId);
        }
    }

    private static void startActivity(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No activity for " + intent);
        }
    }
    //endregion
}
