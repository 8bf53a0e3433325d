/*
 * Drives sign-in to a Microsoft account for the calendar screen. When the view is created, it
 * starts a silent token request unless the parent CalendarFragment is in logout state. The connect
 * button starts the same silent request, but with a callback that falls back to interactive
 * sign-in. A token passed to onSuccess goes to GraphHelper.getUser. The returned user's names are
 * stored on the parent CalendarFragment before it switches to the calendar list. isInLoginProcess
 * lets only one attempt run at a time, and onSignInFinished clears it together with the busy UI on
 * the UI thread.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltatia.android.vantage.basic.R;
import com.jaltatia.android.vantage.basic.activities.BaseActivity;
import com.jaltatia.android.vantage.basic.calendar.OAuth.GraphHelper;
import com.jaltatia.android.vantage.basic.calendar.OAuth.MSOAuthenticationHelper;
import com.jaltatia.android.vantage.basic.contacts.search.utils.ScreenSearchUtils;
import com.microsoft.graph.concurrency.ICallback;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.models.extensions.User;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

/**
 * This {@link Fragment} is responsible for handling login process to MS account.
 */
public class CalendarLoginOAuthFragment extends CalendarBaseFragment {

    /* Debug */
    public static String TAG = CalendarLoginOAuthFragment.class.getSimpleName();
    /**
     * Set by signIn and cleared by onSignInFinished. While it is true, further signIn calls are
     * ignored, so the button and the automatic path cannot start overlapping token requests.
     */
    private Boolean isInLoginProcess = false;
    /**
     * Compared with <= in doSilentSignIn, so with the counter starting at 0, up to six delayed
     * retries can be scheduled (counter values 0 through 5).
     */
    private static final int MAX_AUTOMATIC_RETRIES = 5;
    /**
     * Delay in milliseconds before a retried automatic login, as passed to Handler.postDelayed.
     */
    private static final int AUTOMATIC_RETRY_DELAY = 1000;
    /**
     * Counts consecutive silent requests that could not be started; it is reset to 0 as soon as
     * one starts.
     */
    private int automaticRetriesCounter = 0;

    /* View */
    private ProgressBar loadingPb;
    private Button loginBtn;
    private TextView loginErrorTv;
    private ImageButton mSearch;

    /**
     * Creates a new instance of {@link CalendarLoginOAuthFragment}.
     *
     * @return New instance of {@link CalendarLoginOAuthFragment}.
     */
    public static CalendarLoginOAuthFragment newInstance() {
        return new CalendarLoginOAuthFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before any sign-in attempt, because signIn touches the progress bar,
        // button and error text directly.
        bindView(view);
        // Without a parent CalendarFragment no automatic login is attempted. After an explicit
        // logout, the user must press the connect button instead.
        CalendarFragment calendarFragment = getCalendarFragment();
        if (calendarFragment != null) {
            if (!calendarFragment.isLogoutState()) {
                /* Perform automatic login only if logout was not requested */
                performAutomaticLogin();
            } else {
                Log.d(TAG, "onViewCreated() : logged out. Not performing Office365 Automatic Login");
            }
        }


    }

    /**
     * Silent-only sign-in: its callback never opens an interactive prompt, so it can run on view
     * creation and on retries without user action.
     */
    public void performAutomaticLogin() {
        Log.d(TAG, "performAutomaticLogin()");
        //Automatically login silently
        signIn(getAutomaticAuthCallback());
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        loadingPb = (ProgressBar) view.findViewById(R.id.loadingPb);
        loginBtn = (Button) view.findViewById(R.id.connectBtn);
        loginErrorTv = (TextView) view.findViewById(R.id.loginErrorTv);
        // The manual button uses getAuthCallback, which, unlike the automatic callback, falls back
        // to interactive sign-in.
        loginBtn.setOnClickListener(view1 -> signIn(getAuthCallback()));

        mSearch = view.findViewById(R.id.searchContactBtn);
        mSearch.setVisibility(ScreenSearchUtils.searchVisibility());
        mSearch.setOnClickListener(view1 -> ((BaseActivity) getActivity()).onClickSearchButton());
    }

