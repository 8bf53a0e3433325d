/*
 * Binds a CalendarItem into a calendar list row that shows either an event or a day-title header,
 * chosen by the item's type code. The constructor looks up the views once, caches the default text
 * colours and paint flags, and wires the call icon and the row container to listeners supplied by
 * the caller. bind fills the event views through helper setters for time, response icon, status
 * style, join icon and third-party text. The time, response, status and third-party helpers set
 * views in both branches, so a reused row drops the previous item's state. Click handlers read the
 * current item through getItem() and forward it to the matching listener.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.calendar.utils.CalendarEventUtils;
import com.jaltatia.android.vantage.basic.calendar.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * View holder class of list item IN Calendar events List
 */
public class CalendarEventHolder extends CalendarBaseViewHolder<CalendarItem> {

    private final String TAG = CalendarEventHolder.class.getSimpleName();
    /**
     * Bit in the status mask that setStatus builds and isSemitransparentView tests.
     */
    private final int VIEW_SEMITRANSPARENT_FLAG = 2;

    private View calendarEventContainerCl;
    private View eventDayTitleCl;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private TextView subjectTv;
    private TextView descriptionTv;
    private TextView eventThirdPartyDescriptionTv;
    private ImageView repetitionIconIv;
    private ImageView attachmentIconIv;
    private ImageView showAsStatusIconIv;
    private TextView allDayEventTv;
    private ImageView phoneIconIv;
    private TextView dayTitleTv;

    /**
     * The subject's paint flags captured at construction; setStatusStyle picks between this and
     * the strike-through variant, so a row reused after a canceled event loses its strike-through.
     */
    private int defaultTextPaintFlags;
    private int strikeTextPaintFlags;
    /**
     * Value 2 hides the recurrence and attachment icons in bind.
     */
    private int calendarEventHolderMode;
    /**
     * Captured before any bind changes it, so non-current events can undo the red colour set for a
     * "now" row.
     */
    private ColorStateList defaultStartTimeTextColors;

    //clickListeners
    private OnItemClickListener<CalendarItem> onItemClickListener;
    private OnCallClickListener onCallClickListener;
    private OnJoinMeetingClickListener onJoinMeetingClickListener;
    private OnOpenCalendarEventClickListener onOpenCalendarEventClickListener;
    private OnRemoveCalendarEventClickListener onRemoveCalendarEventClickListener;
    private OnCancelClickListener onCancelClickListener;
    private OnAcceptClickListener onAcceptClickListener;
    private OnDeclineClickListener onDeclineClickListener;
    private OnTentativeClickListener onTentativeClickListener;

