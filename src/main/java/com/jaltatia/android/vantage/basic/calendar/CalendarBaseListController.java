/*
 * Keeps the parent CalendarFragment and an adapter interface between attach and detach, and gives
 * subclasses guarded access to both. attach takes the parent from the fragment's
 * getCalendarFragment, which returns null unless the parent is an added CalendarFragment, so
 * isAttached can still be false right after attach.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.util.Log;

import com.jaltatia.android.vantage.basic.csdk.SDKManager;

import java.util.List;
import java.util.Objects;

/**
 * This class gives common logic for controllers that provide various Lists.
 *
 * AI - the adapter interface
 * T - object type name
 */
public abstract class CalendarBaseListController<T, AI> {

    private static final String TAG = CalendarBaseListController.class.getSimpleName();

    private CalendarFragment calendarFragment;
    private AI adapterInterface;

    public void attach(CalendarBaseFragment fragment, AI adapterInterface) {
        Log.d(TAG, "attach");
        this.calendarFragment = fragment.getCalendarFragment();
        this.adapterInterface = adapterInterface;
    }

    public void detach() {
        calendarFragment = null;
        adapterInterface = null;
    }

    boolean isAttached() {
        return calendarFragment != null;
    }

    /**
     * Runs the action only while an adapter interface is held. Before attach or after detach, the
     * call is logged and skipped rather than failing.
     */
    void interactWithAdapterInterface(Action<AI> action) {
        if (adapterInterface != null) {
            action.execute(adapterInterface);
        } else {
            Log.d(TAG, "interactWithAdapterInterface: is not attached");
        }
    }

    /**
     * Throws NullPointerException when no parent is held, so check isAttached first where that can
     * happen.
     */
    CalendarFragment requireCalendarFragment() {
        return Objects.requireNonNull(calendarFragment);
    }

    public interface Action<AI> {
        void execute(AI adapterInterface);
    }

    public abstract void onItemClick(T item);

    public void onUndoFinished() { }

    /**
     * A single number is dialled at once through the SDK call adaptor. Any other count, an empty
     * list included, goes to showCallToDialog.
     */
    public void onCallClick(List<Phone> phoneList) {
        Log.d(TAG, "onCallClick()");
        if (phoneList.size() == 1) {
            Phone phone = phoneList.get(0);
            SDKManager.getInstance().getCallAdaptor().createCall(phone.getPhone(), true, false);
        } else {
            showCallToDialog(phoneList);
        }
    }

    private void showCallToDialog(List<Phone> phoneList) {
    }
}
