package com.jaltatia.android.vantage.basic;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

/**
 * Rings for incoming team-button and call-pickup alerts. Starting the service starts the device's
 * ringtone, looped; stopping it stops the ringtone. A stop without an earlier start does nothing.
 */
public class RingerService extends Service {

    private static final String TAG = RingerService.class.getSimpleName();

    private Ringtone mRingtone;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        if (mRingtone == null) {
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
            if (uri == null) {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            }
            mRingtone = RingtoneManager.getRingtone(this, uri);
            if (mRingtone != null) {
                mRingtone.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
                mRingtone.setLooping(true);
            }
        }
        if (mRingtone != null && !mRingtone.isPlaying()) {
            mRingtone.play();
        }
        // The alert that asked for ringing is gone if the process died, so do not restart.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        if (mRingtone != null) {
            mRingtone.stop();
            mRingtone = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
