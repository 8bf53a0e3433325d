/*
 * Sets up process-wide state when the app starts and exposes it through static accessors.
 * attachBaseContext points the application at device-protected storage before onCreate runs.
 * onCreate then keeps a weak self-reference for getContext, clears old notifications, initializes
 * the SDK, registers two broadcast receivers, subscribes to button-module events and binds the
 * login service. Static flags record whether the main activity is visible and whether a
 * configuration change is pending; this class only stores and returns them. The media-button
 * receiver is registered and unregistered on demand, and a flag keeps repeated calls from
 * stacking.
 */
package com.jaltatia.android.vantage.basic;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.jaltatia.android.vantage.basic.buttonmodule.ButtonModule;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ButtonServer;
import com.jaltatia.android.vantage.basic.buttonmodule.communication.ConnectedDevice;
import com.jaltatia.android.vantage.basic.buttonmodule.utils.ButtonModuleError;
import com.jaltatia.android.vantage.basic.csdk.SDKManager;
import com.jaltatia.android.vantage.basic.login.JaltatiaLoginHelper;
import com.jaltatia.android.vantage.basic.receiver.ConfigReceiver;
import com.jaltatia.android.vantage.basic.receiver.ExternalCallControlReceiver;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.deskphoneservices.DeskPhoneEventsBroadcastReceiver;

import java.lang.ref.WeakReference;

public class ElanApplication extends Application implements ButtonModule.ButtonModuleListener {

    private final static String TAG = ElanApplication.class.getSimpleName();

    /**
     * Resolved once when the class loads and shared by getDeviceFactory and moveToForeground.
     */
    private final static IDeviceFactory DEVICE_FACTORY = Utils.getDeviceFactory();
    /**
     * Assigned in onCreate, so getContext depends on onCreate having run first.
     */
    private static WeakReference<ElanApplication> mInstanceRef;
    private static boolean sIsMainActivityVisble = false;
    private static boolean sShouldApplyConfigChange;
    public static boolean isPinAppLock = false;
    /**
     * True only while the pending intent is registered with AudioManager, so register and
     * unregister each take effect once per cycle.
     */
    private boolean mIsMediaButtonReceiverRegistered = false;
    private AudioManager mAudioManager;
    /**
     * Created lazily on the first registration and reused afterwards.
     */
    private PendingIntent mDeskphoneEventsPendingIntent;
    Context mDeviceProtectedStorageContext;

    public static boolean isMainActivityVisible() {
        return sIsMainActivityVisble;
    }

    public static void setIsMainActivityVisible(boolean isMainActivityVisible) {
        sIsMainActivityVisble = isMainActivityVisible;
    }

    public static void setApplyConfigChange(boolean configChange) {
        sShouldApplyConfigChange = configChange;
    }

    public static boolean isConfigChange() {
        return sShouldApplyConfigChange;
    }

    @Override
    public void onCreate() {
        Log.d(TAG,"onCreate ");
        super.onCreate();

        mInstanceRef = new WeakReference<ElanApplication>(this);

        // Notifications the app left showing from an earlier process survive process death, so
        // they are dropped at startup.
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        initCSDK();

        // Configuration-init, login-state, service-state, history-icon and USB attach/detach
        // broadcasts all go to ConfigReceiver. It is registered on the base context, which is the
        // device-protected context set in attachBaseContext.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jaltatia.endpoint.intent.action.configurations.init.complete");
        intentFilter.addAction("com.jaltatia.endpoint.action.LOGIN_STATE_CHANGED");
        intentFilter.addAction("com.jaltatia.endpoint.SERVICE_STATE_CHANGE");
        intentFilter.addAction("com.jaltatia.endpoint.REFRESH_HISTORY_ICON");
        intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        getBaseContext().registerReceiver(new ConfigReceiver(), intentFilter);

        // Call-control, calendar-meeting join and call-state broadcasts go to
        // ExternalCallControlReceiver.
        IntentFilter deskphoneIntentFilter = new IntentFilter();
        deskphoneIntentFilter.addAction("com.jaltatia.android.vantage.basic.action.EXTERNAL_CALL_CONTROL");
        deskphoneIntentFilter.addAction("com.jaltatia.android.vantage.basic.action.JOIN_CALENDAR_SPACES_MEETING");
        deskphoneIntentFilter.addAction("com.jaltatia.android.deskphoneservices.action.CALL_STATE");
        getBaseContext().registerReceiver(new ExternalCallControlReceiver(), deskphoneIntentFilter);

        // Of the listener callbacks, only moveToForeground does anything here.
        ButtonModule.getInstance().addListener(this);
        // init must run before getInstance is used on the next line.
        JaltatiaLoginHelper.init(this);
        JaltatiaLoginHelper.getInstance().bindToJaltatiaLoginService();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // use device protected storage
        mDeviceProtectedStorageContext = base.createDeviceProtectedStorageContext();
        // Every Context call made through this application, such as preferences and files,
        // resolves to device-protected storage, which is readable before the user unlocks the
        // device.
        super.attachBaseContext(mDeviceProtectedStorageContext);
    }

