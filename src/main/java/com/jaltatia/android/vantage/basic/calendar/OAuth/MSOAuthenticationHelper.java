/*
 * Creates an MSAL single-account public client application from the raw msal_config resource, then
 * uses it to sign in, fetch tokens silently and sign out with the fixed User.Read and
 * Calendars.Read scopes. Creation is asynchronous: mPCA stays null until onCreated runs. Until
 * then both token methods return false without starting anything, and signOut does nothing.
 * Results reach the caller through the MSAL callbacks it passes in.
 */
package com.jaltatia.android.vantage.basic.calendar.OAuth;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jaltatia.android.vantage.basic.R;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

/**
 * Singleton helper class to execute auth requests against MS services.
 * OAuth v2.0 is used to make a request
 */
public class MSOAuthenticationHelper {

    public static String TAG = MSOAuthenticationHelper.class.getSimpleName();
    /**
     * One instance; only the context given on the first getInstance call is ever used to create
     * the MSAL application.
     */
    private static MSOAuthenticationHelper INSTANCE = null;
    /**
     * Null until the creation callback succeeds, and stays null if creation fails.
     */
    private ISingleAccountPublicClientApplication mPCA = null;
    //Permissions needed
    private String[] mScopes = {"User.Read", "Calendars.Read"};

    private MSOAuthenticationHelper(Context context) {
        // Returns before the application exists; mPCA is set later on the creation callback.
        PublicClientApplication.createSingleAccountPublicClientApplication(context, R.raw.msal_config, new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
            @Override
            public void onCreated(ISingleAccountPublicClientApplication application) {
                Log.d(TAG, "createSingleAccountPublicClientApplication - onCreated()");
                mPCA = application;
            }

            @Override
            public void onError(MsalException exception) {
                // After this, mPCA stays null, so every later call reports that the helper is not
                // ready.
                Log.e(TAG, "Error creating MSAL application", exception);
            }
        });
    }

    /**
     * Later calls ignore their context argument once the instance exists.
     */
    public static synchronized MSOAuthenticationHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MSOAuthenticationHelper(context);
        }
        return INSTANCE;
    }

    /**
     * The return value tells whether sign-in was started, not whether it succeeded; the outcome
     * arrives in callback.
     */
    public boolean acquireTokenInteractively(Activity activity, AuthenticationCallback callback) {
        Log.d(TAG, "acquireTokenInteractively()");
        if (mPCA != null) {
            // No login hint is passed, so the user chooses the account in the interactive flow.
            mPCA.signIn(activity, null, mScopes, callback);
            return true;
        } else {
            Log.d(TAG, "mPCA is null. Helper is not ready");
            return false;
        }
    }

    public boolean acquireTokenSilently(AuthenticationCallback callback) {
        Log.d(TAG, "acquireTokenSilently()");
        if (mPCA != null) {
            // The authority comes from the configuration's default authority, so silent requests
            // go to the same authority as the configured sign-in.
            String authority = mPCA.getConfiguration().getDefaultAuthority().getAuthorityURL().toString();
            mPCA.acquireTokenSilentAsync(mScopes, authority, callback);
            return true;
        } else {
            Log.d(TAG, "mPCA is null. Helper is not ready");
            return false;
        }
    }

    /**
     * When the helper is not ready the callback is never invoked.
     */
    public void signOut(ISingleAccountPublicClientApplication.SignOutCallback callback) {
        if (mPCA != null) {
            mPCA.signOut(callback);
        }
    }
}
