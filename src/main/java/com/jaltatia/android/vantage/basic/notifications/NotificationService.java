package com.jaltatia.android.vantage.basic.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.jaltatia.android.vantage.basic.R;

/**
 * A foreground service that keeps the app running for its calendar reminders and posts the
 * notifications that a bound {@link NotificationRaiser} hands it.
 */
public class NotificationService extends Service {

    private static final String TAG = NotificationService.class.getSimpleName();

    private static final String CHANNEL_ID = "VantageConnectChannelIdService";
    private static final int FOREGROUND_NOTIFICATION_ID = 0x3000;

    private final IBinder mBinder = new NotificationBinder();

    /** The binder a bound client uses to post notifications through this service. */
    public class NotificationBinder extends Binder {
        public NotificationService getService() {
            return NotificationService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        startInForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        return mBinder;
    }

    /**
     * Posts the notification under the given id.
     */
    public void raiseNotification(int id, Notification notification) {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.notify(id, notification);
        }
    }

    /** Enters the foreground with a silent notification on a channel of its own. */
    private void startInForeground() {
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                getString(R.string.notification_service_channel_name), NotificationManager.IMPORTANCE_MIN);
        channel.setShowBadge(false);
        channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel);
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentText(getString(R.string.notification_service_text))
                .setOngoing(true)
                .build();
        startForeground(FOREGROUND_NOTIFICATION_ID, notification);
    }
}
