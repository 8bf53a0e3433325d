/*
 * Keeps one process-wide Exchange Web Services session for calendar access and turns its results
 * and failures into EWSResponse values. loginToService must run first. It builds the service, sets
 * credentials and either a fixed endpoint or an autodiscovered one, binds the Calendar folder and
 * caches the user's email and display name. getAppointments then queries the bound folder for a
 * time window and hands the appointments to CalendarEventParser. A failed login or performLogout
 * drops the service and folder, and isLoggedIn and getAppointments both check for that. Exceptions
 * are caught and returned as message text instead of being thrown.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.android.vantage.basic.calendar.parsing.CalendarEventParser;
import com.jaltatia.android.vantage.basic.calendar.utils.EWSResponse;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import microsoft.exchange.webservices.data.autodiscover.IAutodiscoverRedirectionUrl;
import microsoft.exchange.webservices.data.autodiscover.exception.AutodiscoverLocalException;
import microsoft.exchange.webservices.data.core.enumeration.misc.ExchangeVersion;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.core.enumeration.search.ResolveNameSearchLocation;
import microsoft.exchange.webservices.data.core.exception.service.local.ServiceLocalException;
import microsoft.exchange.webservices.data.core.exception.service.local.ServiceValidationException;
import microsoft.exchange.webservices.data.core.exception.service.remote.ServiceRequestException;
import microsoft.exchange.webservices.data.core.service.folder.CalendarFolder;
import microsoft.exchange.webservices.data.core.service.item.Appointment;
import microsoft.exchange.webservices.data.credential.WebCredentials;
import microsoft.exchange.webservices.data.misc.NameResolutionCollection;
import microsoft.exchange.webservices.data.search.CalendarView;
import microsoft.exchange.webservices.data.search.FindItemsResults;

import org.joda.time.DateTime;

/**
 * Class responsible for communication with EWS server related to Calendar.
 */

public class EWSAdapter {
    public static String TAG = EWSAdapter.class.getSimpleName();
    public static final String EWS_HOSTNAME_VALIDATION_FAILURE = "doesn't match any of the subject alternative names";
    public static final String EWS_CERT_PATH_VALIDATOR = "CertPathValidator";
    public static final String EWS_UNAUTHORIZED = "401";
    public static final String EWS_CERT_CHAIN_VALIDATION_FAILED = "Chain validation failed";

    private static final String EWS_URL = "https://%s/EWS/Exchange.asmx";

    /**
     * Created lazily by getInstance; every caller shares the session, folder and cached events
     * held by this one object.
     */
    private static EWSAdapter instance;

    private CustomExchangeService mService;
    private CalendarFolder mCf;

    /**
     * getAppointments hands out this same list object, so changes made to it in place are seen by
     * whoever holds that result.
     */
    private List<CalendarItem> mEvents = new ArrayList<>();
    private String userDisplayName = "";
    private String userEmail = "";

    private EWSAdapter() {
        Log.d(TAG, "In constructor of EWSAdapter");
    }

    public static EWSAdapter getInstance() {
        if (instance == null) {
            synchronized (EWSAdapter.class) {
                if (instance == null) {
                    instance = new EWSAdapter();
                }
            }
        }
        return instance;
    }

    /**
     * Formats the bare host into the fixed EWS endpoint, so a plain host name yields that host's
     * /EWS/Exchange.asmx path over https. Returns null for an empty server, or when the formatted
     * text is not a valid URI, for example a host containing spaces.
     */
    private URI getEwsServerURL(String server) {
        if (!TextUtils.isEmpty(server)) {
            try {
                return new URI(String.format(EWS_URL, server));
            } catch (URISyntaxException e) {
                Log.d(TAG, "URI Syntax Error", e);
            }
        }

        return null;
    }

    public EWSResponse<Boolean> loginToService(String username, String password, String domain, String server) {
        Log.d(TAG, "loginToService()");

        boolean result = false;
        String errorMsg = "";

        try {
            // Clears the existing list in place, which also empties a list returned by an earlier
            // getAppointments call.
            mEvents.clear();
            // Each login starts from a new service object, so endpoint and credentials from an
            // earlier session do not carry over.
            mService = new CustomExchangeService(ExchangeVersion.Exchange2010_SP2);

            // A bare user name gets the domain appended. The resulting address serves as the
            // credential and later drives autodiscover and name resolution.
            userEmail = getEmailAddress(username, domain);
            WebCredentials credentials = new WebCredentials(userEmail, password);

            mService.setCredentials(credentials);

            // An explicit server skips autodiscover; an empty one lets autodiscover find the
            // endpoint from the email address.
            if (!TextUtils.isEmpty(server)) {
                URI exchangeEwsUrl = getEwsServerURL(server);
                mService.setUrl(exchangeEwsUrl);
            } else {
                Log.d(TAG, "autodiscoverUrl()");
                mService.autodiscoverUrl(userEmail, new IAutodiscoverRedirectionUrl() {
                    @Override
                    public boolean autodiscoverRedirectionUrlValidationCallback(
                            String redirectionUrl)
                            throws AutodiscoverLocalException {
                        // Autodiscover redirections are accepted only when isHttpsUrl approves
                        // them, so plain-http targets are turned down.
                        return isHttpsUrl(redirectionUrl);
                    }
                });
            }

            Log.d(TAG, "Binding Calendar folder.");
            // Binding is the first request sent to the server. Wrong credentials, an unreachable
            // host or certificate problems surface here as exceptions and skip the remaining
            // steps.
            mCf = CalendarFolder.bind(mService, WellKnownFolderName.Calendar);
            Log.d(TAG, "Calendar folder binding finished");

            // Runs only after a successful bind; its own failures fall back to the email address
            // and do not fail the login.
            userDisplayName = resolveDisplayName();

            result = true;

        } catch (ServiceValidationException e) {
            Log.d(TAG, "ServiceValidationException : " + e.getMessage());
            errorMsg = e.getMessage();
        } catch (AutodiscoverLocalException e) {
            Log.d(TAG, "AutodiscoverLocalException : " + e.getMessage());
            errorMsg = e.getMessage();
        } catch (ServiceRequestException e) {
            Log.d(TAG, "ServiceRequestException : " + e.getMessage());
            errorMsg = e.getMessage();
        } catch (Exception e) {
            Log.d(TAG, "loginToService Exception  ", e);
            Log.d(TAG, "loginToService Exception. Message: " + e.getMessage());
            errorMsg = e.getMessage();
        }

        // After a failure the service and folder are cleared, so isLoggedIn reports false and
        // getAppointments skips the server query.
        if (!result) {
            mService = null;
            mCf = null;
        }

        return new EWSResponse<>(result, errorMsg);
    }

