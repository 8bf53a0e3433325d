/*
 * Builds calendar-event notifications with a custom layout and hands them to a NotificationRaiser
 * that the constructor creates and binds. The constructor also registers two channels, a
 * high-importance one and a low-importance one with no sound. Then show() chooses one of those
 * channels. show() first fills a RemoteViews with subject, description, third-party text, times,
 * response icon, call button image and tap intents, then wraps it in a builder and raises it under
 * a fresh id. unbindNotificationService() releases the raiser's binding when the factory is no
 * longer needed.
 */
package com.jaltatia.android.vantage.basic.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.calendar.CalendarItem;
import com.jaltatia.android.vantage.basic.calendar.utils.CalendarEventUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

/** Builds and raises notifications for calendar events */
public class CalendarNotificationFactory {

  private final String TAG = CalendarNotificationFactory.class.getSimpleName();

  /**
   * Weak so the factory does not keep its Context alive; getInstance creates one only while no
   * reference is stored, and later calls return whatever the reference still holds.
   */
  private static WeakReference<CalendarNotificationFactory> sInstance;
  private final Context mContext;
  private Notification.Builder mCalendarNotificationBuilder;
  private final NotificationRaiser mNotificationRaiser;

  /**
   * Incremented before each raise, so the first notification gets id 1 and later ones do not
   * replace earlier ones.
   */
  private int mNotificationId = 0;

  private String mCalendarChannelId;

  private String mCalendarSilentChannelId;

