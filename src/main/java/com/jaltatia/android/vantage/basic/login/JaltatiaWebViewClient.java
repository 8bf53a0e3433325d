package com.jaltatia.android.vantage.basic.login;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.List;

/**
 * Intercepts the authorization callback redirect and passes the received code and
 * session state to the callback.
 */
class JaltatiaWebViewClient extends WebViewClient {

    private static final String TAG = JaltatiaLoginWebViewUtils.TAG;

    private JaltatiaWebViewClientCallback mCallback;
    private ProgressBar mProgressBar;

    /**
     * Constructor for the client
     *
     * @param callback the user authorization callbacks
     */
    public JaltatiaWebViewClient(JaltatiaWebViewClientCallback callback, ProgressBar progressBar) {
        mCallback = callback;
        mProgressBar = progressBar;
    }

    /**
     * Notify the host application that a page has finished loading.
     *
     * @param view the WebView that is initiating the callback.
     * @param url the url of the page.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d(TAG, "JaltatiaWebViewClient:onPageFinished():url=" + url);
        // Shows the page on finish even if onProgressChanged has not yet reported 100.
        view.setVisibility(View.VISIBLE);
        mCallback.onUserActivity();
    }

    /**
     * Only the WebResourceRequest overload is overridden, and the platform calls it from Lollipop
     * on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String authority = uri.getAuthority();
        String scheme = uri.getScheme();
        // the query may carry the authorization code, so it is not logged
        Log.d(TAG, "JaltatiaWebViewClient:shouldOverrideUrlLoading():request.getUrl()="
                + uri.buildUpon().clearQuery().build());
        Log.d(TAG, "JaltatiaWebViewClient:getAuthority=" + authority);
        Log.d(TAG, "JaltatiaWebViewClient:getHost=" + uri.getHost());
        Log.d(TAG, "JaltatiaWebViewClient:getScheme=" + scheme);

        if ("callback".equals(authority)
                && "com.jaltatia.equinox".equals(scheme)) {

            // The URI has an authority here, so it is hierarchical and query parsing is allowed.
            final List<String> codeList = uri.getQueryParameters("code");
            final List<String> sessionStateList = uri.getQueryParameters("session_state");
            Log.d(TAG, "JaltatiaWebViewClient:code count=" + (codeList != null ? codeList.size() : 0));
            Log.d(TAG, "JaltatiaWebViewClient:session_state count="
                    + (sessionStateList != null ? sessionStateList.size() : 0));

            // Prevent home page to be loaded from the web server
            view.loadUrl("about:blank");

            if (codeList == null || sessionStateList == null) {
                Log.e(TAG, "shouldOverrideUrlLoading(): code or session state is null");
                mCallback.onUserAuthorizationFailed();
            } else if (codeList.isEmpty() || sessionStateList.isEmpty()) {
                Log.e(TAG, "shouldOverrideUrlLoading(): code or session state is empty");
                mCallback.onUserAuthorizationFailed();
            } else {
                // If a parameter repeats, only its first value is used.
                mCallback.onUserAuthorizationSuccessful(codeList.get(0), sessionStateList.get(0));
            }

            // True stops the WebView from trying to navigate to the custom scheme itself.
            return true;
        }

        // If the callback request is not possible, then load the page normally
        return false;
    }
}