    /**
     * registerMediaButtonEventReceiver, register DeskPhoneEventsBroadcastReceiver to listen for
     * deskphone media button events
     */
    public void  registerMediaButtonReceiver() {
        // Request code 1 with FLAG_UPDATE_CURRENT identifies the same broadcast PendingIntent each
        // time it is requested.
        if (mDeskphoneEventsPendingIntent == null) {
            mAudioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
            mDeskphoneEventsPendingIntent = PendingIntent.getBroadcast(this,
                    1,
                    new Intent(this, DeskPhoneEventsBroadcastReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Calling this twice registers only once.
        if (!mIsMediaButtonReceiverRegistered) {
            mAudioManager.registerMediaButtonEventReceiver(mDeskphoneEventsPendingIntent);
            mIsMediaButtonReceiverRegistered = true;
        }
    }

    /**
     * Unregister Deskphone MediaButton Receiver
     */
    public void  unRegisterMediaButtonReceiver() {
        // If registerMediaButtonReceiver never ran, both fields are null and nothing happens.
        if (mAudioManager != null && mDeskphoneEventsPendingIntent != null) {
            if (mIsMediaButtonReceiverRegistered) {
                mAudioManager.unregisterMediaButtonEventReceiver(mDeskphoneEventsPendingIntent);
                mIsMediaButtonReceiverRegistered = false;
            }
        }
    }


    /**
     * Returns null once the weakly held application has been cleared.
     */
    public static Context getContext() {
        if(mInstanceRef.get() == null){
            return null;
        }
        return mInstanceRef.get();
    }

    private void initCSDK() {
        // Initialize CSDK
        SDKManager.getInstance().initializeSDK(this);
    }

    /**
     * reinitialize telephony stack after application crash
     */
    public static void initCSDKAfterCrash() {
        Log.d(TAG,"initCSDKAfterCrash()");
        SDKManager.getInstance().getDeskPhoneServiceAdaptor().initAfterCrash();
    }

    public static IDeviceFactory getDeviceFactory() {
        return DEVICE_FACTORY;
    }

    @Override
    public void moveToForeground() {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an activity. The target class comes from the device factory.
        Intent incomingCallAction = new Intent(getApplicationContext(),
                getDeviceFactory().getMainActivityClass())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(incomingCallAction);
    }

    /**
     * This and the remaining listener callbacks are intentionally empty.
     */
    @Override
    public void onButtonModuleEnabled() {
    }

    @Override
    public void onButtonModuleDisabled() {
    }

    @Override
    public void onButtonModuleUserChanged(User newUser, User oldUser) {

    }

    @Override
    public void onNewButtonModuleConnected(ConnectedDevice device) {

    }

    @Override
    public void onButtonModuleDisconnected(ConnectedDevice device) {

    }

    @Override
    public void onNewConnectionRequest(String deviceIdentifier, String deviceName, ButtonServer.ConnectionHandler connectionHandler) {

    }

    @Override
    public void onConnectionRequestTimeout(String deviceIdentifier) {

    }

    @Override
    public void onNetworkDiscoveryChanged(String deviceName, boolean broadcasting) {

    }

    @Override
    public void onNetworkDiscoveryNameChanged(String oldDeviceName, String newDeviceName) {

    }

    @Override
    public void onFeatureClickHandlingMessage(String message, boolean useTTS) {

    }

    @Override
    public void onFeatureInvocationError(ButtonModuleError errorCode) {

    }

}
