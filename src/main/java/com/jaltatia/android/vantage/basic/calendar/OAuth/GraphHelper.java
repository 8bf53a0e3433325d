/*
 * Wraps one Microsoft Graph service client that authenticates its own requests. The client is
 * built with this object as its authentication provider, so each outgoing request passes through
 * authenticateRequest, which attaches the token stored in mAccessToken. Every request method first
 * stores the caller's token and then starts an asynchronous request whose result or failure
 * reaches the given callback. The header therefore carries whichever token was stored most
 * recently when the client authenticates the request.
 */
package com.jaltatia.android.vantage.basic.calendar.OAuth;

import android.util.Log;

import com.jaltatia.android.vantage.basic.calendar.utils.DateUtils;
import com.microsoft.graph.authentication.IAuthenticationProvider;
import com.microsoft.graph.concurrency.ICallback;
import com.microsoft.graph.http.IHttpRequest;
import com.microsoft.graph.models.extensions.IGraphServiceClient;
import com.microsoft.graph.models.extensions.User;
import com.microsoft.graph.options.QueryOption;
import com.microsoft.graph.requests.extensions.GraphServiceClient;
import com.microsoft.graph.requests.extensions.IEventCollectionPage;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Singleton GraphHelper class.
 * <p>
 * Use this class to interact with MS Graph API calls
 */
public class GraphHelper implements IAuthenticationProvider {
    private static final String TAG = GraphHelper.class.getSimpleName();
    /**
     * Created lazily by getInstance and then reused, so all callers share one client and one
     * stored token.
     */
    private static GraphHelper INSTANCE = null;

    private IGraphServiceClient mClient = null;
    /**
     * Written by each request method and read by authenticateRequest whenever the client prepares
     * a request.
     */
    private String mAccessToken = null;

    private GraphHelper() {
        // Passing this as the provider makes the client call authenticateRequest for every request
        // it sends.
        mClient = GraphServiceClient
                .builder()
                .authenticationProvider(this)
                .buildClient();
    }

    /**
     * Synchronized so that two threads seeing null at the same time cannot each build a separate
     * client.
     */
    public static synchronized GraphHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GraphHelper();
        }
        return INSTANCE;
    }


    @Override
    public void authenticateRequest(IHttpRequest request) {
        // Add the access token in the Authorization header
        request.addHeader("Authorization", "Bearer " + mAccessToken);
    }

    /**
     * Makes a request to get User info from MS Graph
     */
    public void getUser(String accessToken, ICallback<User> callback) {
        // Stored before the request is built, so authenticateRequest finds this token when the
        // client adds headers.
        mAccessToken = accessToken;
        mClient.me()
                .buildRequest()
                .get(callback);
    }

    /**
     * Makes a request to get Events list from MS Graph
     */
    public void getEvents(String accessToken, ICallback<IEventCollectionPage> callback) {
        mAccessToken = accessToken;

        // Lower bound is 15 minutes before now, e.g. 10:20 gives 10:05; during a daylight-saving
        // overlap the earlier offset is chosen.
        Date oldestStartEventDate = DateTime.now().minusMinutes(15).withEarlierOffsetAtOverlap().toDate();
        // Start of tomorrow minus one second, i.e. 23:59:59 today, the last instant an event may
        // start.
        Date latestEndEventDate = DateTime.now().plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate();
        // Local midnight today; used only in the all-day branch, so all-day events starting at
        // midnight are still matched after the 15-minute window has passed them.
        Date mRenewThread = DateTime.now().withTimeAtStartOfDay().toDate();

        List<QueryOption> queryOptions = new LinkedList<>();
        //Events starting between time_now - 15 min and the end of today, or all day events starting today
        String filter = "(start/dateTime ge '" + DateUtils.formatDateForOffice365Filter(DateUtils.localToUTC(oldestStartEventDate)) + "'"
                + " and start/dateTime lt '" + DateUtils.formatDateForOffice365Filter(DateUtils.localToUTC(latestEndEventDate)) + "')"
                + " or (start/dateTime ge '" + DateUtils.formatDateForOffice365Filter(DateUtils.localToUTC(mRenewThread)) + "'"
                + " and start/dateTime lt '" + DateUtils.formatDateForOffice365Filter(DateUtils.localToUTC(latestEndEventDate)) + "'"
                + " and isAllDay eq true)";

        // Each bound is converted to UTC and formatted by DateUtils before being placed in the
        // OData filter text.
        queryOptions.add(new QueryOption("filter", filter));
        // Ascending start order lets the parser insert day headers while walking the list once.
        queryOptions.add(new QueryOption("orderby", "start/dateTime ASC"));

        // The select list limits the fields returned for each event to those named.
        mClient.me().events()
                .buildRequest(queryOptions)
                .select("subject,organizer,start,end,location,isAllDay,responseStatus,body,attendees,hasAttachments,recurrence")
                .get(callback);
    }

    public void getCalendarView(String accessToken, ICallback<IEventCollectionPage> callback, boolean todayOnly) {
        Log.d(TAG, "getCalendarView() todayOnly = " + todayOnly);
        mAccessToken = accessToken;

        Date oldestStartEventDate;
        Date latestEndEventDate;
        // Events from 15 minutes ago
        if (todayOnly) {
            // 900000 ms is 15 minutes; both branches use the same lower bound.
            oldestStartEventDate = new Date(System.currentTimeMillis() - 900000L);
            latestEndEventDate = DateTime.now().plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate();
        } else {
            oldestStartEventDate = new Date(System.currentTimeMillis() - 900000L);
            // Start of the seventh day ahead minus one second: on a Monday this ends at Sunday
            // 23:59:59.
            latestEndEventDate = DateTime.now().plusDays(7).withTimeAtStartOfDay().minusSeconds(1).toDate();
        }

        Log.d(TAG, "Requesting events from " + DateUtils.formatDateForOffice365Filter(DateUtils.localToUTC(oldestStartEventDate))
                + " Till " + DateUtils.formatDateForOffice365Filter(DateUtils.localToUTC(latestEndEventDate)));

        List<QueryOption> queryOptions = new LinkedList<>();
        // The calendarView endpoint requires both startDateTime and endDateTime, and returns
        // occurrences of recurring series inside that range.
        queryOptions.add(new QueryOption("startDateTime", DateUtils.formatDateForOffice365Filter(DateUtils.localToUTC(oldestStartEventDate))));
        queryOptions.add(new QueryOption("endDateTime", DateUtils.formatDateForOffice365Filter(DateUtils.localToUTC(latestEndEventDate))));
        queryOptions.add(new QueryOption("orderby", "start/dateTime ASC"));

        mClient.me().calendarView()
                .buildRequest(queryOptions)
                .get(callback);
    }

    /**
     * Uses the client's own serializer, so the output matches the JSON form the SDK uses for Graph
     * models.
     */
    public String serializeObject(Object object) {
        return mClient.getSerializer().serializeObject(object);
    }

}
