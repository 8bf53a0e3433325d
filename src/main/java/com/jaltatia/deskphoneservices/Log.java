package com.jaltatia.deskphoneservices;

/**
 * Logging for the desk phone services under one tag. Callers put their own class name at the
 * start of the message.
 */
public final class Log {

    private static final String TAG = "DeskPhoneServices";

    private Log() {
    }

    /** Logs a debug message. */
    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }

    /** Logs an informational message. */
    public static void i(String message) {
        android.util.Log.i(TAG, message);
    }

    /** Logs an error message. */
    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }
}
