package com.jaltatia.android.vantage.basic.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.KeyEvent;

import com.android.providers.calendar.LocalCalendarProvider;
import com.android.providers.contacts.DeviceContactsProvider;
import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.notifications.NotificationService;
import com.jaltatia.endpoint.login.service.LoginService;
import com.jaltatia.endpoint.network.DeviceCaStore;
import com.jaltatia.endpoint.network.DeviceDnsSetting;
import com.jaltatia.endpoint.network.LoopbackDnsServer;
import com.jaltatia.endpoint.providers.configuration.ConfigurationProvider;
import com.jaltatia.endpoint.providers.configurations.JaltatiaConfigurations;
import com.jaltatia.endpoint.sparkmsg.SparkMessageService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowTelecomManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import mailserver.MailServer;

/**
 * The device that the app runs on under Robolectric: before the app's own onCreate, the phone
 * platform's services (stand-ins in stubs/) are put where the app finds them on a device: the
 * configuration provider (marked ready), the device's contacts and calendar providers, the login
 * and message services it binds to, the device's MAC address, a DNS server that the device's DNS
 * setting points at, the button module's companion app, the device's CA store (which trusts the
 * loopback servers' certificate) and the mail server, whose names the machine's hosts file
 * (system property jdk.net.hosts.file) points at it. Its audio service and Telecom (nested
 * shadows, registered in robolectric.properties) act as Android's do where the host's differ.
 */
public class Device extends ElanApplication {

    private static LoopbackDnsServer sDnsServer;
    private static MailServer sMailServer;
    /** The names of the mail server (EWS, and the Graph host the Graph library names). */
    private static final String MAIL_SERVER_NAMES = "mail.example.test graph.microsoft.com";

    /**
     * The process-wide singletons that keep the app context or the platform's bindings, named by
     * class and static field: each run of the app starts as a new process, without them (the
     * host keeps classes loaded from one run to the next).
     */
    private static final String[][] PROCESS_SINGLETONS = {
            {"com.jaltatia.android.vantage.basic.login.JaltatiaLoginHelper", "sInstance"},
            {"com.jaltatia.endpoint.login.common.ConfigurationManager", "sInstance"},
            {"com.jaltatia.deskphoneservices.telecomService.TelecomServiceLibrary", "mTelecomService"},
            {"com.jaltatia.android.vantage.basic.csdk.SDKManager", "sInstance"},
            {"com.jaltatia.android.vantage.basic.contacts.LocalContactsRepository", "mInstance"},
            {"com.jaltatia.android.vantage.basic.contacts.SelfContactManager", "mInstance"},
            {"com.jaltatia.android.vantage.basic.contacts.EnterpriseContactsRepository", "mInstance"},
            {"com.jaltatia.android.vantage.basic.activities.MainActivity", "sCallViewAdaptor"},
            {"com.jaltatia.android.vantage.basic.notifications.CallNotificationFactory", "sInstance"},
            {"com.jaltatia.android.vantage.basic.buttonmodule.ButtonModule", "instance"},
            {"com.jaltatia.android.vantage.basic.buttonmodule.controller.ButtonModuleController", "instance"},
            {"com.jaltatia.android.vantage.basic.buttonmodule.controller.BridgeLineManager", "instance"},
            {"com.jaltatia.android.vantage.basic.buttonmodule.controller.PresenceManager", "sInstance"},
            {"com.jaltatia.android.vantage.basic.buttonmodule.user.UserController", "instance"},
            {"com.jaltatia.android.vantage.basic.callfeatures.CallFeaturesServiceManager", "mInstance"},
            {"com.jaltatia.android.vantage.basic.calendar.EWSAdapter", "instance"},
            {"com.jaltatia.android.vantage.basic.calendar.OAuth.MSOAuthenticationHelper", "INSTANCE"},
            {"com.jaltatia.android.vantage.basic.notifications.CalendarNotificationFactory", "sInstance"},
    };

