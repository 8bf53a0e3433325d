package com.jaltatia.android.vantage.basic.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.Utils;
import com.jaltatia.android.vantage.basic.calendar.OAuth.MSOAuthenticationHelper;
import com.jaltatia.android.vantage.basic.calendar.utils.DeviceLocalCalendarSync;
import com.jaltatia.android.vantage.basic.login.JaltatiaLoginHelper;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * CalendarFragment class is the container for the fragments in Calendar view
 */
public class CalendarFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = CalendarFragment.class.getSimpleName();
    /**
     * 5 * 60 * 1000 = 300000 ms. Not final; it is read only when the refresh is scheduled, so a
     * change affects the next initializeCalendarRefreshRunnable call.
     */
    public static long CALENDAR_EVENT_LIST_REFRESH_INTERVAL = 5 * 60 * 1000L; //5 minutes

    private SharedPreferences sharedPreferences;
    private String userDisplayName = "";
    private String userEmail ="";

    ScheduledExecutorService scheduler;
    Future<?> futureHandle;

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public void setUserDisplayName(String userDisplayName) {
        this.userDisplayName = userDisplayName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public boolean isLogoutState() {
        // True whenever the Jaltatia login is not done, independent of the calendar session.
        return ! JaltatiaLoginHelper.getInstance().isLoginDone();
    }

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    /**
     * Shows the calendar list screen
     */
    public void showCalendarListScreen() {
        replace(CalendarEventListFragment.newInstance(), false);
    }

    /**
     * Shows the login screen
     */
    public void showLoginScreen() {
        if(Utils.isOAuthEnabled()) {
            replace(CalendarLoginOAuthFragment.newInstance(), false);
        } else {
            replace(CalendarLoginFragment.newInstance(), false);
        }
    }

    /**
     * Shows the profile screen
     */
    public void showProfileScreen() {
        replace(CalendarProfileFragment.newInstance(), true);
    }

    /**
     * Shows the EWS disabled by System Administrator fragment
     */
    public void showCalendarEwsDisabledByAdmin() {
        // Shown as the root screen, so back cannot return to the calendar screens.
        replace(CalendarEwsDisabledByAdminFragment.newInstance(), false);
    }

    /**
     * Shows the calendar event details screen
     */
    public void showCalendarEventDetails(CalendarItem calendarEvent) {
        replace(CalendarFullEventFragment.newInstance(calendarEvent), true);
    }

    /**
     * Replace the fragment from child fragment manager
     * @param fragment The fragment that will present in calendar_fragment_container
     */
    synchronized private void replace(CalendarBaseFragment fragment, boolean addToBackStack) {
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            // Settles queued transactions first, so the top fragment compared below reflects
            // earlier replace calls and not a stale one.
            fm.executePendingTransactions();
            CalendarBaseFragment currentFragment = getTopFragment();

            String tagName = fragment.getClass().getSimpleName();
            String currentFragmentName = currentFragment == null ? "no current fragment" : currentFragment.getClass().getSimpleName();
            Log.d(TAG, "current fragment: " + currentFragmentName + " next fragment: " + tagName);

            //if current displayed fragment is the same as the next one - do nothing
            if (currentFragment != null && TextUtils.equals(currentFragment.getClass().getSimpleName(), tagName)) {
                Log.d(TAG, "fragment already on screen");
            } else {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_pop_in, R.anim.fragment_pop_out);
                if (addToBackStack) {
                    transaction.addToBackStack(tagName);
                } else {
                    try {
                        // A screen shown without back stack becomes the new root: every stacked
                        // entry is popped first, so back cannot return to it. Popping can throw
                        // IllegalStateException, which is only logged.
                        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } catch (IllegalStateException exception) {
                        Log.d(TAG, "error on popBackStack", exception);
                    }
                }
                transaction.replace(R.id.calendar_fragment_container, fragment);
                // Allows commit after the state is saved instead of throwing; the change may then
                // be lost if the activity is restored.
                transaction.commitAllowingStateLoss();
            }
        } else {
            Log.d(TAG, "CalendarFragment is not ready yet");
        }
    }

    /**
     * Get the current active fragment in child fragment manager
     * @return Current active fragment
     */
    @Nullable
    private CalendarBaseFragment getTopFragment() {
        if (isAdded()) {
            // Null when not added or when the container holds something other than a
            // CalendarBaseFragment.
            Fragment result = getChildFragmentManager().findFragmentById(R.id.calendar_fragment_container);
            return result instanceof CalendarBaseFragment ? (CalendarBaseFragment) result : null;
        }
        return null;
    }

    /**
     * Calls popBackStack on child fragment manager
     */
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed()");
        if (isAdded()) {
            getChildFragmentManager().popBackStack();
        } else {
            Log.d(TAG, "onBackPressed: is not added");
        }
    }

    /**
     * Check if there are any fragments to back in CalendarFragment
     * @return true if there are any fragments to back, false otherwise
     */
    public boolean canBack() {
        // Only entries added with addToBackStack count; root screens shown via replace(..., false)
        // leave this at 0.
        return isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0;
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onAttach()");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        sharedPreferences = Utils.getApplicationSharedPreference();
        // Paired with the unregister in onDestroy.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
        try {
            stopCalendarRefreshRunnable();
        } catch (Exception exception) {
            Log.e(TAG, "Failed to stop Calendar Refresh Runnable", exception);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Runs once the fragment is added; the commit runs later, after the view holding the
        // container has been returned.
        showInitialScreen();
        return view;
    }

    /**
     * Shows the first displayed fragment after the calendar page has been displayed
     * If user is not logged in to ews - login screen will be displayed
     * If user is logged in to ews - calendar list screen will be displayed
     * If EWSENABLED system parameter is set to 0 - EWS disabled by System Administrator fragment will be displayed
     */
    private void showInitialScreen() {
        if (Utils.isEwsEnabled()) {
            if (!EWSAdapter.getInstance().isLoggedIn()) {
                Log.d(TAG, "User is not logged in to ews. Showing login screen");
                // Only the non-OAuth login class is checked here; replace separately skips a
                // screen of the same class.
                if (!(getTopFragment() instanceof CalendarLoginFragment)) {
                    showLoginScreen();
                }
            } else {
                Log.d(TAG, "User logged in to ews. Showing Calendar List screen");
                setUserDisplayName(EWSAdapter.getInstance().getUserDisplayName());
                setUserEmail(EWSAdapter.getInstance().getUserEmail());
                showCalendarListScreen();
            }
        } else {
            Log.d(TAG, "EWSENABLED 0. EWS is disabled by the admin");
            showCalendarEwsDisabledByAdmin();
        }
    }

    /**
     * Method which will be called when user login is successful.
     * In logout state, the calendar session will be logged out.
     * Otherwise, if the login view is on top, automatic login will be performed.
     */
    public void onSuccessfulLogin() {
        Log.d(TAG, "onSuccessfulLogin()");
        CalendarBaseFragment topFragment = getTopFragment();
        // Logout state wins over an open login screen; logout(false) keeps stored credentials and
        // cached events.
        if(isLogoutState()) {
            logout(false);
        } else if(topFragment instanceof CalendarLoginFragment ) {
            ((CalendarLoginFragment) topFragment).performAutomaticLogin();
        } else if (topFragment instanceof CalendarLoginOAuthFragment) {
            ((CalendarLoginOAuthFragment) topFragment).performAutomaticLogin();
        }
    }

    /**
     * Logout from calendar account.
     * Clear local synced calendar.
     * Clear credentials if clear data is true
     * Clear calendar cache if clear data is true
     */
    public void logout(boolean clearData) {
        Log.d(TAG, "logout() - clearData + " + clearData);
        // Needs an attached context; getContext() is dereferenced without a null check.
        clearLocalSyncedCalendar();
        try {
            stopCalendarRefreshRunnable();
        } catch (Exception exception) {
            Log.e(TAG, "Failed to stop Calendar Refresh Runnable", exception);
        }

        // With OAuth the screen changes only after a successful sign-out, and only when clearData
        // is true and a context exists; otherwise the current screen stays.
        if (Utils.isOAuthEnabled()){
            if (getContext() != null && clearData) {
                MSOAuthenticationHelper.getInstance(getContext()).signOut(getSignOutCallBack(true));
            }
        } else {
            // Without OAuth the login screen is always shown, whether or not data is cleared.
            Utils.logoutFromEws();
            if (clearData) {
                Utils.clearEwsCredentails();
                Utils.clearCalendarEventsCache();
            }
            showLoginScreen();
        }
    }

    private void clearLocalSyncedCalendar() {
        new DeviceLocalCalendarSync(getContext()).clearLocalSyncedCalendar(getContext().getContentResolver());
    }

    private ISingleAccountPublicClientApplication.SignOutCallback getSignOutCallBack(boolean clearData) {
        return new ISingleAccountPublicClientApplication.SignOutCallback() {
            @Override
            public void onSignOut() {
                Log.d(TAG, "Signed out");
                if (clearData) {
                    Utils.clearCalendarEventsCache();
                }
                showLoginScreen();
            }

            @Override
            public void onError(@NonNull MsalException exception) {
                // On error the login screen is not shown and the cache is kept.
                Log.d(TAG, "MSAL error signing out", exception);
            }
        };
    }

    /**
     * Applies the current configuration to the calendar view
     */
    public void applyConfigChange() {
        // Leaving EWS disabled also logs out and wipes stored credentials, so re-enabling needs a
        // new login.
        if (!Utils.isEwsEnabled()) {
            if (EWSAdapter.getInstance().isLoggedIn()) {
                EWSAdapter.getInstance().performLogout();
                Utils.clearEwsCredentails();
            }
            showCalendarEwsDisabledByAdmin();
        } else {
            if (!(EWSAdapter.getInstance().isLoggedIn())) {
                showLoginScreen();
            }
        }

        // if EWS SSO enabled clean stored credentials
        if (Utils.isEwsSsoEnabled()) {
            Utils.clearEwsCredentails();
        }

        // The screen switched to above may not be on top yet, so these calls can still reach the
        // fragment shown before.
        updateCalendarProfileFragment();
        updateCalendarLoginFragment();
    }

    /**
     * Update the current views of Calendar Profile fragment if Calendar Profile fragment is on top.
     */
    private void updateCalendarProfileFragment() {
        CalendarBaseFragment topFragment = getTopFragment();
        if (topFragment instanceof CalendarProfileFragment) {
            ((CalendarProfileFragment) topFragment).applyConfigChange();
        }
    }

    /**
     * Update the current views of Calendar Login fragment if Calendar Login fragment is on top.
     */
    private void updateCalendarLoginFragment() {
        CalendarBaseFragment topFragment = getTopFragment();
        if (topFragment instanceof CalendarLoginFragment) {
            ((CalendarLoginFragment) topFragment).applyConfigChange();
        }
    }

    /**
     * Checks if the fragment that is at the top in fragment container is CalendarLoginFragment
     * @return true if CalendarLoginFragment is the topmost fragment, false if not
     */
    public boolean isLoginFragmentVisible() {
        CalendarBaseFragment topFragment = getTopFragment();
        if(topFragment instanceof CalendarLoginFragment) {
            return true;
        }
        return false;
    }

    /**
     * Reacts when enableJoinMeetingWithVideo variable is changed
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            case "enableJoinMeetingWithVideo": {
                CalendarBaseFragment topFragment = getTopFragment();
                if (topFragment instanceof CalendarEventListFragment){
                    ((CalendarEventListFragment) topFragment).enableJoinMeetingWithVideoChanged();
                } else if (topFragment instanceof CalendarFullEventFragment){
                    ((CalendarFullEventFragment) topFragment).enableJoinMeetingWithVideoChanged();
                }
            }
            break;
            default:
                break;
        }
    }

    public void initializeCalendarRefreshRunnable(@NonNull Context context, @NonNull CalendarEventListFragment.RefreshEventListRunnable refreshEventListRunnable) {
        Log.d(TAG, "Creating Calendar Refresh Runnable to refresh calendar in 5 minutes");
        // Any previous scheduler is stopped first, so at most one refresh loop runs.
        stopCalendarRefreshRunnable();

        scheduler = Executors.newScheduledThreadPool(1);

        // The first refresh comes one interval after scheduling, not at once, and each later one 5
        // minutes after the previous run ends.
        futureHandle = scheduler.scheduleWithFixedDelay(refreshEventListRunnable, CALENDAR_EVENT_LIST_REFRESH_INTERVAL,
                CALENDAR_EVENT_LIST_REFRESH_INTERVAL, TimeUnit.MILLISECONDS);
    }

    public void stopCalendarRefreshRunnable() {
        Log.d(TAG, "Stopping Calendar Refresh Runnable");
        try {
            // Stop the scheduler
            if (futureHandle != null && scheduler != null) {
                // Cancel the handle from within the scheduler
                Runnable stopHandler = () -> futureHandle.cancel(true);

                if (!futureHandle.isCancelled()) {
                    // The stop task runs on the scheduler's only thread, so it waits for any
                    // refresh already running to finish; get() blocks the caller until the cancel
                    // has run.
                    scheduler.schedule(stopHandler, 0L, TimeUnit.SECONDS).get();    // This call is blocking
                } else {
                    Log.d(TAG, "Calendar Refresh Runnable already stopped. No need to cancel.");
                }

                // Shuts down even when the handle was already cancelled, so the scheduler thread
                // is always released once both fields are set.
                scheduler.shutdown();
            }
        } catch (Exception exception) {
            Log.e(TAG, "Failed to stop Calendar Refresh Runnable", exception);
        }
    }

    public void navigateToEventDetails(String eventId) {
        CalendarBaseFragment topFragment = getTopFragment();
        CalendarItem calendarItem = Utils.getCalendarItemByIdFromCache(eventId);
        // An open details screen is refreshed in place, even when the item is not in the cache,
        // rather than stacking a second one.
        if (topFragment instanceof CalendarFullEventFragment) {
            ((CalendarFullEventFragment) topFragment).updateCalendarEventInArguments(calendarItem);
            ((CalendarFullEventFragment) topFragment).fillView(calendarItem);
        } else if (topFragment instanceof CalendarEventListFragment) {
            // From the list, an id missing from the cache opens nothing; other screens ignore the
            // request.
            if (calendarItem == null) {
                return;
            }
            showCalendarEventDetails(calendarItem);
        }
    }

    public void applyMenuChange(boolean hideMenu) {
        CalendarBaseFragment topFragment = getTopFragment();
        if (topFragment instanceof CalendarEventListFragment) {
            ((CalendarEventListFragment) topFragment).applyMenuChange(hideMenu);
        } else if (topFragment instanceof CalendarFullEventFragment) {
            ((CalendarFullEventFragment) topFragment).applyMenuChange(hideMenu);
        } else if (topFragment instanceof CalendarProfileFragment) {
            ((CalendarProfileFragment) topFragment).applyMenuChange(hideMenu);
        }
    }
}
