/*
 * Reacts to clicks on calendar event rows: it opens an event's details, or joins a meeting by the
 * type of link the event carries. Both act only while the controller is attached to a calendar
 * fragment.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.net.Uri;
import android.util.Log;

import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.calendar.parsing.ParsedMeetingInfo;
import com.jaltatia.android.vantage.basic.calendar.utils.JoinMeetingUtils;

import java.util.List;
import java.util.Objects;

public class CalendarEventListController extends CalendarBaseListController<CalendarItem, CalendarEventAdapterInterface> {

    private static final String TAG = CalendarEventListController.class.getSimpleName();

    public CalendarEventListController(Filter filter) {
    }

    @Override
    public void onItemClick(CalendarItem item) {
        if (isAttached()) {
            requireCalendarFragment().showCalendarEventDetails(item);
        } else {
            // The click is dropped and only logged.
            Log.d(TAG, "is not attached");
        }
    }



    public void onJoinMeetingClick(ParsedMeetingInfo clickToJoinInfo) {
        if (isAttached()) {
            // VIDEO joins with the user's display name. SPACE and OTHER first handle any active
            // call, then launch an external app with a URI built from the event's meeting link.
            switch (clickToJoinInfo.getClickToCallType()) {
                case VIDEO:
                    JoinMeetingUtils.joinMeetingFromCalendar(clickToJoinInfo, requireCalendarFragment().getUserDisplayName());
                    break;
                case SPACE:
                    Log.d(TAG, "Call Zang Utils");
                    //terminate active call
                    Utils.handleActiveCallBeforeThirdPartyCall();
                    // requireNonNull fails with a NullPointerException here if the event has no
                    // space URL.
                    Uri spacesUri = Utils.getSpacesMeetingUri(Objects.requireNonNull(clickToJoinInfo.getZangSpaceURL()).toString());
                    Log.d(TAG, "spacesUri = " + spacesUri);
                    Utils.launchZangSpacesApp(requireCalendarFragment().getContext(), spacesUri);
                    break;
                case OTHER:
                    Log.d(TAG, "This a Third party Invite");
                    //terminate active call
                    Utils.handleActiveCallBeforeThirdPartyCall();
                    // The third-party URL is converted to a string and parsed into an android Uri.
                    Utils.launchThirdPartyMeeting(requireCalendarFragment().getContext(), Uri.parse(clickToJoinInfo.getThirdPartyURL().toString()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void attach(CalendarBaseFragment rootFragment, CalendarEventAdapterInterface adapter) {
        super.attach(rootFragment, adapter);
    }

    /**
     * Supplies a list of calendar items on demand.
     */
    public interface Filter {
        List<CalendarItem> filter();
    }

}
