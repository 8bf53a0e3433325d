/*
 * Turns system time-tick and time-zone broadcasts into callbacks for three listener lists. On each
 * tick, it compares the day of month with the last seen date to detect a new day, then notifies
 * day listeners first and minute listeners after. A time-zone broadcast notifies only the
 * time-zone listeners. register attaches the receiver to an activity with a filter for both
 * actions, and without a handler, so onReceive and all listeners run on the main thread.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * This is a specific broadcast Receiver, which takes care about notifying listeners about
 * day, minute and time zone changes.
 */
public class CalendarTimeTickReceiver extends BroadcastReceiver {
    private static final String TAG = CalendarTimeTickReceiver.class.getSimpleName();

    /**
     * Holds the date of the last detected day change, starting at construction time; only its day
     * of month is compared.
     */
    private final Calendar lastCalendar = Calendar.getInstance();

    /**
     * Plain LinkedLists: the same listener can be added twice and is then called twice, and remove
     * drops one occurrence.
     */
    private final List<OnDayChangedListener> onDayChangedListenerList = new LinkedList<>();
    private final List<OnMinuteChangedListener> onMinuteChangedListenerList = new LinkedList<>();
    private final List<OnTimeZoneChangedListener> onTimeZoneChangedListenerList = new LinkedList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive()");

        if (context == null) {
            Log.d(TAG, "context is null");
            return;
        }

        if (intent == null) {
            Log.d(TAG, "intent is null");
            return;
        }

        // Broadcasts without extras are ignored entirely, before the action is checked.
        if (intent.getExtras() == null) {
            Log.d(TAG, "extras is null");
            return;
        }

        if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
            Calendar currentCalendar = Calendar.getInstance();
            // The stored calendar takes the current time zone before comparing, so both days of
            // month are read in the zone now in effect.
            lastCalendar.setTimeZone(currentCalendar.getTimeZone());
            // Only the day of month is compared. For example, 31 January followed by 1 February
            // gives 31 != 1, which counts as a day change and stores the new date.
            if (currentCalendar.get(Calendar.DAY_OF_MONTH) != lastCalendar.get(Calendar.DAY_OF_MONTH)) {
                Log.d(TAG, "onReceive() Day Changed");
                Date date = currentCalendar.getTime();
                lastCalendar.setTime(date);
                notifyDayChanged(date);
            }
            // Minute listeners run on every tick, after any day listeners, so a day change has
            // already been announced when they are called.
            notifyMinuteChanged();
        } else if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
            // lastCalendar is not touched here; its zone is updated at the next tick.
            notifyTimeZoneChanged();
        }
    }

    protected IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        return intentFilter;
    }

    public void addOnDayChangedListener(OnDayChangedListener onDayChangedListener) {
        onDayChangedListenerList.add(onDayChangedListener);
    }

    public void removeOnDayChangedListener(OnDayChangedListener onDayChangedListener) {
        onDayChangedListenerList.remove(onDayChangedListener);
    }

    public void addOnMinuteChangedListener(OnMinuteChangedListener onMinuteChangedListener) {
        onMinuteChangedListenerList.add(onMinuteChangedListener);
    }

    public void removeOnMinuteChangedListener(OnMinuteChangedListener onMinuteChangedListener) {
        onMinuteChangedListenerList.remove(onMinuteChangedListener);
    }

    public void addOnTimeZoneChangedListener(OnTimeZoneChangedListener onTimeZoneChangedListener) {
        onTimeZoneChangedListenerList.add(onTimeZoneChangedListener);
    }

    public void removeOnTimeZoneChangedListener(OnTimeZoneChangedListener onTimeZoneChangedListener) {
        onTimeZoneChangedListenerList.remove(onTimeZoneChangedListener);
    }

    private void notifyDayChanged(Date date) {
        for (OnDayChangedListener onDayChangedListener : onDayChangedListenerList) {
            onDayChangedListener.onDayChanged(date);
        }
    }

    private void notifyMinuteChanged() {
        for (OnMinuteChangedListener onMinuteChangedListener : onMinuteChangedListenerList) {
            onMinuteChangedListener.onMinuteChanged();
        }
    }

    private void notifyTimeZoneChanged() {
        for (OnTimeZoneChangedListener onTimeZoneChangedListener : onTimeZoneChangedListenerList) {
            onTimeZoneChangedListener.onTimeZoneChanged();
        }
    }

    public void register(Activity activity) {
        Log.d(TAG, "Registering CalendarTimeTickReceiver");
        // Must be paired with unregister on the same activity, since Android rejects unregistering
        // a receiver that is not registered.
        activity.registerReceiver(this, getIntentFilter());
    }

    public void unregister(Activity activity) {
        Log.d(TAG, "Un-Registering CalendarTimeTickReceiver");
        activity.unregisterReceiver(this);
    }

    public interface OnDayChangedListener {
        void onDayChanged(Date date);
    }

    public interface OnMinuteChangedListener {
        void onMinuteChanged();
    }

    public interface OnTimeZoneChangedListener {
        void onTimeZoneChanged();
    }
}
