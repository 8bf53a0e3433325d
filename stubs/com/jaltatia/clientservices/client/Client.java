// Stands in for the outside client SDK (not available here).
package com.jaltatia.clientservices.client;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaltatia.clientservices.media.MediaEngine;
import com.jaltatia.clientservices.user.User;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client: it creates the signed-in user (whose services act as the phone server would, in
 * memory) and tells its listeners on the main looper.
 */
public class Client {
    private static final String TAG = "Client";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ClientListener> mListeners = new CopyOnWriteArrayList<>();
    private final MediaEngine mMediaEngine = new MediaEngine();
    private User mUser;

    public void addListener(ClientListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(ClientListener listener) {
        mListeners.remove(listener);
    }

    public MediaEngine getMediaEngine() {
        return mMediaEngine;
    }

    /** Creates the user with this id (replacing any earlier one) and tells the listeners. */
    public synchronized User createUser(String userId) {
        removeUser();
        final User user = new User(userId);
        mUser = user;
        Log.d(TAG, "user created: " + userId);
        mHandler.post(() -> {
            for (ClientListener listener : mListeners) {
                listener.onClientUserCreated(this, user);
            }
        });
        return user;
    }

    /** Removes the user, if any, and tells the listeners. */
    public synchronized void removeUser() {
        final User user = mUser;
        if (user == null) {
            return;
        }
        mUser = null;
        mHandler.post(() -> {
            for (ClientListener listener : mListeners) {
                listener.onClientUserRemoved(this, user);
            }
        });
    }

    /** Removes the user and shuts the client down. */
    public synchronized void shutdown() {
        removeUser();
        mHandler.post(() -> {
            for (ClientListener listener : mListeners) {
                listener.onClientShutdown(this);
            }
        });
    }
}