    /**
     * Sign in MSOGraph. First, it attempts to acquire token by silent strategy.
     * If silent sign in fails, it will attempt again but interactive mode.
     *
     * @param authCallback
     */
    private void signIn(AuthenticationCallback authCallback) {
        // Guards against re-entry. The UI is switched to its busy state (progress shown, button
        // disabled, previous error hidden) before the request starts.
        if (!isInLoginProcess) {
            isInLoginProcess = true;
            loadingPb.setVisibility(View.VISIBLE);
            loginBtn.setEnabled(false);
            loginErrorTv.setVisibility(View.INVISIBLE);

            doSilentSignIn(authCallback);
        }
    }

    /**
     * Get Token Silently.
     * If the silent request cannot be started, automatic login is retried after a delay.
     */
    private void doSilentSignIn(AuthenticationCallback authCallback) {
        Log.d(TAG, "doSilentSignIn()");
        // When acquireTokenSilently returns false, the busy state is cleared here so that the
        // retried performAutomaticLogin passes the isInLoginProcess guard.
        if (!MSOAuthenticationHelper.getInstance(getContext()).acquireTokenSilently(authCallback)) {
            onSignInFinished();
            // Example: after five failed starts the counter is 5; since 5 <= 5 a sixth retry is
            // scheduled and the counter becomes 6. The next failure finds 6 > 5 and schedules
            // nothing.
            if (automaticRetriesCounter <= MAX_AUTOMATIC_RETRIES) {
                automaticRetriesCounter++;
                Log.d(TAG, "Delay automatic login. automaticRetriesCounter = " + automaticRetriesCounter);

                // new Handler() uses the calling thread's Looper, so the retry runs on that
                // thread. The retry always goes through performAutomaticLogin, even when the
                // failed attempt came from the button.
                Handler handler = new Handler();
                handler.postDelayed(()-> performAutomaticLogin(), AUTOMATIC_RETRY_DELAY);
            }
        } else {
            automaticRetriesCounter = 0;
        }
    }