    public CalendarEventHolder(View itemView,
                               int calendarEventHolderMode,
                               OnItemClickListener<CalendarItem> onItemClickListener,
                               OnCallClickListener onCallClickListener,
                               OnJoinMeetingClickListener onJoinMeetingClickListener,
                               OnOpenCalendarEventClickListener onOpenCalendarEventClickListener,
                               OnRemoveCalendarEventClickListener onRemoveCalendarEventClickListener,
                               OnCancelClickListener onCancelClickListener,
                               OnAcceptClickListener onAcceptClickListener,
                               OnDeclineClickListener onDeclineClickListener,
                               OnTentativeClickListener onTentativeClickListener) {
        super(itemView);
        calendarEventContainerCl = itemView.findViewById(R.id.calendarEventContainerCl);
        eventDayTitleCl = itemView.findViewById(R.id.eventDayTitleCl);
        //click listeners
        this.onItemClickListener = onItemClickListener;
        this.onCallClickListener = onCallClickListener;
        this.onJoinMeetingClickListener = onJoinMeetingClickListener;
        this.onOpenCalendarEventClickListener = onOpenCalendarEventClickListener;
        this.onRemoveCalendarEventClickListener = onRemoveCalendarEventClickListener;
        this.onCancelClickListener = onCancelClickListener;
        this.onAcceptClickListener = onAcceptClickListener;
        this.onDeclineClickListener = onDeclineClickListener;
        this.onTentativeClickListener = onTentativeClickListener;
        startTimeTv = itemView.findViewById(R.id.eventStartTimeTv);
        // Read here, while the colour is still the one from the layout.
        defaultStartTimeTextColors = startTimeTv.getTextColors();
        endTimeTv = itemView.findViewById(R.id.eventEndTimeTv);
        subjectTv = itemView.findViewById(R.id.eventSubjectTv);
        descriptionTv = itemView.findViewById(R.id.eventDescriptionTv);
        eventThirdPartyDescriptionTv = itemView.findViewById(R.id.eventThirdPartyDescriptionTv);
        repetitionIconIv = itemView.findViewById(R.id.eventRecurringIconIv);
        attachmentIconIv = itemView.findViewById(R.id.eventAttachmentIconIv);
        showAsStatusIconIv = itemView.findViewById(R.id.eventMyResponseTypeIv);
        allDayEventTv = itemView.findViewById(R.id.allDayEventTv);
        phoneIconIv = itemView.findViewById(R.id.eventCallIv);
        // The phone icon starts the join-meeting flow, not onCallClick.
        phoneIconIv.setOnClickListener(clickedView -> onJoinMeetingClick(clickedView));
        //add OnClickListener to whole row except buttons
        itemView.findViewById(R.id.calendarEventContainerCl).setOnClickListener(clickedView -> onItemClick(clickedView));

        // The subject's base flags are reused for all four text views styled in setStatusStyle.
        defaultTextPaintFlags = subjectTv.getPaintFlags();
        strikeTextPaintFlags = defaultTextPaintFlags | Paint.STRIKE_THRU_TEXT_FLAG;

        dayTitleTv = itemView.findViewById(R.id.dayTitleTv);
        this.calendarEventHolderMode = calendarEventHolderMode;
    }

    /**
     * join with video or conference, different icons
     */
    private void setCallButtonImageResource(CalendarItem item) {
        if (phoneIconIv != null) {
            // Needs click-to-join info on the item; a null value would throw here.
            switch (item.getClickToJoinInfo().getClickToCallType()) {
                case VIDEO:
                    // The preference defaults to true, so VIDEO shows the video icon unless the
                    // setting is explicitly false.
                    boolean enableJoinMeetingWithVideo = Utils.getApplicationSharedPreference().getBoolean("enableJoinMeetingWithVideo", true);
                    int drawableRes = enableJoinMeetingWithVideo ? R.drawable.ic_call_video_row_dark_64 : R.drawable.ic_call_audio_row_dark_64;
                    phoneIconIv.setImageResource(drawableRes);
                    break;
                case SPACE:
                    phoneIconIv.setImageResource(R.drawable.ic_call_spaces_row_dark_64);
                    break;
                case OTHER:
                    phoneIconIv.setImageResource(R.drawable.ic_call_third_party);
                    break;
                // Other types leave whatever image the view already had.
                default:
                    break;
            }
        }
    }

    private void configureTimeViews() {
        int minViewWidth;

        // setMinWidth takes pixels: 90 for a 12-hour clock and 54 for 24-hour. All three time
        // views share the value.
        if (DateFormat.is24HourFormat(getContext())) {
            minViewWidth = 54;
        } else {
            minViewWidth = 90;
        }

        startTimeTv.setMinWidth(minViewWidth);
        endTimeTv.setMinWidth(minViewWidth);
        allDayEventTv.setMinWidth(minViewWidth);
    }

