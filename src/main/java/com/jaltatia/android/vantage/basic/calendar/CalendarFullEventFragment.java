/*
 * Shows one calendar event in full detail, taking the event from the fragment arguments under the
 * key CALENDAR_EVENT. fillView copies its subject, date and location, duration, recurrence,
 * attachment and conflict markers, organizer, HTML body and response icon into the views that
 * bindView looked up, so bindView must run before any fill. Join buttons are shown according to
 * the event's parsed meeting type, and a click on one routes by that same type to a video join, a
 * spaces app launch or a third-party link. The attendee list starts collapsed, and the container's
 * selected state records whether it is expanded.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.calendar.parsing.ParsedMeetingInfo;
import com.jaltatia.android.vantage.basic.calendar.utils.CalendarEventUtils;
import com.jaltatia.android.vantage.basic.calendar.utils.DateUtils;
import com.jaltatia.android.vantage.basic.calendar.utils.JoinMeetingUtils;
import com.jaltatia.android.vantage.basic.contacts.search.utils.ScreenSearchUtils;

import java.util.List;

public class CalendarFullEventFragment extends CalendarBaseFragment {

    /**
     * Log tag shared by every log call in this fragment.
     */
    public static String TAG = CalendarFullEventFragment.class.getSimpleName();

    /**
     * Parent whose direct TextView children get struck through and disabled when the event is
     * canceled.
     */
    private ConstraintLayout headerContainerCl;
    private View actionJoinCallAudioIb;
    private View actionJoinCallVideoIb;
    private View actionJoinCallSpacesIb;
    private View actionJoinCallThirdPartyIb;
    private ImageView eventMyResponseTypeIv;
    private TextView subjectTv;
    private TextView dateAndLocationTv;
    private TextView timeTv;
    private TextView eventThirdPartyDescriptionTv;
    private TextView repeatTypeTv;
    private ImageView attachmentIndicatorIv;
    private TextView conflictsTv;
    private ImageView organizerAvatarIv;
    private TextView organizerTv;
    private View attendeesContainer;
    private TextView attendeesLabelTv;
    private TextView attendeesTv;
    private TextView requiredAttendeesLabelTv;
    private TextView requiredAttendeesTv;
    private TextView optionalAttendeesLabelTv;
    private TextView optionalAttendeesTv;
    private WebView bodyWv;

    /**
     * Both flag values are captured from subjectTv in bindView. The header then toggles between
     * them instead of reading each TextView's own flags.
     */
    private int defaultTextPaintFlags;
    private int strikeTextPaintFlags;
    private ImageButton mSearch;
    private ImageView mStart;

    /**
     * Always returns true after logging, whatever the caller passes along.
     */
    public boolean onStatusChangeHandled(){
        Log.d(TAG,"onStatusChangeHandled");
        return true;
    }

    /**
     * The arguments bundle is the only place the event is kept. newInstance, requireCalendarEvent
     * and updateCalendarEventInArguments must all use the same "CALENDAR_EVENT" key.
     */
    public static CalendarFullEventFragment newInstance(CalendarItem calendarEvent) {
        Bundle args = new Bundle();
        args.putParcelable("CALENDAR_EVENT", calendarEvent);

        CalendarFullEventFragment fragment = new CalendarFullEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fails loudly instead of returning null. requireArguments throws if no bundle was set, and a
     * bundle without the event raises IllegalStateException. Every caller can therefore
     * dereference the result directly.
     */
    private CalendarItem requireCalendarEvent() {
        Bundle args = requireArguments();
        CalendarItem calendarEvent = args.getParcelable("CALENDAR_EVENT");
        if (calendarEvent != null) {
            return calendarEvent;
        } else {
            throw new IllegalStateException("Calendar event is required here");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // fillView writes into the bound view fields, so it can only run once those fields are
        // set.
        CalendarItem calendarEvent = requireCalendarEvent();
        fillView(calendarEvent);

        String htmlBody = calendarEvent.getHtmlBody();
        // A missing or empty body triggers a details load, while a body already in the arguments
        // is shown as is.
        if (TextUtils.isEmpty(htmlBody)) {
            loadCalendarEventDetails();
        }
    }

    /**
     * The id check drops a result for a different event, for example a late reply after the shown
     * event changed. On a match the loaded item replaces the one in the arguments, so later
     * requireCalendarEvent calls (join, attendee toggle, button visibility) read it. Its HTML body
     * is also copied onto the previously held item, which is then redrawn.
     */
    private void onCalendarEventListLoadSuccess(CalendarItem calendarEventHtmlBody) {
        CalendarItem calendarEvent = requireCalendarEvent();
        if (TextUtils.equals(calendarEvent.getId(), calendarEventHtmlBody.getId())) {
            updateCalendarEventInArguments(calendarEventHtmlBody);
            calendarEvent.setHtmlBody(calendarEventHtmlBody.getHtmlBody());
            fillView(calendarEvent);
        }
    }

    /**
     * Puts the new item into the existing bundle under the same key, overwriting the old event.
     */
    public void updateCalendarEventInArguments(CalendarItem calendarEvent) {
        Bundle args = requireArguments();
        args.putParcelable("CALENDAR_EVENT", calendarEvent);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_full_calendar_event;
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);

        // Every click handler below is registered here, once per view creation.
        view.findViewById(R.id.actionBackIb).setOnClickListener(v -> onBackClick());

        mSearch = view.findViewById(R.id.searchContactBtn);
        mSearch.setVisibility(ScreenSearchUtils.searchVisibility());
        mSearch.setOnClickListener(v -> ((BaseActivity)getActivity()).onClickSearchButton());

        headerContainerCl = (ConstraintLayout) view.findViewById(R.id.headerContainerCl);

        actionJoinCallAudioIb = view.findViewById(R.id.actionJoinCallAudioIb);
        // The audio button passes false and the other three pass true. The flag only matters in
        // the VIDEO branch of onJoinMeetingClick.
        actionJoinCallAudioIb.setOnClickListener(v -> onJoinMeetingClick(false));
        actionJoinCallVideoIb = view.findViewById(R.id.actionJoinCallVideoIb);
        actionJoinCallVideoIb.setOnClickListener(v -> onJoinMeetingClick(true));
        actionJoinCallSpacesIb = view.findViewById(R.id.actionJoinCallSpacesIb);
        actionJoinCallSpacesIb.setOnClickListener(v -> onJoinMeetingClick(true));
        actionJoinCallThirdPartyIb = view.findViewById(R.id.actionJoinCallThirdPartyIb);
        actionJoinCallThirdPartyIb.setOnClickListener(v -> onJoinMeetingClick(true));

        attendeesContainer = view.findViewById(R.id.attendeesContainer);
        attendeesContainer.setOnClickListener(v -> toggleAttendees());

        eventMyResponseTypeIv = (ImageView) view.findViewById(R.id.eventMyResponseTypeIv);
        subjectTv = (TextView) view.findViewById(R.id.subjectTv);
        eventThirdPartyDescriptionTv = (TextView) view.findViewById(R.id.eventThirdPartyDescriptionTv);
        dateAndLocationTv = (TextView) view.findViewById(R.id.dateAndLocationTv);
        timeTv = (TextView) view.findViewById(R.id.timeTv);
        repeatTypeTv = (TextView) view.findViewById(R.id.repeatTypeTv);
        attachmentIndicatorIv = (ImageView) view.findViewById(R.id.attachmentIndicatorIv);
        conflictsTv = (TextView) view.findViewById(R.id.conflictsTv);
        organizerAvatarIv = (ImageView) view.findViewById(R.id.organizerAvatarIv);
        organizerTv = (TextView) view.findViewById(R.id.organizerTv);
        attendeesLabelTv = (TextView) view.findViewById(R.id.attendeesLabelTv);
        attendeesTv = (TextView) view.findViewById(R.id.attendeesTv);
        requiredAttendeesLabelTv = (TextView) view.findViewById(R.id.requiredAttendeesLabelTv);
        requiredAttendeesTv = (TextView) view.findViewById(R.id.requiredAttendeesTv);
        optionalAttendeesLabelTv = (TextView) view.findViewById(R.id.optionalAttendeesLabelTv);
        optionalAttendeesTv = (TextView) view.findViewById(R.id.optionalAttendeesTv);
        bodyWv = (WebView) view.findViewById(R.id.bodyWv);

        // The strike value is the subject's base flags with STRIKE_THRU_TEXT_FLAG OR-ed in. For
        // example, if the subject has flags F, a canceled event gets F | STRIKE_THRU_TEXT_FLAG on
        // every header TextView.
        defaultTextPaintFlags = subjectTv.getPaintFlags();
        strikeTextPaintFlags = defaultTextPaintFlags | Paint.STRIKE_THRU_TEXT_FLAG;

        mStart = view.findViewById(R.id.start);
        mStart.setVisibility(View.VISIBLE);
    }

    private void loadCalendarEventDetails() {
        Log.d(TAG,"loadCalendarEventDetails");
    }

    private void onJoinMeetingClick(boolean enableVideoCall) {
        // Returns early when the fragment is detached, since the join paths below need a context
        // and the arguments.
        if(!isAdded())
            return;

        CalendarFragment calendarFragment = getCalendarFragment();
        if (calendarFragment != null) {
            ParsedMeetingInfo parsedMeetingInfo = requireCalendarEvent().getClickToJoinInfo();
            // The branch is chosen by the meeting type. VIDEO joins through JoinMeetingUtils with
            // the user's display name and the video flag. SPACE and OTHER first let Utils deal
            // with any active call, then open an external target built from the parsed URL. Any
            // other type does nothing.
            switch (parsedMeetingInfo.getClickToCallType()) {
                case VIDEO:
                    JoinMeetingUtils.joinMeetingFromCalendar(requireCalendarEvent().getClickToJoinInfo(), calendarFragment.getUserDisplayName(), enableVideoCall);
                    break;
                case SPACE:
                    Log.d(TAG, "Call Zang Utils");
                    Utils.handleActiveCallBeforeThirdPartyCall();
                    Uri spacesUri = Utils.getSpacesMeetingUri(parsedMeetingInfo.getZangSpaceURL().toString());
                    Log.d(TAG, "spacesUri = " + spacesUri);
                    Utils.launchZangSpacesApp(calendarFragment.getContext(), spacesUri);
                    break;
                case OTHER:
                    Log.d(TAG, "This a Third party Invite");
                    Utils.handleActiveCallBeforeThirdPartyCall();
                    Uri uri = Uri.parse(parsedMeetingInfo.getThirdPartyURL().toString());
                    Utils.launchThirdPartyMeeting(calendarFragment.getContext(), uri);
                    break;
            }
        }
    }

    public void fillView(CalendarItem calendarEvent) {
        // Runs first so the join buttons follow the event currently stored in the arguments.
        setCallButtonsVisibility();

        int myResponseTypeDrawableRes = CalendarEventUtils.getMyResponseTypeDrawableRes(calendarEvent);
        // A resource id of zero or less means no icon, so the background is cleared. Otherwise a
        // stale icon from an earlier fill would stay visible.
        if (myResponseTypeDrawableRes > 0) {
            eventMyResponseTypeIv.setBackgroundResource(myResponseTypeDrawableRes);
        } else {
            eventMyResponseTypeIv.setBackground(null);
        }

        subjectTv.setText(calendarEvent.getSubject());

        setThirdPartyDescription(calendarEvent);

        String dateAndLocation = getDateAndLocationString(calendarEvent);
        dateAndLocationTv.setText(dateAndLocation);

        String time = DateUtils.formatMeetingDuration(requireContext(), calendarEvent);
        timeTv.setText(time);

        repeatTypeTv.setVisibility(calendarEvent.isRecurring() ? View.VISIBLE : View.GONE);
        attachmentIndicatorIv.setVisibility(calendarEvent.hasAttachments() ? View.VISIBLE : View.GONE);
        // The list is dereferenced without a null check, so it must be non-null. Empty hides the
        // conflicts label, and any entry shows it.
        List<String> conflicts = calendarEvent.getConflictMeetingsIdList();
        conflictsTv.setVisibility(conflicts.isEmpty() ? View.GONE : View.VISIBLE);
        // This also collapses the attendee list, so each fill resets an expanded list.
        fillAttendees(calendarEvent.getOrganizer());

        String htmlBody = calendarEvent.getHtmlBody();
        // With an empty body the WebView is left untouched and keeps whatever it showed before.
        // The body passes through WebViewUtils.fixEmailBody first and is loaded with a null base
        // URL.
        if (!TextUtils.isEmpty(htmlBody)) {
            String htmlBodyFixed = WebViewUtils.fixEmailBody(htmlBody);
            bodyWv.loadDataWithBaseURL(null, htmlBodyFixed, "text/html", "utf-8", null);
        } else {
            Log.d(TAG, "fillView - email body is empty");
        }

        setupHeaderView(calendarEvent);
    }

    private void setThirdPartyDescription(CalendarItem calendarEvent){
        String description = CalendarEventUtils.getThirdPartyDescription(getContext(), calendarEvent);
        // An empty description clears the text as well as hiding the view, so no old description
        // remains.
        if(!TextUtils.isEmpty(description)){
            eventThirdPartyDescriptionTv.setText(description);
            eventThirdPartyDescriptionTv.setVisibility(View.VISIBLE);
        } else {
            eventThirdPartyDescriptionTv.setText("");
            eventThirdPartyDescriptionTv.setVisibility(View.GONE);
        }
    }


    private void setCallButtonsVisibility(){
        CalendarFragment calendarFragment = getCalendarFragment();

        // A null audio button means bindView has not run yet, so nothing is changed. The check is
        // also needed because enableJoinMeetingWithVideoChanged can call this from outside.
        if (calendarFragment != null && actionJoinCallAudioIb != null) {
            ParsedMeetingInfo parsedMeetingInfo = requireCalendarEvent().getClickToJoinInfo();
            // A missing or non-joinable meeting hides all four buttons.
            if (parsedMeetingInfo == null || !parsedMeetingInfo.isJoinable()) {
                actionJoinCallAudioIb.setVisibility(View.GONE);
                actionJoinCallVideoIb.setVisibility(View.GONE);
                actionJoinCallSpacesIb.setVisibility(View.GONE);
                actionJoinCallThirdPartyIb.setVisibility(View.GONE);
                return;
            }

            switch (parsedMeetingInfo.getClickToCallType()) {
                // In VIDEO mode audio is always offered, and video only while the join-with-video
                // setting is enabled. At most one of the other two modes' buttons is ever visible.
                case VIDEO:
                    actionJoinCallAudioIb.setVisibility(View.VISIBLE);
                    actionJoinCallVideoIb.setVisibility(JoinMeetingUtils.isJoinMeetingWithVideoEnabled()?View.VISIBLE:View.GONE);
                    actionJoinCallSpacesIb.setVisibility(View.GONE);
                    actionJoinCallThirdPartyIb.setVisibility(View.GONE);
                    break;
                case SPACE:
                    actionJoinCallAudioIb.setVisibility(View.GONE);
                    actionJoinCallVideoIb.setVisibility(View.GONE);
                    actionJoinCallSpacesIb.setVisibility(View.VISIBLE);
                    actionJoinCallThirdPartyIb.setVisibility(View.GONE);
                    break;
                case OTHER:
                    actionJoinCallAudioIb.setVisibility(View.GONE);
                    actionJoinCallVideoIb.setVisibility(View.GONE);
                    actionJoinCallSpacesIb.setVisibility(View.GONE);
                    actionJoinCallThirdPartyIb.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private String getDateAndLocationString(CalendarItem calendarEvent) {
        String date = DateUtils.formatCalendarEventDate(calendarEvent.getStartTime());
        String location = calendarEvent.getLocation();

        // An empty location gives the date alone. Otherwise both go into the
        // calendar_date_and_location_format string: date D and location L fill its two slots in
        // that order.
        return TextUtils.isEmpty(location) ? date : requireContext().getString(R.string.calendar_date_and_location_format, date, location);
    }

    private void setupHeaderView(CalendarItem calendarEvent) {
        boolean isCanceled = calendarEvent.isCanceled();
        int paintFlags = isCanceled ? strikeTextPaintFlags : defaultTextPaintFlags;

        // Only direct children are visited, so a TextView nested inside a child layout is neither
        // struck through nor disabled.
        for (int i = 0; i < headerContainerCl.getChildCount(); i++) {
            View child = headerContainerCl.getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                tv.setPaintFlags(paintFlags);
                tv.setEnabled(!isCanceled);
            }
        }


    }

    private void setupMarkIcon(TextView tv, boolean isImportant, int drawableRes) {
        tv.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, isImportant ? R.drawable.icon_mark : 0, 0);
    }

    /**
     * The organizer must be non-null, because its full name is read directly.
     */
    private void fillAttendees(LastSentContact organizer) {
        organizerTv.setText(organizer.getFullName());
        collapseAttendees();
    }

    private void toggleAttendees() {
        // The container's selected state is the only record of whether the list is expanded, so
        // expand and collapse must keep it in step.
        if (attendeesContainer.isSelected()) {
            collapseAttendees();
        } else {
            expandAttendees();
        }
    }

    /**
     * Reads both attendee lists from the arguments each time, so it shows the latest stored event.
     */
    private void expandAttendees() {
        CalendarItem calendarEvent = requireCalendarEvent();
        List<LastSentContact> requiredAttendees = calendarEvent.getRequiredAttendees();
        List<LastSentContact> optionalAttendees = calendarEvent.getOptionalAttendees();

        CalendarEventUtils.setupExpandedAttendees(
                attendeesLabelTv, attendeesTv,
                requiredAttendeesLabelTv, requiredAttendeesTv,
                optionalAttendeesLabelTv, optionalAttendeesTv,
                requiredAttendees, optionalAttendees);

        attendeesContainer.setSelected(true);
    }

    /**
     * The same views and lists as expandAttendees, handed to the collapsed layout, with the
     * selected state cleared so the next toggle expands.
     */
    private void collapseAttendees() {
        CalendarItem calendarEvent = requireCalendarEvent();
        List<LastSentContact> requiredAttendees = calendarEvent.getRequiredAttendees();
        List<LastSentContact> optionalAttendees = calendarEvent.getOptionalAttendees();

        CalendarEventUtils.setupCollapsedAttendees(
                attendeesLabelTv, attendeesTv,
                requiredAttendeesLabelTv, requiredAttendeesTv,
                optionalAttendeesLabelTv, optionalAttendeesTv,
                requiredAttendees, optionalAttendees);

        attendeesContainer.setSelected(false);
    }

    /**
     * Called when the join-with-video setting changes, so the video button's visibility is
     * recomputed without a full refill.
     */
    public void enableJoinMeetingWithVideoChanged() {
        setCallButtonsVisibility();
    }

    /**
     * isHidden true hides the start view and false shows it. Before bindView the field is null and
     * the call does nothing.
     */
    public void applyMenuChange(boolean isHidden) {
        int visibility = isHidden ? View.GONE : View.VISIBLE;
        if (mStart != null) {
            mStart.setVisibility(visibility);
        }
    }
}
