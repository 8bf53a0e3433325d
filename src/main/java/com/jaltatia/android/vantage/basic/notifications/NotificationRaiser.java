/*
 * Sends notifications through the NotificationService while a binding is live, and otherwise falls
 * back to the NotificationManager. Binding is asynchronous: bindNotificationService sets mBound at
 * once, but mService stays null until onServiceConnected runs. Notifications raised in that gap go
 * straight to the manager. mBound keeps repeated bind and unbind calls balanced.
 */
package com.jaltatia.android.vantage.basic.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * Posts notifications through the bound {@link NotificationService}, or straight through the
 * NotificationManager while the service is not bound.
 */
class NotificationRaiser {

    private static final String TAG = NotificationRaiser.class.getSimpleName();

    private final Context mAppContext;
    /**
     * Set and cleared only by the connection callbacks and by unbindNotificationService. While it
     * is null, notifications are posted directly.
     */
    private NotificationService mService;
    private boolean mBound;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.d(TAG, "onServiceConnected");
            mService = ((NotificationService.NotificationBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected");
            mService = null;
        }
    };

    NotificationRaiser(Context appContext) {
        mAppContext = appContext;
    }

    /** Binds to the notification service, creating it if needed. */
    void bindNotificationService() {
        if (!mBound) {
            // mBound takes bindService's result. When that result is false, later calls may try to
            // bind again, and unbindNotificationService skips the unbind.
            mBound = mAppContext.bindService(new Intent(mAppContext, NotificationService.class),
                    mConnection, Context.BIND_AUTO_CREATE);
            Log.d(TAG, "bindNotificationService: " + mBound);
        }
    }

    /** Posts the notification under the given id. */
    void raiseNotification(int id, Notification notification) {
        // Read once into a local, so a disconnect between the null check and the call cannot leave
        // a null reference in use.
        NotificationService service = mService;
        if (service != null) {
            service.raiseNotification(id, notification);
        } else {
            NotificationManager notificationManager = mAppContext.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.notify(id, notification);
            }
        }
    }

    /** Unbinds from the notification service. */
    void unbindNotificationService() {
        if (mBound) {
            mAppContext.unbindService(mConnection);
            mBound = false;
            // Cleared here because onServiceDisconnected is not called after an explicit
            // unbindService.
            mService = null;
        }
    }
}
