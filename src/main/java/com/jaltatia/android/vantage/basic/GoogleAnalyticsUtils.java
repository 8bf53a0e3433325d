package com.jaltatia.android.vantage.basic;

import android.util.Log;

/**
 * Reports usage events. The analytics service is not part of this build, so each event is
 * written to the log, where it can be followed.
 */
public final class GoogleAnalyticsUtils {

    private static final String TAG = GoogleAnalyticsUtils.class.getSimpleName();

    /**
     * The events the app reports.
     */
    public enum Event {
        /** A contact row was shown for a search term. */
        SEARCH_CONTACTS_EVENT,
        /** A call was started from a contact row. */
        CALL_FROM_CONTACTS_EVENT
    }

    private GoogleAnalyticsUtils() {
    }

    /**
     * Reports one event. It is cheap and never throws, since it is called while rows are bound.
     */
    public static void logEvent(Event event) {
        Log.i(TAG, "logEvent: " + event);
    }
}
