package com.jaltatia.android.vantage.basic.csdk;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the errors that the UI currently shows in its error banner, by error code (for example
 * 12: the calendar events could not be loaded), and tells registered callbacks when they go away.
 * The screens call {@code BaseActivity.checkForErrors} after a change to refresh the banner.
 */
public final class ErrorManager {

    private static final String TAG = ErrorManager.class.getSimpleName();

    private static ErrorManager sInstance;

    /** Active error codes, in the order they were raised, with their "blocking" flag. */
    private final Map<Integer, Boolean> mErrors = new LinkedHashMap<>();
    private final CopyOnWriteArrayList<ErrorManagerCallback> mCallbacks = new CopyOnWriteArrayList<>();

    private ErrorManager() {
    }

    /** Returns the one instance. */
    public static synchronized ErrorManager getInstance() {
        if (sInstance == null) {
            sInstance = new ErrorManager();
        }
        return sInstance;
    }

    /**
     * Adds an error; adding one that is already there only updates its flag.
     *
     * @param code the error code
     * @param blocking whether the error blocks the user's work (shown until it is removed)
     */
    public synchronized void addErrorToList(int code, boolean blocking) {
        Log.d(TAG, "addErrorToList: " + code + ", blocking=" + blocking);
        mErrors.put(code, blocking);
    }

    /**
     * Removes an error, if it is there, and tells the callbacks; when it was the last one they also
     * hear that all errors are gone.
     */
    public void removeErrorFromList(int code) {
        boolean removed;
        boolean empty;
        synchronized (this) {
            removed = mErrors.remove(code) != null;
            empty = mErrors.isEmpty();
        }
        if (!removed) {
            return;
        }
        Log.d(TAG, "removeErrorFromList: " + code);
        for (ErrorManagerCallback callback : mCallbacks) {
            callback.onErrorRemoved();
            if (empty) {
                callback.onAllErrorsRemoved();
            }
        }
    }

    /** Returns whether the given error is active. */
    public synchronized boolean hasError(int code) {
        return mErrors.containsKey(code);
    }

    /** Registers a callback for removed errors; a callback is registered once. */
    public void registerCallback(ErrorManagerCallback callback) {
        mCallbacks.addIfAbsent(callback);
    }

    /** Unregisters a callback. */
    public void unregisterCallback(ErrorManagerCallback callback) {
        mCallbacks.remove(callback);
    }
}
