/*
 * Shows the list of calendar events and keeps it current. Each load goes through loadData, which
 * the isLoadingData flag lets run one at a time. The first load reads the cache and then goes to
 * the server: through Microsoft Graph with an MSAL token when OAuth is enabled, otherwise through
 * EWSAdapter on an AsyncTask. A today-only fetch comes first when nothing is shown yet, and its
 * success starts a full fetch. Received lists replace the adapter contents on the UI thread and
 * set the empty-state view; server results are also saved to the cache and synced to the device
 * calendar. A time-tick receiver registered in onCreate reloads on day and time-zone changes and
 * checks every minute for events about to start, which then get a popup and staggered
 * notifications.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Range;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.android.vantage.basic.ElanApplication;
import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.calendar.OAuth.GraphHelper;
import com.jaltatia.android.vantage.basic.calendar.OAuth.MSOAuthenticationHelper;
import com.jaltatia.android.vantage.basic.calendar.parsing.CalendarEventParser;
import com.jaltatia.android.vantage.basic.calendar.utils.DateUtils;
import com.jaltatia.android.vantage.basic.calendar.utils.DeviceLocalCalendarSync;
import com.jaltatia.android.vantage.basic.calendar.utils.EWSResponse;
import com.jaltatia.android.vantage.basic.contacts.search.utils.ScreenSearchUtils;
import com.jaltatia.android.vantage.basic.csdk.ErrorManager;
import com.jaltatia.android.vantage.basic.notifications.CalendarNotificationFactory;
import com.jaltatia.android.vantage.basic.notifications.NotificationService;
import com.microsoft.graph.concurrency.ICallback;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.requests.extensions.IEventCollectionPage;
import com.microsoft.graph.requests.extensions.IEventCollectionRequestBuilder;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarEventListFragment extends BasePullToRefreshFragment {

    public static String TAG = CalendarEventListFragment.class.getSimpleName();

    private View emptyStateView;
    /**
     * Kept apart from the view so bindViews can restore the empty-state visibility when the view
     * hierarchy is recreated after events were already received.
     */
    private boolean isEmptyStateViewVisible = false;
    private View loadingEventsErrorView;

    /**
     * Attached to this fragment and the adapter in onViewCreated and detached in onDestroyView, so
     * its click handlers only have a fragment while a view exists.
     */
    private final CalendarEventListController calendarEventListController = new CalendarEventListController(null);
    /**
     * Item clicks, call clicks and join-meeting clicks go to the controller; the six remaining
     * callbacks are empty lambdas that ignore their item.
     */
    private final CalendarEventAdapter calendarEventAdapter = new CalendarEventAdapter(1,
            item -> calendarEventListController.onItemClick(item),
            calendarEventListController::onCallClick,
            calendarEventListController::onJoinMeetingClick,
            item -> {},
            item -> {},
            item -> {},
            item -> {},
            item -> {},
            item -> {});

    private ImageButton mSearch;
    private ImageView mStart;

    /**
     * Guard for loadData: set when a load starts and cleared by every completion path, including
     * errors, cancellation and null responses; while it stays true, further loadData calls only
     * log and return.
     */
    private boolean isLoadingData = false;
    /**
     * Once a today-only fetch has finished, this makes later server loads request the full list
     * even if the adapter is empty.
     */
    private boolean isTodayOnlyLoaded = false;
    private DeviceLocalCalendarSync mDeviceLocalCalendarSync;
    private TextView statusCurrentDayTitleTv;

    private final CalendarTimeTickReceiver calendarTimeTickReceiver = new CalendarTimeTickReceiver();
    private CalendarNotificationFactory mCalendarNotificationFactory;
    /**
     * The listeners are stored in fields because each evaluation of a method reference creates a
     * new object; onDestroy must remove the same instances that onCreate added.
     */
    private final CalendarTimeTickReceiver.OnDayChangedListener onDayChangedListener = this::onDayChanged;
    private final CalendarTimeTickReceiver.OnMinuteChangedListener onMinuteChangedListener = this::onMinuteChanged;
    private final CalendarTimeTickReceiver.OnTimeZoneChangedListener onTimeZoneChangedListener = this::onTimeZoneChanged;

    public static CalendarEventListFragment newInstance() {
        return new CalendarEventListFragment();
    }

    public CalendarEventListFragment() {

    }


    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();

        // On the first resume the adapter is empty, so both refresh arguments are true; once
        // events are shown, both are false.
        boolean isEventListEmpty = calendarEventAdapter.getItems().isEmpty();
        refresh(isEventListEmpty, isEventListEmpty);
        invalidateTitle();

        CalendarFragment calendarFragment = getCalendarFragment();
        if (calendarFragment != null) {
            // Hands the parent CalendarFragment a runnable whose run does a server load flagged as
            // automatic; onDestroy stops it again through the same parent.
            calendarFragment.initializeCalendarRefreshRunnable(getContext(), new RefreshEventListRunnable());
        }

    }

    /**
     * load data immediately. If cache enabled than load from cache at the beginning.
     *
     * @param isFromCache   load data from cache
     * @param autoRefresh   is it refresh on a schedule
     */
    @Override
    protected void loadData(boolean isFromCache, boolean autoRefresh) {
        // Path example: a cache load first runs GetAppointmentsFromCache, which clears the flag
        // and calls loadData(false, false); with an empty adapter and no today fetch yet, this
        // asks for today only; that success sets isTodayOnlyLoaded and calls loadData again, which
        // now asks for the full list.
        if (!isLoadingData) {
            Log.d(TAG, "loadData() loading events list");
            isLoadingData = true;
            if (isFromCache) {
                loadEventsFromCache();
            } else if (isTodayOnlyLoaded || !calendarEventAdapter.getItems().isEmpty()) {
                loadEventsFromServer(false, autoRefresh);
            } else {
                loadEventsFromServer(true, autoRefresh);
            }

        } else {
            Log.d(TAG, "loadData() loading events list in progress");
        }
    }

    private void loadEventsFromCache() {
        Log.d(TAG, "loadEventsFromCache()");
        new GetAppointmentsFromCache().execute();
    }

    private void loadEventsFromServer(boolean isTodayOnly, boolean autoRefresh) {
        Log.d(TAG, "loadEventsFromServer()");

        // OAuth path: a silent MSAL token lets Graph fetch the calendar view. Both onError and
        // onCancel clear the load guard and report a failed refresh. The autoRefresh flag is not
        // used on this path.
        if (Utils.isOAuthEnabled()) {
            MSOAuthenticationHelper.getInstance(getContext()).acquireTokenSilently(new AuthenticationCallback() {
                @Override
                public void onSuccess(IAuthenticationResult authenticationResult) {
                    // Call the Graph helper to get the Calendar list
                    GraphHelper.getInstance().getCalendarView(authenticationResult.getAccessToken(),
                            getEventsCallback(isTodayOnly), isTodayOnly);
                }

                @Override
                public void onError(MsalException exception) {
                    // Check the type of exception and handle appropriately
                    Log.e(TAG, "Could not get token silently", exception);
                    isLoadingData = false;
                    onRefreshFailed();
                    // A UI-required MSAL error makes the parent fragment log out with true; the
                    // client and service error branches below only log.
                    if (exception instanceof MsalUiRequiredException) {
                        Log.d(TAG, "Interactive login required");
                        Log.d(TAG, "Password Changed. Need to go back to login page.");
                        CalendarFragment calendarFragment = getCalendarFragment();
                        if (calendarFragment != null) {
                            calendarFragment.logout(true);
                        }
                    } else if (exception instanceof MsalClientException) {
                        // The error code is compared by literal string; a client error without an
                        // account is logged as a debug message rather than an error.
                        if ("no_current_account".equals(exception.getErrorCode())) {
                            Log.d(TAG, "No current account, interactive login required");
                        } else {
                            Log.e(TAG, "Client error authenticating", exception);
                        }
                    } else if (exception instanceof MsalServiceException) {
                        Log.e(TAG, "Service error authenticating", exception);
                    }
                }

                @Override
                public void onCancel() {
                    Log.e(TAG, "onCancel");
                    isLoadingData = false;
                    onRefreshFailed();
                }
            });
        } else {
            // EWS path: the fetch runs in doInBackground and its result is handled on the UI
            // thread in onPostExecute.
            new GetAppointments(isTodayOnly, autoRefresh).execute();
        }
    }

    private ICallback<IEventCollectionPage> getEventsCallback(final boolean isTodayOnly) {
        return new ICallback<IEventCollectionPage>() {
            @Override
            public void success(IEventCollectionPage result) {
                // Raw List because the Graph pages are handed straight to
                // CalendarEventParser.parseOffice365Events.
                final List events = new ArrayList<>();
                IEventCollectionPage currentPage = result;
                // Iterate over all the pages for a complete list of events
                while (currentPage != null) {
                    events.addAll(currentPage.getCurrentPage());

                    IEventCollectionRequestBuilder nextPage = currentPage.getNextPage();
                    if (nextPage == null)
                        break;

                    try {
                        currentPage = nextPage.buildRequest().get();
                    } catch (ClientException ex) {
                        failure(ex);
                        return;
                    }
                }

                CalendarEventParser eventParser = new CalendarEventParser();
                Log.d(TAG, "Total events received: " + events.size());
                List<CalendarItem> calendarItems = eventParser.parseOffice365Events(events);
                // onGetEventsListSuccess posts the adapter update to the UI thread, so this
                // callback does not itself need to run there. It also clears isLoadingData before
                // the follow-up loadData below, so the guard does not reject that call.
                onGetEventsListSuccess(calendarItems, false, isTodayOnly);
                if (isTodayOnly) {
                    isTodayOnlyLoaded = true;
                    loadData(false, false);
                }

                // Called after the full fetch may already have started, so the refresh indicator
                // reports this page's result, not the follow-up.
                onRefreshSuccess();
            }

            @Override
            public void failure(ClientException ex) {
                Log.i(TAG, "Error getting events", ex);
                isLoadingData = false;
                onRefreshFailed();
            }
        };
    }

    /**
     * Scheduled by the parent CalendarFragment. Each run asks for a server load with autoRefresh
     * true, which on the EWS path keeps the error view hidden when the fetch fails.
     */
    public class RefreshEventListRunnable implements Runnable {
        public RefreshEventListRunnable() {
            Log.d(TAG, "RefreshEventListRunnable created. Will refresh in 5 minutes");
        }

        @Override
        public void run() {
            Log.d(TAG, "RefreshEventListRunnable triggered");
            loadData(false, true);
        }
    }

    private class GetAppointments extends AsyncTask<Void, Void, EWSResponse<List<CalendarItem>>> {
        boolean mTodayOnly;
        boolean mAutoRefresh;

        private GetAppointments(boolean isTodayOnly, boolean autoRefresh) {
            mTodayOnly = isTodayOnly;
            mAutoRefresh = autoRefresh;
        }

        @Override
        protected EWSResponse<List<CalendarItem>> doInBackground(Void... params) {
            // The today-only flag chosen by loadData decides how much EWS fetches.
            return EWSAdapter.getInstance().getAppointments(getContext(), mTodayOnly);
        }

        @Override
        protected void onPostExecute(EWSResponse<List<CalendarItem>> calendarEventsListEWSResponse) {
            super.onPostExecute(calendarEventsListEWSResponse);
            Log.d(TAG, "GetAppointments - onPostExecute()");
            // This handles errors, null responses and a missing activity by clearing the load
            // guard. The today-only step below runs whatever the outcome, so it still marks today
            // as loaded and starts the full fetch.
            onCalendarEventListReceived(calendarEventsListEWSResponse, false, mTodayOnly, mAutoRefresh);
            if (mTodayOnly) {
                isTodayOnlyLoaded = true;
                // lets fetch complete week now that we have today
                loadData(false, mAutoRefresh);
            }
            // Reported as success on every path through onPostExecute, including when the response
            // held an error.
            onRefreshSuccess();
        }
    }

    private void invalidateTitle() {
        // Null until bindViews has run, so calls from onResume or the day-change listener before
        // the view exists do nothing.
        if (statusCurrentDayTitleTv != null) {
            String formattedDay = DateUtils.formatCurrentDay();
            statusCurrentDayTitleTv.setText(formattedDay);
            statusCurrentDayTitleTv.invalidate();
        }
    }

    private class GetAppointmentsFromCache extends AsyncTask<Void, Void, List<CalendarItem>> {
        @Override
        protected List<CalendarItem> doInBackground(Void... params) {
            return Utils.loadCalendarEventsFromCache();
        }

        @Override
        protected void onPostExecute(List<CalendarItem> events) {
            super.onPostExecute(events);
            // An empty cache leaves the list and the empty-state view as they are, and the server
            // load below fills them in.
            if (!events.isEmpty()) {
                onGetEventsListSuccess(events, true, false);
                onRefreshSuccess();
            }
            // The flag is cleared first because loadData rejects calls while it is true; the
            // server load that follows always runs, whether or not the cache had events.
            isLoadingData = false;
            loadData(false, false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // noinspection ConstantConditions
        calendarTimeTickReceiver.register(requireActivity());
        calendarTimeTickReceiver.addOnDayChangedListener(onDayChangedListener);
        calendarTimeTickReceiver.addOnMinuteChangedListener(onMinuteChangedListener);
        calendarTimeTickReceiver.addOnTimeZoneChangedListener(onTimeZoneChangedListener);
        initCalendarNotifications();
    }

    /**
     * Initialise notification service
     */
    private void initCalendarNotifications() {
        // The null check means the notification service is started at most once per fragment
        // instance, even if onCreate runs more than once on it.
        if (mCalendarNotificationFactory != null) {
            return;
        }
        // Starts NotificationService as a foreground service, then gets the factory used by
        // notifyUpcomingEvents. onDestroy unbinds it.
        getContext().startForegroundService(new Intent(getContext(), NotificationService.class));
        mCalendarNotificationFactory = CalendarNotificationFactory.getInstance(getContext());
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
        // Undoes the onCreate setup: removes the same listener instances, unregisters the
        // receiver, stops the scheduled refresh and unbinds the notification service.
        calendarTimeTickReceiver.removeOnDayChangedListener(onDayChangedListener);
        calendarTimeTickReceiver.removeOnMinuteChangedListener(onMinuteChangedListener);
        calendarTimeTickReceiver.removeOnTimeZoneChangedListener(onTimeZoneChangedListener);
        // noinspection ConstantConditions
        calendarTimeTickReceiver.unregister(requireActivity());

        CalendarFragment calendarFragment = getCalendarFragment();
        if (calendarFragment != null) {
            calendarFragment.stopCalendarRefreshRunnable();
        }

        if (mCalendarNotificationFactory != null) {
            mCalendarNotificationFactory.unbindNotificationService();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_event_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getLayoutId reports and binds it directly.
        View rootView = inflater.inflate(R.layout.fragment_calendar_event_list, container, false);

        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        // The base class binds its own views before this method looks up the fragment-specific
        // ones.
        super.bindView(rootView);

        RecyclerView calendarEventsRv = rootView.findViewById(R.id.calendarWeekEventListRv);
        calendarEventsRv.setAdapter(calendarEventAdapter);

        emptyStateView = rootView.findViewById(R.id.emptyStateView);
        // Restores the empty state recorded when events were last received, because a recreated
        // view would otherwise show the layout's default.
        emptyStateView.setVisibility(isEmptyStateViewVisible ? View.VISIBLE : View.GONE);

        mStart = rootView.findViewById(R.id.start);

        loadingEventsErrorView = rootView.findViewById(R.id.loadingEventsErrorView);
        statusCurrentDayTitleTv = rootView.findViewById(R.id.statusCurrentDayTitleTv);
        mSearch = rootView.findViewById(R.id.searchContactBtn);
        mSearch.setVisibility(ScreenSearchUtils.searchVisibility());
        // The click casts the host activity to BaseActivity, so this fragment relies on being
        // hosted by one.
        mSearch.setOnClickListener(v -> ((BaseActivity) getActivity()).onClickSearchButton());

        View profileBtn = rootView.findViewById(R.id.profileBtn);
        profileBtn.setOnClickListener(v -> onProfileButtonClick());

        View refreshBtn = rootView.findViewById(R.id.refreshBtn);
        refreshBtn.setOnClickListener(v -> {
            // A manual refresh passes the same arguments as the time-zone change handler.
            refresh(true, false);
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attached only after the views exist; the matching detach in onDestroyView runs before
        // super so the controller lets go before the view is torn down.
        calendarEventListController.attach(this, calendarEventAdapter);
    }

    @Override
    public void onDestroyView() {
        calendarEventListController.detach();
        super.onDestroyView();
    }

    private void onProfileButtonClick() {
        CalendarFragment calendarFragment = getCalendarFragment();
        if (calendarFragment != null) {
            calendarFragment.showProfileScreen();
        } else {
            Log.d(TAG, "onProfileButtonClick: CalendarFragment is not attached");
        }
    }

    /**
     * Checks whether the list holds a real meeting rather than the empty state placeholder.
     *
     * @param calendarItems class deserialized calendar events
     * @return true if there is a meeting, false if the empty state screen should be shown
     */
    private boolean anyMeetingToday(List<CalendarItem> calendarItems) {
        // Only the first item is checked. For example, an empty list gives false, a list whose
        // first item has type 1 gives false, and any other first type gives true.
        if (calendarItems.isEmpty()) {
            return false;
        }
        return calendarItems.get(0).getCalendarItemType() != 1;
    }

    /**
     * Outcomes: a null response only clears the guard. Success with an activity removes error 12,
     * hides the error view and passes the list on. Success without an activity clears the guard
     * and drops the list. An unauthorized error shows the login screen. Any other error outside an
     * automatic refresh adds error 12 and shows the error view.
     */
    private void onCalendarEventListReceived(EWSResponse<List<CalendarItem>> ewsResponse, boolean isFromCache, boolean isTodayOnly, boolean autoRefresh) {

        if (ewsResponse != null) {
            if (!ewsResponse.hasError()) {
                if (getActivity() != null) {
                    ErrorManager.getInstance().removeErrorFromList(12);
                    ((BaseActivity) getActivity()).checkForErrors(false);

                    if (loadingEventsErrorView != null) {
                        loadingEventsErrorView.setVisibility(View.GONE);
                    }

                    List<CalendarItem> calendarItems = ewsResponse.getResult();
                    onGetEventsListSuccess(calendarItems, isFromCache, isTodayOnly);
                } else {
                    // With no activity the list is dropped, so no UI update and no cache or device
                    // sync happen for this response.
                    isLoadingData = false;
                    return;
                }
            } else {
                String errorMessage = ewsResponse.getErrorMessage();
                Log.d(TAG, "Failed getting event list. Message: " + errorMessage);
                // Matched by substring on the error message against EWSAdapter.EWS_UNAUTHORIZED;
                // an unauthorized error skips the error view.
                if (errorMessage.contains(EWSAdapter.EWS_UNAUTHORIZED)) {
                    Log.d(TAG, "Password Changed. Need to go back to login page.");
                    CalendarFragment calendarFragment = getCalendarFragment();
                    if (calendarFragment != null) {
                        calendarFragment.showLoginScreen();
                    }
                } else if (getActivity() != null) { //display error only when not auto refresh
                    if (!autoRefresh) {
                        ErrorManager.getInstance().addErrorToList(12, false);
                        ((BaseActivity) getActivity()).checkForErrors(false);
                        if (loadingEventsErrorView != null) {
                            loadingEventsErrorView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                isLoadingData = false;
                return;
            }
        } else {
            isLoadingData = false;
        }

    }

    private void onGetEventsListSuccess(final List<CalendarItem> calendarItems, final boolean isFromCache, boolean isTodayOnly) {

        if (getActivity() != null) {
            // The adapter and the views are touched only inside the posted block, because Graph
            // and AsyncTask results can arrive off the UI thread. If the activity is gone, the UI
            // update is skipped, but the guard and sync steps below still run.
            getActivity().runOnUiThread(() -> {
                if (calendarEventAdapter != null) {
                    calendarEventAdapter.replaceCalendarEvents(calendarItems);
                }

                if (emptyStateView != null) {
                    if (anyMeetingToday(calendarItems)) {
                        emptyStateView.setVisibility(View.GONE);
                        isEmptyStateViewVisible = false;
                    } else {
                        Log.d(TAG, "Today's Calendar is empty");
                        emptyStateView.setVisibility(View.VISIBLE);
                        isEmptyStateViewVisible = true;
                    }
                }
            });
        }
        // Cleared straight away rather than after the posted UI work, so a follow-up loadData can
        // start while the list is still being redrawn.
        isLoadingData = false;
        // Cached results are not written back to the cache or the device calendar; only server
        // results are synced, and only while the fragment is attached.
        if (!isFromCache) {
            if (!isDetached()){
                syncToLocalCalendarAndCache(calendarItems);
            } else {
                Log.d(TAG, "CalendarEventListFragment was detached. No need to sync to local");
            }
        }
    }

    private void syncToLocalCalendarAndCache(List<CalendarItem> calendarItems) {
        new SyncToLocalCalendarAndCache().execute(calendarItems);
    }

    private class SyncToLocalCalendarAndCache extends AsyncTask<List<CalendarItem>, Void, Void> {

        @Override
        protected Void doInBackground(List<CalendarItem>... events) {
            // Only the first varargs element is used. The device-calendar helper is created on
            // first use on the background thread and then reused.
            if ((events != null) && (events.length > 0)) {
                if (mDeviceLocalCalendarSync == null) {
                    mDeviceLocalCalendarSync = new DeviceLocalCalendarSync(getContext());
                }
                if (events[0] != null) {
                    List<CalendarItem> calendarItems = events[0];
                    // The cache is written before the device calendar sync, so the cache is saved
                    // even if the later sync step has trouble.
                    Utils.saveCalendarEventsToCache(calendarItems);
                    mDeviceLocalCalendarSync.syncEvents(calendarItems);
                }
            }
            return null;
        }
    }

    /**
     * Finds the events starting within the next minute and notifies about them.
     */

    private class NotifyOnUpcomingEvents extends AsyncTask<List<CalendarItem>, Void, List<CalendarItem>> {

        /**
         * Runs on a snapshot list off the UI thread; onPostExecute calls notifyUpcomingEvents on
         * the UI thread only when something matched.
         */
        @Override
        protected List<CalendarItem> doInBackground(List<CalendarItem>... events) {
            List<CalendarItem> upcomingEvents = new ArrayList<>();
            if ((events != null) && (events.length > 0)) {
                upcomingEvents = findUpcomingEvents(events[0]);
            }
            return upcomingEvents;
        }

        @Override
        protected void onPostExecute(List<CalendarItem> upcomingEvent) {
            super.onPostExecute(upcomingEvent);
            if (!upcomingEvent.isEmpty()) {
                notifyUpcomingEvents(upcomingEvent);
            }
        }
    }


    private List<CalendarItem> findUpcomingEvents(List<CalendarItem> upcomingEvents) {
        Log.d(TAG, "findUpcomingEvents()");
        List<CalendarItem> upcomingEventsToBeNotified = new ArrayList<>();

        for (CalendarItem each : upcomingEvents) {

            Date sdt = each.getStartTime();

            // Only items of type 0 that are not canceled qualify; the date check also takes
            // tomorrow, so events starting just after midnight are still caught.
            if ((each.getCalendarItemType() == 0) && !each.isCanceled()) {

                if (android.text.format.DateUtils.isToday(sdt.getTime()) || DateUtils.isTomorrow(sdt)) {

                    // android.util.Range contains both ends, so the start may be 0 to 60000 ms
                    // ahead. For example, a start 45 s away gives 45000 and is kept, while one
                    // that began 1 s ago gives -1000 and is skipped.
                    Range<Long> timeBefore60Seconds = new Range<>((long) 0, 60000L);
                    if (timeBefore60Seconds.contains(sdt.getTime() - Calendar.getInstance().getTimeInMillis())) {
                        upcomingEventsToBeNotified.add(each);
                    }
                }
            }
        }
        return upcomingEventsToBeNotified;
    }


    private void notifyUpcomingEvents(List<CalendarItem> upcomingEvents) {
        Log.d(TAG, "notifyUpcomingEvents(). num upcoming events: " + upcomingEvents.size());

        for (CalendarItem each : upcomingEvents) {
            Log.d(TAG, "there is an upcoming event " + each.getStartTime());
        }

        // The device is woken for every non-empty batch, even when the preference or the
        // foreground state below rules out the popup.
        Utils.wakeDevice(getContext());

        boolean isPopupEnabled = Utils.getApplicationSharedPreference().getBoolean("enableMeetingReminderPopUpPref", true);

        // show the popup only in foreground and when it is enabled
        if (Utils.isForeground() && isPopupEnabled) {

            // The main activity is launched from the application context, which needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!ElanApplication.isMainActivityVisible()) {

                Intent browserIntent = new Intent(getContext().getApplicationContext(), ElanApplication.getDeviceFactory().getMainActivityClass());
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().getApplicationContext().startActivity(browserIntent);

            }
            // Posting delays the dialog until after the current message. It is shown only if the
            // fragment still has an activity at that point.
            new Handler().post(() -> {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    UpcomingEventsDialog dialog = new UpcomingEventsDialog(fragmentActivity, upcomingEvents, this);
                    dialog.create();
                    dialog.show();
                }
            });
        }

        // Notifications are spaced 3000 ms apart: the first shows at once, the second after 3000
        // ms, the third after 6000 ms.
        int delayMillis = 0;
        for (CalendarItem each : upcomingEvents) {

            Log.d(TAG, "there is an upcoming event " + each.getStartTime());
            // A fresh copy is taken on each pass because the lambda can only capture an
            // effectively final value, while delayMillis keeps growing.
            int finalDelayMillis = delayMillis;
            Handler h = new Handler();
            h.postDelayed(() -> {
                // Checked when the delayed post runs, because the factory may never have been set
                // by initCalendarNotifications.
                if (mCalendarNotificationFactory != null) {
                    mCalendarNotificationFactory.show(each, Utils.isForeground());
                }
            }, finalDelayMillis);

            delayMillis += 3000;
        }
    }

    /**
     * Clears the list and reloads the events when the day changes.
     */
    private void onDayChanged(Date date) {
        // The list is cleared before the reload so the previous day's events are not shown while
        // it loads.
        Log.d(TAG, "onDayChanged() " + date.toString());

        invalidateTitle();

        if (calendarEventAdapter != null) {
            calendarEventAdapter.replaceCalendarEvents(new ArrayList<>());
        }

        refresh(false, true);
    }

    private void onMinuteChanged() {
        Log.d(TAG, "onMinuteChanged()");
        // notify about next meeting if needed
        new NotifyOnUpcomingEvents().execute(new ArrayList<>(calendarEventAdapter.getItems()));
    }

    private void onTimeZoneChanged() {
        Log.d(TAG, "onTimeZoneChanged()");

        // update immediately
        refresh(true, false);
    }

    public void enableJoinMeetingWithVideoChanged() {
        // Redraws every row so they reflect the changed setting; the items themselves stay the
        // same.
        if (calendarEventAdapter != null) {
            Log.d(TAG, "enableJoinMeetingWithVideoChanged - calendarEventAdapter.notifyDataSetChanged()");
            calendarEventAdapter.notifyDataSetChanged();
            calendarEventAdapter.notifyDataSetChanged();
        }
    }

    public void applyMenuChange(boolean disableMenu) {
        int value = disableMenu ? View.GONE : View.VISIBLE;

        // Null before bindViews runs, so a menu change before the view exists changes nothing.
        if (mStart != null) {
            mStart.setVisibility(value);
        }
    }
}
