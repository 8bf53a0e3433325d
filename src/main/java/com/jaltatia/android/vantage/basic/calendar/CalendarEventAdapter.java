/*
 * Shows CalendarItem entries in a list, each in a CalendarEventHolder inflated from the
 * item_calendar_event layout. The ten constructor values are stored and handed to every holder, so
 * each row reports its clicks straight to these listeners. Through CalendarEventAdapterInterface a
 * controller can replace the whole list, remove or update one item, or restore one item into
 * sorted order, while the base class's list and notify calls keep the RecyclerView in step.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.view.View;

import com.jaltatia.android.vantage.basic.R;

import java.util.Collections;
import java.util.List;

/**
 * Calendar events list adapter
 */
public class CalendarEventAdapter
        extends CalendarBaseAdapter<CalendarItem> implements CalendarEventAdapterInterface {
    private final OnItemClickListener<CalendarItem> onItemClickListener;
    private final OnCallClickListener onCallClickListener;
    private final OnJoinMeetingClickListener onJoinMeetingClickListener;
    private final OnRemoveCalendarEventClickListener onRemoveCalendarEventClickListener;
    private final OnCancelClickListener onCancelClickListener;
    private final OnAcceptClickListener onAcceptClickListener;
    private final OnDeclineClickListener onDeclineClickListener;
    private final OnTentativeClickListener onTentativeClickListener;
    private final OnOpenCalendarEventClickListener onOpenCalendarEventClickListener;
    /**
     * Passed unchanged to every holder this adapter creates.
     */
    private final int calendarEventHolderMode;

    /**
     * Instantiates a new calendar events list adapter.
     *
     * @param calendarEventHolderMode the mode passed to the created holders
     * @param onItemClickListener     the on item click listener
     * @param onCallClickListener     the on call click listener
     */
    public CalendarEventAdapter(int calendarEventHolderMode,
                                OnItemClickListener<CalendarItem> onItemClickListener,
                                OnCallClickListener onCallClickListener,
                                OnJoinMeetingClickListener onJoinMeetingClickListener,
                                OnRemoveCalendarEventClickListener onRemoveCalendarEventClickListener,
                                OnCancelClickListener onCancelClickListener,
                                OnAcceptClickListener onAcceptClickListener,
                                OnDeclineClickListener onDeclineClickListener,
                                OnTentativeClickListener onTentativeClickListener,
                                OnOpenCalendarEventClickListener onOpenCalendarEventClickListener) {

        this.onCallClickListener = onCallClickListener;
        this.onJoinMeetingClickListener = onJoinMeetingClickListener;
        this.onItemClickListener = onItemClickListener;
        this.onRemoveCalendarEventClickListener = onRemoveCalendarEventClickListener;
        this.onCancelClickListener = onCancelClickListener;
        this.onAcceptClickListener = onAcceptClickListener;
        this.onDeclineClickListener = onDeclineClickListener;
        this.onTentativeClickListener = onTentativeClickListener;
        this.onOpenCalendarEventClickListener = onOpenCalendarEventClickListener;
        this.calendarEventHolderMode = calendarEventHolderMode;
    }

    @Override
    public CalendarBaseViewHolder<CalendarItem> onCreateViewHolder(View view, int viewType) {
        return new CalendarEventHolder(view,
                calendarEventHolderMode,
                onItemClickListener,
                onCallClickListener,
                onJoinMeetingClickListener,
                onOpenCalendarEventClickListener,
                onRemoveCalendarEventClickListener,
                onCancelClickListener,
                onAcceptClickListener,
                onDeclineClickListener,
                onTentativeClickListener);
    }

    /**
     * Every view type maps to the same layout, so viewType has no effect here.
     */
    @Override
    int getLayoutId(int viewType) {
        return R.layout.item_calendar_event;
    }

    /**
     * Goes through replaceItems, which clears and refills the list and then calls
     * notifyDataSetChanged.
     */
    @Override
    public void replaceCalendarEvents(List<CalendarItem> items) {
        replaceItems(items);
    }

    @Override
    public int restoreCalendarEventItem(CalendarItem item) {
        // getItems returns the adapter's own list, so the edits below change the data directly and
        // each one needs the notify call that follows it.
        List<CalendarItem> items = getItems();
        int adapterPosition = items.indexOf(item);
        // An item not found by equals is appended and the whole list is resorted with
        // CalendarEventComparator, so it lands at its start-time position. For example, with items
        // at 9:00 and 11:00, restoring a 10:00 event gives position 1. Only that one insert is
        // notified, which requires the other items to be in sorted order already.
        if (adapterPosition < 0) {
            items.add(item);
            Collections.sort(items, new CalendarEventComparator());
            adapterPosition = items.indexOf(item);
            notifyItemInserted(adapterPosition);
        } else {
            // An item already present is swapped in place and keeps its position, without
            // resorting, even if its start time changed.
            items.set(adapterPosition, item);
            notifyItemChanged(adapterPosition);
        }
        return adapterPosition;
    }
}
