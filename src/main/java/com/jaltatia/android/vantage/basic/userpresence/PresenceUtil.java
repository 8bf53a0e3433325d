/*
 * Turns an SDK Presence into an ApplicationPresence, a state plus a display message that can fall
 * back to text built from the calendar. The result is applied to contact and call-history views,
 * and a separate method refreshes the user's own icon from PresenceManager. convertSdkPresence
 * feeds both display paths, and an UNSPECIFIED result hides the views. Calendar text depends on
 * the default locale and time zone, and on whether the end date is today, this week or later.
 */
package com.jaltatia.android.vantage.basic.userpresence;

import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.clientservices.presence.Presence;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PresenceUtil {

    public static ApplicationPresence convertSdkPresence(Presence presence, Resources resources) {
        // A null presence gives UNSPECIFIED with an empty message, and the display methods then
        // hide the views.
        if (presence == null) {
            return new ApplicationPresence(PresenceState.UNSPECIFIED, "");
        }
        PresenceState newPresenceState;

        com.jaltatia.clientservices.presence.PresenceState csPresence = presence.getOverallState();
        // A null overall state also becomes UNSPECIFIED; fromCSPresenceState would throw if it
        // switched on null.
        if (csPresence != null) {
            newPresenceState = PresenceState.fromCSPresenceState(csPresence);
        } else {
            newPresenceState = PresenceState.UNSPECIFIED;
        }

        String presenceText = presence.getNote();
        if (TextUtils.isEmpty(presenceText)) {
            presenceText = "";
        }

        // Calendar text replaces only an empty note, and only when the calendar and overall states
        // are both OUT_OF_OFFICE or both BUSY. Example: overall BUSY, calendar BUSY and no note
        // gives meeting text, while overall AVAILABLE with calendar BUSY keeps the empty message.
        if (TextUtils.isEmpty(presenceText) && presence.getCalendarState() != null) {
            if ((presence.getCalendarState() == com.jaltatia.clientservices.presence.PresenceState.OUT_OF_OFFICE &&
                    csPresence == com.jaltatia.clientservices.presence.PresenceState.OUT_OF_OFFICE)
                    ||
                    (presence.getCalendarState() == com.jaltatia.clientservices.presence.PresenceState.BUSY &&
                            csPresence == com.jaltatia.clientservices.presence.PresenceState.BUSY)) {

                presenceText = textForCalendarPresence(presence, resources);

            }
        }

        return new ApplicationPresence(newPresenceState, presenceText);
    }

    public static String textForCalendarPresence(Presence presence, Resources resources) {
        String text = "";
        Date calendarEndDate = presence.getCalendarEndDate();
        // Without an end date only the two plain labels are possible; any other calendar state
        // returns an empty string.
        if (calendarEndDate == null) {
            if (presence.getCalendarState() == com.jaltatia.clientservices.presence.PresenceState.OUT_OF_OFFICE) {
                text = resources.getString(R.string.presence_out_of_office);
            } else if (presence.getCalendarState() == com.jaltatia.clientservices.presence.PresenceState.BUSY) {
                text = resources.getString(R.string.presence_in_a_meeting);
            }
        } else {
            // Formatting uses the default locale: "EEEE" is the full weekday name, and SHORT gives
            // the locale's short time form.
            String dayName = new SimpleDateFormat("EEEE").format(presence.getCalendarEndDate());
            DateFormat hourFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            String time = hourFormat.format(presence.getCalendarEndDate());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE MMMM dd");
            String date = simpleDateFormat.format(presence.getCalendarEndDate());

            if (presence.getCalendarState() == com.jaltatia.clientservices.presence.PresenceState.OUT_OF_OFFICE) {
                // Three ranges choose the wording. An end date today shows only the time. An end
                // date this week, per the app's calendar helper, shows weekday and time. A later
                // end date shows weekday, month name and day of month with the time.
                if (DateUtils.isToday(presence.getCalendarEndDate().getTime())) {
                    text = String.format(resources.getString(R.string.presence_out_of_office_until), time);
                } else {
                    if (com.jaltatia.android.vantage.basic.calendar.utils.DateUtils.isThisWeek(presence.getCalendarEndDate())) {
                        text = String.format(resources.getString(R.string.presence_out_of_office_until_day_time), dayName, time);
                    } else {
                        // Uses the same format string as the this-week case, with the full date in
                        // place of the weekday name.
                        text = String.format(resources.getString(R.string.presence_out_of_office_until_day_time), date, time);
                    }
                }
            } else if (presence.getCalendarState() == com.jaltatia.clientservices.presence.PresenceState.BUSY) {
                if (DateUtils.isToday(presence.getCalendarEndDate().getTime())) {
                    text = String.format(resources.getString(R.string.presence_in_a_meeting_until), time);
                } else {
                    if (com.jaltatia.android.vantage.basic.calendar.utils.DateUtils.isThisWeek(presence.getCalendarEndDate())) {
                        text = String.format(resources.getString(R.string.presence_in_a_meeting_until_day_time), dayName, time);
                    } else {
                        text = String.format(resources.getString(R.string.presence_in_a_meeting_until_day_time), date, time);
                    }
                }
            }
        }

        return text;
    }

    public static void displayPresenceForContact(Presence presence, ImageView presenceIconImageView,
                                                 TextView presenceTextView, Resources resources) {

        ApplicationPresence applicationPresence = convertSdkPresence(presence, resources);

        // UNSPECIFIED, which covers a null presence, hides both the icon and the text with GONE.
        if (applicationPresence.getPresenceState() == PresenceState.UNSPECIFIED) {
            hidePresenceViews(presenceIconImageView, presenceTextView);
        } else {
            displayApplicationPresence(applicationPresence, presenceIconImageView, presenceTextView, resources);
        }
    }

    private static void hidePresenceViews(ImageView presenceIconImageView, TextView presenceTextView) {
        presenceIconImageView.setVisibility(View.GONE);
        presenceTextView.setVisibility(View.GONE);
    }

    private static void displayApplicationPresence(ApplicationPresence applicationPresence, ImageView presenceIconImageView,
                                                   TextView presenceTextView, Resources resources) {

        // Sets the icon first through the icon-only overload, then handles the text.
        displayApplicationPresence(applicationPresence, presenceIconImageView, resources);
        PresenceState presenceState = applicationPresence.getPresenceState();
        if (presenceState != PresenceState.UNSPECIFIED) {
            String presenceText = applicationPresence.getPresenceMessage();
            // An empty message falls back to the state's own label resource.
            if (TextUtils.isEmpty(presenceText)) {
                presenceText = resources.getString(presenceState.text);
            }
            // UNKNOWN shows its icon but no text.
            if (presenceState != PresenceState.UNKNOWN) {
                presenceTextView.setText(presenceText);
                presenceTextView.setVisibility(View.VISIBLE);
            } else {
                presenceTextView.setVisibility(View.GONE);
            }
        } else {
            presenceTextView.setVisibility(View.INVISIBLE);
        }
    }

    public static void displayCallHistoryItemPresence(Presence presence, ImageView presenceIconImageView,
                                                      Resources resources) {
        ApplicationPresence applicationPresence = convertSdkPresence(presence, resources);
        // Call-history rows show only the icon, with no message text.
        displayApplicationPresence(applicationPresence, presenceIconImageView, resources);
    }

    private static void displayApplicationPresence(ApplicationPresence applicationPresence, ImageView presenceIconImageView,
                                                   Resources resources) {
        PresenceState presenceState = applicationPresence.getPresenceState();
        if (presenceState != PresenceState.UNSPECIFIED) {
            presenceIconImageView.setImageDrawable(resources.getDrawable(presenceState.largeImage));
            // The drawable id is also stored as the view tag, so the icon being shown can be read
            // back with getTag.
            presenceIconImageView.setTag(presenceState.largeImage);
            presenceIconImageView.setVisibility(View.VISIBLE);
        } else {
            presenceIconImageView.setVisibility(View.GONE);
        }
    }

    public static void refreshPresenceIcon(final ImageView imageView)
    {
        if (imageView== null)
            return;

        // getPresenceState is called only after the availability check; when the service is down,
        // the icon is hidden.
        if (PresenceManager.getInstance().isServiceAvailable()) {
            PresenceState presenceState = PresenceManager.getInstance().getPresenceState();
            Log.d(PresenceManager.class.getSimpleName(), "refreshPresenceIcon => presence state: " + presenceState.toString());

            // The user's own icon uses the small drawable, while contact and call-history rows use
            // the large one.
            int smallImage = presenceState.smallImage;
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(smallImage);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