    private static boolean isHttpsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            URI uri = new URI(url);
            // Both conditions must hold: an https scheme in any letter case and a non-empty host,
            // so an http or relative URL returns false.
            return "https".equalsIgnoreCase(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost());
        } catch (URISyntaxException e) {
            Log.d(TAG, "Autodiscover redirection URL syntax error", e);
            return false;
        }
    }

    private String resolveDisplayName() {
        Log.d(TAG, "resolveDisplayName()");

        String displayName;
        try {
            NameResolutionCollection nameResolutionCollection = mService.resolveName(userEmail,
                    ResolveNameSearchLocation.DirectoryOnly, true);
            // Takes the first directory match with contact details; an empty collection or a
            // missing contact throws and falls through to the email fallback.
            displayName = nameResolutionCollection.nameResolutionCollection(0).getContact().getDisplayName();
        } catch (Exception e) {
            Log.d(TAG, "resolveDisplayName() - resolveDisplayName Exception  ", e);
            displayName = userEmail;
        }

        Log.d(TAG, "resolveDisplayName() - resolved display name: " + displayName);
        return displayName;
    }

    private String getEmailAddress(String username, String domain) {
        // For example, user jdoe with domain corp becomes jdoe@corp, while jdoe@corp is kept as
        // given.
        if (!username.contains("@")) {
            username += "@" + domain;
        }

        Log.d(TAG, "getEmailAddress() returns : " + username);
        return username;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public EWSResponse<List<CalendarItem>> getAppointments(Context ctx, boolean collectingDataForDialog) {
        Log.d(TAG, "getAppointments() todayOnly = " + collectingDataForDialog);

        String errorMsg = "";
        // A new list replaces the field, so lists returned by earlier calls keep their contents.
        // If the query or parsing throws, this empty list is returned with the error text.
        mEvents = new ArrayList<>();

        try {
            Date startDate;
            Date endDate;

            // Both windows start 15 minutes (900,000 ms) before now. The dialog window ends at
            // 23:59:59 today and the other at 23:59:59 six days ahead. At Monday 10:00 that gives
            // Monday 09:45 to Monday 23:59:59, or Monday 09:45 to Sunday 23:59:59.
            if (collectingDataForDialog) {
                startDate = new Date(System.currentTimeMillis() - 1000 * 60 * 15);
                endDate = DateTime.now().plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate();
            } else {
                startDate = new Date(System.currentTimeMillis() - 1000 * 60 * 15);
                endDate = DateTime.now().plusDays(7).withTimeAtStartOfDay().minusSeconds(1).toDate();
            }

            CalendarView cv = new CalendarView(startDate, endDate);
            FindItemsResults<Appointment> items = new FindItemsResults<>();
            // Without a bound folder the empty result set is parsed, giving an empty list and no
            // error message.
            if (mCf != null) {
                Log.d(TAG, "findAppointments()");
                items = mCf.findAppointments(cv);
            }

            CalendarEventParser calendarEventParser = new CalendarEventParser();
            List<CalendarItem> eventList = calendarEventParser.parseEWSEvents(items.getItems());

            mEvents.addAll(eventList);
        } catch (ServiceRequestException e) {
            Log.d(TAG, "getAppointments() - ServiceRequestException.", e);
            errorMsg = e.getMessage();
        } catch (Exception e) {
            Log.d(TAG, "getAppointments() - Parsing Appointments Failed", e);
            errorMsg = e.getMessage();
        }

        return new EWSResponse<>(mEvents, errorMsg);
    }

    public Boolean isLoggedIn() {
        boolean loggedIn = false;
        if (mService != null) {
            try {
                // Checks only the service's local settings, without contacting the server.
                mService.validate();
                loggedIn = true;
            } catch (ServiceLocalException e) {
                Log.d(TAG, "ExchangeService validation failed.", e);
            }
        }
        return loggedIn;
    }

    public void performLogout() {
        Log.d(TAG, "Logging out");
        mService = null;
        // A fresh list is assigned, so lists handed out earlier are not cleared.
        mEvents = new ArrayList<>();
        mCf = null;
    }
}