    @Override
    public void onCreate() {
        for (String[] singleton : PROCESS_SINGLETONS) {
            try {
                Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No singleton " + singleton[0] + "." + singleton[1], e);
            }
        }
        // The device's clock shows the time of day, as the network sets it on a phone.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ShadowSystemProperties.override("ro.boot.ethaddr", "02:00:00:00:30:01");
        // The platform marks its configuration provider ready before apps start.
        ShadowSystemProperties.override("dev.jaltatia.config.init", "1");
        Robolectric.setupContentProvider(ConfigurationProvider.class, JaltatiaConfigurations.AUTHORITY);
        Robolectric.setupContentProvider(DeviceContactsProvider.class, ContactsContract.AUTHORITY);
        bind(new Intent("com.jaltatia.endpoint.login.service.BrioLoginService.ACTION_START")
                        .setComponent(new ComponentName("com.jaltatia.endpoint.login",
                                "com.jaltatia.endpoint.login.service.BrioLoginService")),
                Robolectric.setupService(LoginService.class).onBind(null));
        bind(new Intent("com.jaltatia.endpoint.sparkmsg.SparkMessageService.ACTION_START")
                        .setPackage("com.jaltatia.endpoint.sparkmsg"),
                Robolectric.setupService(SparkMessageService.class).onBind(null));
        startDnsServer();
        // Android's Telecom binds the app's ConnectionService for each call it is told of.
        shadowOf(getSystemService(TelecomManager.class)).setCallRequestMode(ShadowTelecomManager.CallRequestMode.ALLOW_ALL);
        installButtonModuleApp();
        // The system binds the app's own notification service for the app.
        bind(new Intent(this, NotificationService.class), Robolectric.setupService(NotificationService.class).onBind(null));
        Robolectric.setupContentProvider(LocalCalendarProvider.class, CalendarContract.AUTHORITY);
        DeviceCaStore.install();
        startMailServer();
        super.onCreate();
    }

    /**
     * The button module's companion app that the device has: its activity opens from the
     * launcher and answers the app's port response.
     */
    private void installButtonModuleApp() {
        ComponentName activity = new ComponentName("com.jaltatia.vantageremote", "com.jaltatia.vantageremote.MainActivity");
        shadowOf(getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        IntentFilter portResponse = new IntentFilter("com.jaltatia.vantageremote.portresponse");
        portResponse.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(getPackageManager()).addIntentFilterForActivity(activity, launcher);
        shadowOf(getPackageManager()).addIntentFilterForActivity(activity, portResponse);
    }

    private void bind(Intent intent, IBinder binder) {
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : new ComponentName(intent.getPackage(), intent.getAction());
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
    }

    private static synchronized void startDnsServer() {
        try {
            if (sDnsServer == null) {
                sDnsServer = new LoopbackDnsServer();
                sDnsServer.start();
            }
            DeviceDnsSetting.set(sDnsServer.address());
        } catch (IOException e) {
            throw new IllegalStateException("The DNS server stand-in did not start", e);
        }
    }

    private static synchronized void startMailServer() {
        try {
            if (sMailServer == null) {
                sMailServer = new MailServer();
                sMailServer.start();
                Files.write(new File(System.getProperty("jdk.net.hosts.file")).toPath(), ("127.0.0.1 localhost\n"
                        + sMailServer.address() + " " + MAIL_SERVER_NAMES + "\n").getBytes());
            }
        } catch (IOException e) {
            throw new IllegalStateException("The mail server stand-in did not start", e);
        }
    }

    /**
     * The platform hands the desk phone's key NAME (HOOK, the hook switch, or a KeyEvent key name
     * such as MUTE) going down or up to the media button receiver that the app registered with
     * the audio service, as a media button event; with none registered nothing is delivered.
     */
    public static void pressKey(String name, boolean down) {
        Audio audio = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class));
        if (audio.mMediaButtonReceiver == null) {
            return;
        }
        int keyCode = "HOOK".equals(name) ? KeyEvent.KEYCODE_HEADSETHOOK : KeyEvent.keyCodeFromString("KEYCODE_" + name);
        try {
            audio.mMediaButtonReceiver.send(RuntimeEnvironment.getApplication(), 0,
                    new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                            new KeyEvent(down ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, keyCode)));
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException("The media button receiver is gone", e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The audio service keeps the media button receiver that the app registers. */
    @Implements(AudioManager.class)
    public static class Audio extends ShadowAudioManager {
        private PendingIntent mMediaButtonReceiver;

        @Implementation
        protected void registerMediaButtonEventReceiver(PendingIntent receiver) {
            mMediaButtonReceiver = receiver;
        }

        @Implementation
        protected void unregisterMediaButtonEventReceiver(PendingIntent receiver) {
            if (receiver == mMediaButtonReceiver) {
                mMediaButtonReceiver = null;
            }
        }
    }

    /** Telecom takes an incoming call reported with no extras, as Android does, as empty extras. */
    @Implements(TelecomManager.class)
    public static class Telecom extends ShadowTelecomManager {
        @Implementation
        @Override
        protected void addNewIncomingCall(PhoneAccountHandle account, Bundle extras) {
            super.addNewIncomingCall(account, extras == null ? new Bundle() : extras);
        }
    }
}