  /**
   * Synchronized so two threads racing on the first call cannot each create and bind a factory.
   */
  public static synchronized CalendarNotificationFactory getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new WeakReference<>(new CalendarNotificationFactory(context));
    }
    return sInstance.get();
  }

  public CalendarNotificationFactory(Context context) {
    mContext = context;

    // The application context is used so the raiser's binding does not depend on the lifetime of
    // the passed context.
    mNotificationRaiser = new NotificationRaiser(context.getApplicationContext());
    mNotificationRaiser.bindNotificationService();

    mCalendarChannelId =
        createNotificationChannel(mContext, "Calendar", false);
    mCalendarSilentChannelId =
        createNotificationChannel(mContext, "Calendar Foreground", true);
  }

  /**
   * Derives id and name from the suffix, e.g. "Calendar" gives id
   * "VantageConnectChannelIdCalendar" and name "Vantage Connect Calendar"; the id is returned so
   * show() can target the channel.
   */
  private String createNotificationChannel(
      Context context, String channelSuffix, boolean silentChannel) {
    String channelId = "VantageConnectChannelId" + channelSuffix;
    String channelName = "Vantage Connect " + channelSuffix;

    // Low importance lets the foreground channel show without heads-up interruption, while the
    // normal channel uses high importance.
    int channelImportance =
        silentChannel ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_HIGH;

    NotificationChannel channel =
        new NotificationChannel(channelId, channelName, channelImportance);

    // hide icon badge on the application
    channel.setShowBadge(false);

    // for calendar views currently hide content on lockscreen
    channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

    if (silentChannel) {
      // the silent channel plays no sound
      channel.setSound(null, null);
    }

    // Channels must exist before a Notification.Builder posts to their id, which is why the
    // constructor creates both.
    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
    notificationManager.createNotificationChannel(channel);

    return channelId;
  }

  /**
   * Show calendar notification
   *
   * @param calendarItem - calendar item that will appear in calendar notification view
   * @param showSticky - whether notification will be raised on the silent channel
   */
  public void show(CalendarItem calendarItem, boolean showSticky) {
    // The layout is built before the builder because it is passed as the custom content view.
    RemoteViews calendarEventNotificationViews = getCalendarEventNotificationLayout(calendarItem);

    mCalendarNotificationBuilder =
        new Notification.Builder(
            mContext, showSticky ? mCalendarSilentChannelId : mCalendarChannelId);

    // The timeout is the time left until the event ends, e.g. ending 30 minutes from now gives
    // 1,800,000 ms, after which the system removes the notification; auto-cancel removes it when
    // tapped.
    mCalendarNotificationBuilder
        .setSmallIcon(R.drawable.ic_calendar_normal)
        .setCustomContentView(calendarEventNotificationViews)
        .setTimeoutAfter(
            calendarItem.getEndTime().getTime() - System.currentTimeMillis())
        .setCategory(Notification.CATEGORY_EVENT)
        .setGroup(mContext.getString(R.string.calendar_content_description))
        .setAutoCancel(true);

    mNotificationId++;
    mNotificationRaiser.raiseNotification(mNotificationId, mCalendarNotificationBuilder.build());
  }

  /**
   * Fills every view of the event layout in turn; the call to getVisitVantageConnectIntent also
   * sets the response icon, call button and container visibility, not just the tap intent.
   */
  private RemoteViews getCalendarEventNotificationLayout(CalendarItem calendarItem) {
    RemoteViews calendarEventNotificationViews =
        new RemoteViews(
            mContext.getPackageName(), R.layout.item_calendar_event_notification);

    calendarEventNotificationViews.setTextViewText(R.id.eventSubjectTv, calendarItem.getSubject());
    calendarEventNotificationViews.setTextViewText(
        R.id.eventDescriptionTv, CalendarEventUtils.getCalendarEventDescription(mContext, calendarItem));
    calendarEventNotificationViews.setViewVisibility(
        R.id.eventCallIv, CalendarEventUtils.getPhoneIconVisibility(calendarItem));
    setThirdPartyDescription(calendarEventNotificationViews, calendarItem);
    setTime(calendarEventNotificationViews, calendarItem);

    // pending intent for Vantage Connect app
    PendingIntent visitVantageConnectIntent =
        getVisitVantageConnectIntent(calendarItem, calendarEventNotificationViews);
    // The tap intent is attached to the root layout, so tapping anywhere outside the call button
    // opens the meeting in the app.
    calendarEventNotificationViews.setOnClickPendingIntent(
        R.id.eventNotificationRl, visitVantageConnectIntent);
    return calendarEventNotificationViews;
  }

  /**
   * Null or empty descriptions clear the text and use GONE, so the row takes no space; otherwise
   * the text is shown.
   */
  private void setThirdPartyDescription(
      RemoteViews calendarEventNotificationViews, CalendarItem calendarItem) {
    String thirdPartyDescription = CalendarEventUtils.getThirdPartyDescription(mContext, calendarItem);
    if(!TextUtils.isEmpty(thirdPartyDescription)){
      calendarEventNotificationViews.setTextViewText(
              R.id.eventThirdPartyDescriptionTv, thirdPartyDescription);
      calendarEventNotificationViews.setViewVisibility(
              R.id.eventThirdPartyDescriptionTv, View.VISIBLE);
    }
    else{
      calendarEventNotificationViews.setTextViewText(R.id.eventThirdPartyDescriptionTv, "");
      calendarEventNotificationViews.setViewVisibility(
              R.id.eventThirdPartyDescriptionTv, View.GONE);
    }
  }

  /**
   * Picks the call button's action by click-to-join type: VIDEO and OTHER start an activity, SPACE
   * sends a broadcast, and any other type leaves the button without a click intent.
   */
  public void setCallButtonIntent(
          RemoteViews calendarEventNotificationViews, CalendarItem calendarItem) {
    switch (calendarItem.getClickToJoinInfo().getClickToCallType()) {
      case VIDEO:
        // The request code is the current time in whole seconds, which fits in an int;
        // FLAG_UPDATE_CURRENT makes a matching pending intent take the new extras.
        calendarEventNotificationViews.setOnClickPendingIntent(
                R.id.eventCallIv,
                PendingIntent.getActivity(
                        mContext.getApplicationContext(),
                        (int) (System.currentTimeMillis() / 1000L),
                        Utils.getIntentForJoinCalendarMeeting(calendarItem),
                        PendingIntent.FLAG_UPDATE_CURRENT));
        break;
      case SPACE:
        calendarEventNotificationViews.setOnClickPendingIntent(
                R.id.eventCallIv,
                PendingIntent.getBroadcast(
                        mContext.getApplicationContext(),
                        (int) (System.currentTimeMillis() / 1000L),
                        Utils.getIntentForJoinCalendarSpacesMeeting(calendarItem),
                        PendingIntent.FLAG_UPDATE_CURRENT));
        break;
      case OTHER:
        // set call button on threePartyCalls
        if (calendarItem.getClickToJoinInfo() != null) {
          // The third-party URL is converted to a string and parsed into a Uri for the intent.
          calendarEventNotificationViews.setOnClickPendingIntent(
                  R.id.eventCallIv,
                  PendingIntent.getActivity(
                          mContext.getApplicationContext(),
                          (int) (System.currentTimeMillis() / 1000L),
                          Utils.getIntentForThirdPartyMeeting(Uri.parse(calendarItem.getClickToJoinInfo().getThirdPartyURL().toString())),
                          PendingIntent.FLAG_UPDATE_CURRENT));
        }
        break;
    }
  }

  /**
   * Must run during layout building because it sets the response icon, call button image and
   * intent, and toggles visibility before returning the intent that opens the meeting.
   */
  private PendingIntent getVisitVantageConnectIntent(
      CalendarItem calendarItem, RemoteViews calendarEventNotificationView) {

    setMyResponseType(calendarEventNotificationView, calendarItem);
    setCallButtonImageResource(calendarEventNotificationView, calendarItem);
    setCallButtonIntent(calendarEventNotificationView, calendarItem);

    // Shows the event container and hides the day title, since the layout is shared with day
    // headers.
    calendarEventNotificationView.setViewVisibility(R.id.calendarEventContainerCl, View.VISIBLE);
    calendarEventNotificationView.setViewVisibility(R.id.eventDayTitleCl, View.GONE);

    return PendingIntent.getActivity(
        mContext.getApplicationContext(),
        (int) (System.currentTimeMillis() / 1000L),
        Utils.getIntentForCalendarMeetingNavigation(calendarItem),
        PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * Chooses the button icon by the same type switch as the click intent, so icon and action stay
   * paired.
   */
  private void setCallButtonImageResource(RemoteViews calendarEventNotificationViews, CalendarItem calendarItem) {
      switch (calendarItem.getClickToJoinInfo().getClickToCallType()) {
          case VIDEO:
              // The preference defaults to true, so the video icon shows unless joining with video
              // has been turned off.
              SharedPreferences sharedPreferences = Utils.getApplicationSharedPreference();
              boolean videoForJoinEnabled =
                      sharedPreferences.getBoolean("enableJoinMeetingWithVideo", true);
              calendarEventNotificationViews.setImageViewResource(R.id.eventCallIv,
                      videoForJoinEnabled
                              ? R.drawable.ic_call_video_row_dark_64
                              : R.drawable.ic_call_audio_row_dark_64);
              break;
          case SPACE:
              calendarEventNotificationViews.setImageViewResource(R.id.eventCallIv, R.drawable.ic_call_spaces_row_dark_64);
              break;
          case OTHER:
              calendarEventNotificationViews.setImageViewResource(R.id.eventCallIv, R.drawable.ic_call_third_party);
              break;
      }
  }

  private void setMyResponseType(RemoteViews calendarEventNotificationViews, CalendarItem calendarItem) {
    int myResponseTypeDrawable = CalendarEventUtils.getMyResponseTypeDrawableRes(calendarItem);
    // -1 means there is no response icon; INVISIBLE keeps the icon's space so the layout does not
    // shift.
    if (myResponseTypeDrawable == -1) {
      calendarEventNotificationViews.setViewVisibility(R.id.eventMyResponseTypeIv, View.INVISIBLE);
    } else {
      calendarEventNotificationViews.setViewVisibility(R.id.eventMyResponseTypeIv, View.VISIBLE);
      calendarEventNotificationViews.setImageViewResource(
          R.id.eventMyResponseTypeIv, myResponseTypeDrawable);
    }
  }

  /**
   * All-day events hide both times with INVISIBLE and show the all-day label instead.
   */
  private void setTime(RemoteViews calendarEventNotificationViews, CalendarItem calendarItem) {
    boolean allDayEvent = calendarItem.isAllDayEvent();
    int hideTimeFlag = allDayEvent ? View.INVISIBLE : View.VISIBLE;
    int showAllDayFlag = allDayEvent ? View.VISIBLE : View.INVISIBLE;

    calendarEventNotificationViews.setViewVisibility(R.id.eventStartTimeTv, hideTimeFlag);
    calendarEventNotificationViews.setViewVisibility(R.id.eventEndTimeTv, hideTimeFlag);
    calendarEventNotificationViews.setViewVisibility(R.id.allDayEventTv, showAllDayFlag);

    Date currentDate = Calendar.getInstance().getTime();
    // Both comparisons are strict: with an event from 10:00 to 11:00, 10:15 counts as ongoing,
    // while exactly 10:00 does not.
    boolean ongoingEvent =
        currentDate.after(calendarItem.getStartTime()) && currentDate.before(calendarItem.getEndTime());

    String startTime;

    if (ongoingEvent) {
      Log.d(
              TAG,
              "Current time : " +
                      currentDate.toString() +
                      ". Event start date : " +
                      calendarItem.getStartTime() +
                      ". Event end date : " +
                      calendarItem.getEndTime());

      // Ongoing events show the "now" text in red; a fresh RemoteViews is built on each show, so
      // the red does not carry over to later notifications.
      startTime = mContext.getString(R.string.calendar_now);
      calendarEventNotificationViews.setTextColor(
          R.id.eventStartTimeTv, mContext.getColor(R.color.red));
    } else {
      startTime = CalendarEventUtils.getEventTime(mContext, calendarItem.getStartTime());
    }

    calendarEventNotificationViews.setTextViewText(R.id.eventStartTimeTv, startTime);
    // The end time is always formatted, even when the start shows "now".
    calendarEventNotificationViews.setTextViewText(
        R.id.eventEndTimeTv, CalendarEventUtils.getEventTime(mContext, calendarItem.getEndTime()));
  }

  public void unbindNotificationService() {
    // Guards the unbind on the raiser the constructor created.
    if (null != mNotificationRaiser) {
      mNotificationRaiser.unbindNotificationService();
    }
  }
}