    private void setTime(CalendarItem item) {
        // INVISIBLE rather than GONE keeps the hidden views' space.
        if (item.isAllDayEvent()) {
            startTimeTv.setVisibility(View.INVISIBLE);
            endTimeTv.setVisibility(View.INVISIBLE);
            allDayEventTv.setVisibility(View.VISIBLE);
        } else {
            startTimeTv.setVisibility(View.VISIBLE);
            endTimeTv.setVisibility(View.VISIBLE);
            allDayEventTv.setVisibility(View.INVISIBLE);
        }

        String startDateText;
        Date currentDate = Calendar.getInstance().getTime();
        // Both comparisons are strict: for an event from 10:00 to 11:00, a time of 10:30 shows
        // "now" in red, while exactly 10:00 or 11:00 shows the formatted start time.
        boolean isCurrent = currentDate.after(item.getStartTime())
                && currentDate.before(item.getEndTime());

        if (isCurrent) {
            Log.d(TAG, "Current time : " + currentDate.toString()
                    + ". Event start date : " + item.getStartTime()
                    + ". Event end date : " + item.getEndTime()
            );
            startDateText = getContext().getString(R.string.calendar_now);
            startTimeTv.setTextColor(getContext().getColor(R.color.red));
        } else {
            startDateText = CalendarEventUtils.getEventTime(getContext(), item.getStartTime());
            // Resets the colour because a reused row may still be red from an earlier current
            // event.
            startTimeTv.setTextColor(defaultStartTimeTextColors);
        }

        startTimeTv.setText(startDateText);

        // The end text is set even for all-day events, where the view is invisible.
        String endDateText = CalendarEventUtils.getEventTime(getContext(), item.getEndTime());
        endTimeTv.setText(endDateText);
    }

    private int getAttachmentIconVisibility(CalendarItem item) {
        // INVISIBLE keeps the icon's slot, so text columns stay aligned whether or not the icon
        // shows.
        return item.hasAttachments() ? View.VISIBLE : View.INVISIBLE;
    }

    private int getRepetitionIconVisibility(CalendarItem item) {
        return item.isRecurring() ? View.VISIBLE : View.INVISIBLE;
    }

    private void setMyResponseType(CalendarItem item) {
        int myResponseTypeDrawable = CalendarEventUtils.getMyResponseTypeDrawableRes(item);
        // -1 means no icon for this response, so the view is hidden rather than left showing the
        // previous row's drawable.
        if (myResponseTypeDrawable == -1) {
            showAsStatusIconIv.setVisibility(View.INVISIBLE);
        } else {
            showAsStatusIconIv.setVisibility(View.VISIBLE);
            showAsStatusIconIv.setImageResource(myResponseTypeDrawable);
        }
    }

    private void setStatus(CalendarItem item) {
        int statusFlags = 0;
        int responseType = item.getResponseType();

        // response types 4 and 5 are shown semitransparent
        if (responseType == CalendarItem.ResponseType.DECLINED || responseType == CalendarItem.ResponseType.NO_RESPONSE_RECEIVED) {
            // Sets the flag for a declined response or for no response received.
            statusFlags |= VIEW_SEMITRANSPARENT_FLAG;
        }

        boolean isCanceled = item.isCanceled();
        setStatusStyle(statusFlags, isCanceled);
    }

    @Override
    public void bind(CalendarItem item) {
        super.bind(item);

        // Type 0 is an event row and type 1 is a day header. Any other value changes no
        // visibility, so the views keep whatever the holder last showed.
        if (item.getCalendarItemType() == 0) {
            configureTimeViews();
            repetitionIconIv.setVisibility(getRepetitionIconVisibility(item));
            attachmentIconIv.setVisibility(getAttachmentIconVisibility(item));
            phoneIconIv.setVisibility(CalendarEventUtils.getPhoneIconVisibility(item));
            subjectTv.setText(item.getSubject());
            descriptionTv.setText(CalendarEventUtils.getCalendarEventDescription(getContext(), item));

            setTime(item);
            setMyResponseType(item);
            setStatus(item);
            setCallButtonImageResource(item);
            setThirdPartyDescription(item);
            calendarEventContainerCl.setVisibility(View.VISIBLE);
            eventDayTitleCl.setVisibility(View.GONE);
            // Must come after the visibility calls above, because it overrides them.
            if (calendarEventHolderMode == 2) {
                repetitionIconIv.setVisibility(View.GONE);
                attachmentIconIv.setVisibility(View.GONE);
            }
        } else if (item.getCalendarItemType() == 1) {
            calendarEventContainerCl.setVisibility(View.GONE);
            eventDayTitleCl.setVisibility(View.VISIBLE);
            dayTitleTv.setText(getEventDayTitle(item.getDayDate()));
        }
    }