    /**
     * Callback used in for silent acquireToken calls.
     * Looks if tokens are in the cache (refreshes if necessary and if we don't forceRefresh)
     * else errors that we need to do an interactive request.
     */
    public AuthenticationCallback getAuthCallback() {
        // Callback for user-started sign-in. Errors meaning no usable cached account switch to
        // interactive sign-in and return early, leaving the busy state set, because the
        // interactive request reports back through this same callback.
        return new AuthenticationCallback() {

            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                final String accessToken = authenticationResult.getAccessToken();
                Log.d(TAG, "Access token acquired");
                // The user lookup result arrives in getUserCallback, which ends the attempt on
                // success or failure.
                GraphHelper.getInstance().getUser(accessToken, getUserCallback());
            }

            @Override
            public void onError(MsalException exception) {
                if (exception instanceof MsalUiRequiredException) {
                    // Tokens expired or no session, retry with interactive
                    Log.d(TAG, "Interactive login required");
                    doInteractiveSignIn();
                    return;

                } else if (exception instanceof MsalClientException) {
                    // Both error codes are treated as "no signed-in account" and lead to the
                    // interactive prompt.
                    if ("no_current_account".equals(exception.getErrorCode())) {
                        Log.d(TAG, "No current account, interactive login required");
                        doInteractiveSignIn();
                        return;
                    }else if("no_account_found".equals(exception.getErrorCode())) {
                        Log.d(TAG, "No current account, interactive login required");
                        doInteractiveSignIn();
                        return;
                    } else {
                        // Any other client error is shown as a network error. A service error is
                        // only logged, and both then end the attempt.
                        Log.e(TAG, "Client error authenticating" + exception + " Error code: " + exception.getErrorCode());
                        showLoginError(R.string.calendar_login_failed_network_error);
                    }
                } else if (exception instanceof MsalServiceException) {
                    Log.e(TAG, "Service error authenticating", exception);
                }

                // Reached for every error not handed to interactive sign-in, including exception
                // types not tested above.
                onSignInFinished();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "Authentication canceled");
                onSignInFinished();
            }
        };
    }

    /**
     * Posts to the UI thread because it is called from authentication and Graph callbacks as well
     * as from UI code. If the fragment has no activity, the flag stays true and the views are left
     * unchanged.
     */
    private void onSignInFinished() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                isInLoginProcess = false;
                loadingPb.setVisibility(View.INVISIBLE);
                loginBtn.setEnabled(true);
            });
        }
    }

    /**
     * Callback used in for silent acquireToken calls.
     * Looks if tokens are in the cache (refreshes if necessary and if we don't forceRefresh)
     * else errors that we need to do an interactive request.
     */
    public AuthenticationCallback getAutomaticAuthCallback() {
        // Callback for the silent automatic login; it never starts interactive sign-in.
        // UI-required and account-missing errors are only logged, and other client errors show the
        // network error. Every error or cancellation ends the attempt, so the connect button
        // becomes usable again.
        return new AuthenticationCallback() {

            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                final String accessToken = authenticationResult.getAccessToken();

                Log.d(TAG, "Access token acquired");

                GraphHelper.getInstance().getUser(accessToken, getUserCallback());
            }

            @Override
            public void onError(MsalException exception) {
                if (exception instanceof MsalUiRequiredException) {
                    // Tokens expired or no session
                    Log.d(TAG, "Interactive login required");
                } else if (exception instanceof MsalClientException) {
                    if ("no_current_account".equals(exception.getErrorCode())) {
                        Log.d(TAG, "No current account, interactive login required");
                    }else if("no_account_found".equals(exception.getErrorCode())) {
                        Log.d(TAG, "No current account, interactive login required");
                    }else {
                        Log.e(TAG, "Client error authenticating" + exception + " Error code: " + exception.getErrorCode());
                        showLoginError(R.string.calendar_login_failed_network_error);
                    }
                } else if (exception instanceof MsalServiceException) {
                    Log.e(TAG, "Service error authenticating", exception);

                } else {
                    Log.e(TAG, "Error", exception);
                }

                onSignInFinished();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "Authentication canceled");
                onSignInFinished();
            }
        };
    }

    /**
     * Handles the Graph user lookup that follows either callback's success. Success stores the
     * user on the parent CalendarFragment and switches screens; failure shows a connection error.
     */
    private ICallback<User> getUserCallback() {
        return new ICallback<User>() {
            @Override
            public void success(final User user) {
                Log.d(TAG, "User display name: " + user.displayName);
                Log.d(TAG, "User given name: " + user.givenName);
                Log.d(TAG, "User sure name: " + user.surname);
                Log.d(TAG, "User principal name: " + user.userPrincipalName);

                CalendarFragment calendarFragment = getCalendarFragment();
                if (calendarFragment != null) {
                    // The display name falls back in order: displayName, givenName, surname,
                    // userPrincipalName. For example, a user with only a surname set is shown by
                    // that surname. If all four are empty, no display name is set.
                    if (!TextUtils.isEmpty(user.displayName)) {
                        calendarFragment.setUserDisplayName(user.displayName);
                    } else if (!TextUtils.isEmpty(user.givenName)) {
                        calendarFragment.setUserDisplayName(user.givenName);
                    } else if (!TextUtils.isEmpty(user.surname)) {
                        calendarFragment.setUserDisplayName(user.surname);
                    } else if (!TextUtils.isEmpty(user.userPrincipalName)) {
                        calendarFragment.setUserDisplayName(user.userPrincipalName);
                    }

                    // The email is taken from userPrincipalName even when that is empty.
                    calendarFragment.setUserEmail(user.userPrincipalName);
                    // The screen switch and busy-state reset are posted to the main looper
                    // together, so the list screen is shown before the login flag is cleared.
                    new Handler(Looper.getMainLooper()).post(()-> {
                        calendarFragment.showCalendarListScreen();
                        onSignInFinished();
                        });
                } else {
                    onSignInFinished();
                }
            }

            @Override
            public void failure(ClientException error) {
                Log.e(TAG, "Error getting /me", error);
                onSignInFinished();
                // onSignInFinished and showLoginError both post to the main thread, so the error
                // appears alongside the re-enabled button.
                showLoginError(R.string.calendar_login_failed_connection_error);
            }
        };
    }

    private void showLoginError(int idOfMessageRes) {
        // Posted to the main looper so it can be called from callback threads. The null check
        // covers calls made before bindView has run.
        new Handler(Looper.getMainLooper()).post(()-> {
            if (loginErrorTv != null) {
                loginErrorTv.setText(idOfMessageRes);
                loginErrorTv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Attempt to request a token interactively
     */
    private void doInteractiveSignIn() {
        // Uses getAuthCallback, so success proceeds to the user lookup and a further UI-required
        // error prompts again.
        MSOAuthenticationHelper.getInstance(getContext()).acquireTokenInteractively(getActivity(), getAuthCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_login_oauth;
    }
}
