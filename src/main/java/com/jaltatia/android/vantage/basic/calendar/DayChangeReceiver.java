/*
 * Listens for the system broadcast sent once a minute and tells registered listeners when the
 * calendar day has changed. register installs the receiver on an Activity with the filter from
 * getIntentFilter, and from then on each tick runs onReceive. onReceive compares the current day
 * of month with lastCalendar, which is set at construction and refreshed on each detected change,
 * and on a difference passes the new time to every listener. Each unregister must follow a
 * register on the same Activity.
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

public class DayChangeReceiver extends BroadcastReceiver {
    private static final String TAG = DayChangeReceiver.class.getSimpleName();
    private final Calendar lastCalendar;
    private final List<OnDayChangedListener> onDayChangedListenerList;
    public DayChangeReceiver() {
        lastCalendar = Calendar.getInstance();
        onDayChangedListenerList = new LinkedList<>();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive()");
        if(context == null) {
            Log.d(TAG, "context is null");
            return;
        }
        if(intent == null) {
            Log.d(TAG, "intent is null");
            return;
        }
        if(intent.getExtras() == null) {
            Log.d(TAG, "extras is null");
            return;
        }
        Calendar newTime = Calendar.getInstance();
        // Only the day-of-month field is compared; for example, a move from the 31st to the 1st
        // counts as a change because 31 differs from 1. lastCalendar is updated only when a change
        // is found, so each new day fires once.
        if(newTime.get(Calendar.DAY_OF_MONTH) != lastCalendar.get(Calendar.DAY_OF_MONTH)) {
            Log.d(TAG, "onReceive() Day Changed");
            Date date = newTime.getTime();
            lastCalendar.setTime(date);
            notifyDayChanged(date);
        }
    }

    /**
     * ACTION_TIME_TICK is sent every minute and reaches only receivers registered in code, which
     * is why register uses this filter rather than a manifest entry.
     */
    protected IntentFilter getIntentFilter(){
        return new IntentFilter(Intent.ACTION_TIME_TICK);
    }

    /**
     * Add listener for day changed event.
     * @param onDayChangedListener listener
     */
    public void addOnDayChangedListener(OnDayChangedListener onDayChangedListener){
        onDayChangedListenerList.add(onDayChangedListener);
    }

    /**
     * Remove listener for day changed event.
     * @param onDayChangedListener listener
     */
    public void removeOnDayChangedListener(OnDayChangedListener onDayChangedListener){
        onDayChangedListenerList.remove(onDayChangedListener);
    }

    private void notifyDayChanged(Date date){
        // Listeners are called in the order they were added. A listener must not add or remove
        // listeners from inside onDayChanged, because changing the LinkedList during this loop
        // throws ConcurrentModificationException.
        for (OnDayChangedListener onDayChangedListener : onDayChangedListenerList) {
            onDayChangedListener.onDayChanged(date);
        }
    }

    /**
     * Registers the current receiver with the given activity.
     * @param context activity to register with
     */
    public void register(Activity context){
        Log.d(TAG, "Registering " + DayChangeReceiver.class.getSimpleName());
        context.registerReceiver(this, getIntentFilter());
    }

    /**
     * Unregisters the current receiver from the given activity.
     * @param context activity to unregister from
     */
    public void unregister(Activity context){
        Log.d(TAG, "Un-Registering " + DayChangeReceiver.class.getSimpleName());
        // Android throws IllegalArgumentException if this receiver is not currently registered
        // with the given context.
        context.unregisterReceiver(this);
    }


    /**
     * Interface for day changed event.
     */
    public interface OnDayChangedListener {
        void onDayChanged(Date date);
    }
}