    private void setThirdPartyDescription(CalendarItem item) {
        String thirdPartyInfo = CalendarEventUtils.getThirdPartyDescription(getContext(), item);
        // A null or empty description hides the view and clears its text, instead of leaving stale
        // text in a GONE view.
        if (!TextUtils.isEmpty(thirdPartyInfo)) {
            eventThirdPartyDescriptionTv.setText(thirdPartyInfo);
            eventThirdPartyDescriptionTv.setVisibility(View.VISIBLE);
        } else {
            eventThirdPartyDescriptionTv.setText("");
            eventThirdPartyDescriptionTv.setVisibility(View.GONE);
        }
    }

    private String getEventDayTitle(Date dayDate) {
        // Only tomorrow gets the localized word; every other day, today included, goes through
        // DateUtils.formatDay.
        if (DateUtils.isTomorrow(dayDate)) {
            return getContext().getString(R.string.calendar_tomorrow);
        } else {
            return DateUtils.formatDay(dayDate);
        }
    }

    private boolean isSemitransparentView(int statusFlags) {
        return (statusFlags & VIEW_SEMITRANSPARENT_FLAG) != 0;
    }

    private void setStatusStyle(int statusFlags, boolean isCanceled) {
        // Canceled events get strike-through on the subject, description and both times.
        int paintFlags = isCanceled ? strikeTextPaintFlags : defaultTextPaintFlags;

        // Alpha applies to the whole event container, icons included: 0.5 for declined or
        // unanswered events, 1.0 otherwise.
        calendarEventContainerCl.setAlpha(isSemitransparentView(statusFlags) ? 0.5f : 1.0f);

        subjectTv.setPaintFlags(paintFlags);
        descriptionTv.setPaintFlags(paintFlags);
        startTimeTv.setPaintFlags(paintFlags);
        endTimeTv.setPaintFlags(paintFlags);
    }

    /**
     * Forwards the currently bound item to the remove listener.
     */
    private void onRemoveClick(View removeButtonView) {
        onAction();
        onRemoveCalendarEventClickListener.onRemoveCalendarEventClick(getItem());
    }

    private void onCancelClick(View view) {
        onAction();
        onCancelClickListener.onCancelClick(getItem());
    }

    private void onAcceptClick(View view) {
        onAction();
        onAcceptClickListener.onAcceptClick(getItem());
    }

    private void onDeclineClick(View view) {
        onAction();
        onDeclineClickListener.onDeclineClick(getItem());
    }

    private void onTentativeClick(View view) {
        onAction();
        onTentativeClickListener.onTentativeClick(getItem());
    }

    private void onCallClick(View view) {
        onAction();
        String organizerNumber = getItem().getPhone();
        // A null or empty number does nothing. Otherwise the same number is sent twice, as Phone
        // entries of type 1 and type 2.
        if (!TextUtils.isEmpty(organizerNumber)) {
            Phone mobilePhone = new Phone();
            mobilePhone.setPhone(organizerNumber);
            mobilePhone.setType(1);
            Phone homePhone = new Phone();
            homePhone.setPhone(organizerNumber);
            homePhone.setType(2);
            List<Phone> phones = new ArrayList<>();
            phones.add(mobilePhone);
            phones.add(homePhone);
            onCallClickListener.onCallClick(phones);
        }
    }

    private void onJoinMeetingClick(View view) {
        Log.d(TAG, "onJoinMeetingClick()");
        onAction();
        // Passes only the item's click-to-join info, not the whole item.
        onJoinMeetingClickListener.onJoinMeetingClick(getItem().getClickToJoinInfo());
    }

    private void onItemClick(View view) {
        // Notifies the listener before onAction, the reverse of the other handlers.
        onItemClickListener.onItemClick(getItem());
        onAction();
    }

    private void onAction() {
        // not used atm
    }
}
