/*
 * Shows a top-aligned dialog whose list is filled from the items passed in, reusing the calendar
 * list adapter with a controller of its own. Item clicks switch the host activity to the calendar
 * tab and hand the item to the controller. Call and join clicks go to the controller too, and item
 * and join clicks close the dialog. create() sets up the views, attaches the controller and arms
 * the auto-dismiss timer; dismiss() cancels the timer and detaches the controller.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.calendar.parsing.ParsedMeetingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Class responsible to show upcoming events dialog. Dialog is build on the top
 * of existing CalendarEvent adapter and Controller. It handles item click,
 * call and join meeting.
 * <p>
 * Class does not get data from calendar. This class should be instantiated with
 * already downloaded data.
 * <p>
 * After dialog is shown, and two minutes passed, it is dismissed automatically.
 */
class UpcomingEventsDialog extends Dialog {
    private static final String TAG = UpcomingEventsDialog.class.getSimpleName();

    private final CalendarEventListController mCalendarEventListController;
    private final CalendarEventAdapter mCalendarEventAdapter;
    private Handler mAutoDismissHandler;

    List<CalendarItem> mUpcomingEvents = new ArrayList<>();
    CalendarEventListFragment mCalendarEventListFragment;

    public UpcomingEventsDialog(@NonNull Context context, List<CalendarItem> upcomingEvents, CalendarEventListFragment calendarEventListFragment) {
        super(context);

        mCalendarEventListController = new CalendarEventListController(null);

        // Only item, call and join clicks are wired; the other six listener slots get empty
        // lambdas, so those actions do nothing in this dialog.
        mCalendarEventAdapter = new CalendarEventAdapter(
                2,
                onItemClickListener,
                mCalendarEventListController::onCallClick,
                onJoinMeetingClickListener,
                (item) -> {
                },
                (item) -> {
                },
                (item) -> {
                },
                (item) -> {
                },
                (item) -> {
                },
                (item) -> {
                });

        this.mCalendarEventListFragment = calendarEventListFragment;
        this.mUpcomingEvents = upcomingEvents;
    }

    /**
     * Field initializers run before the constructor body, so this listener and the join listener
     * are already set when the constructor passes them to the adapter.
     */
    OnItemClickListener<CalendarItem> onItemClickListener = new OnItemClickListener<CalendarItem>() {

        @Override
        public void onItemClick(CalendarItem eventData) {
            Log.d(TAG, "onItemClick()");
            // Requires the fragment's host activity to be a BaseActivity. Navigation happens
            // before the controller sees the item, and dismiss comes last because it detaches the
            // controller.
            BaseActivity baseActivity = (BaseActivity) mCalendarEventListFragment.getActivity();
            baseActivity.navigateToCalendarTab();

            mCalendarEventListController.onItemClick(eventData);

            dismiss();
        }
    };

    OnJoinMeetingClickListener onJoinMeetingClickListener = new OnJoinMeetingClickListener() {
        @Override
        public void onJoinMeetingClick(ParsedMeetingInfo parsedMeetingInfo) {
            mCalendarEventListController.onJoinMeetingClick(parsedMeetingInfo);

            dismiss();
        }
    };

    /**
     * Dialog.show() does not call this method itself, so callers need to call create() before
     * show() for the content, adapter and timer to be set up.
     */
    @Override
    public void create() {
        super.create();

        setContentView(R.layout.upcoming_events_dialog_view);

        // Data goes into the adapter before the adapter is attached to the RecyclerView.
        mCalendarEventAdapter.replaceCalendarEvents(mUpcomingEvents);

        RecyclerView upcomingEventsList = findViewById(R.id.upcomingEventsListRv);
        upcomingEventsList.setAdapter(mCalendarEventAdapter);

        View dismissButton = findViewById(R.id.dismissTv);
        dismissButton.setOnClickListener((val) -> dismiss());

        mCalendarEventListController.attach(mCalendarEventListFragment, mCalendarEventAdapter);

        getWindow().setGravity(Gravity.TOP);
        mCalendarEventAdapter.notifyDataSetChanged();

        // Fires after 1000 * 60 * 2 = 120,000 ms unless the dialog was dismissed earlier.
        mAutoDismissHandler = new Handler();
        mAutoDismissHandler.postDelayed(() -> {
            Log.d(TAG, "Automatically dismissing dialog (2 minutes passed)");
            dismiss();
        }, 1000 * 60 * 2);
    }

    @Override
    public void dismiss() {
        if (mAutoDismissHandler != null) {
            // A null token removes every pending callback, so the two-minute timer cannot fire
            // after a manual dismiss.
            mAutoDismissHandler.removeCallbacksAndMessages(null);
        }

        if (mCalendarEventListController != null) {
            mCalendarEventListController.detach();
        }

        // Skipping super.dismiss when the dialog is not showing lets repeated calls return without
        // acting on a window that is already closed.
        if (this.isShowing()) {
            super.dismiss();
        }
    }
}
