package com.jaltatia.deskphoneservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.jaltatia.android.vantage.basic.views.interfaces.IHardButtonListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Receives the desk phone's hard key presses, which the platform sends as media button events to
 * the app registered for them, and passes each press and release of a known key to the
 * registered {@link IHardButtonListener}s.
 */
public class DeskPhoneEventsBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "DeskPhoneEventsBroadcastReceiver";

    private static final CopyOnWriteArraySet<IHardButtonListener> sListeners = new CopyOnWriteArraySet<>();

    /** Adds a listener for hard key presses. */
    public static void registerListener(IHardButtonListener listener) {
        sListeners.add(listener);
    }

    /** Removes a listener for hard key presses. */
    public static void unregisterListener(IHardButtonListener listener) {
        sListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return;
        }
        HardButtonType type = HardButtonType.fromKeyCode(event.getKeyCode());
        Log.d(TAG + ": onReceive key=" + event.getKeyCode() + " action=" + event.getAction() + " type=" + type);
        if (type == null || event.getRepeatCount() > 0) {
            return;
        }
        for (IHardButtonListener listener : sListeners) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                listener.onKeyDown(type);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                listener.onKeyUp(type);
            }
        }
    }
}
