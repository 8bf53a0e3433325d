package com.jaltatia.android.vantage.basic.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jaltatia.android.vantage.basic.Utils;

public class JaltatiaLoginWebViewUtils {
    private static final boolean DEBUG = true;
    public static final String TAG = JaltatiaLoginWebViewUtils.class.getSimpleName();

    /**
     * Id of the WebView created by the previous call, so that call can find and destroy it. -1
     * means none was created yet.
     */
    private static int sLastWebViewId = -1;

    public static void setLoginWebView(Context context
            , RelativeLayout mainContainer
            , JaltatiaWebViewClientCallback callback
            , ProgressBar progressBar) {
        // Create WebView Component
        final WebView webView = new WebView(context);
        final int webViewId = View.generateViewId();
        webView.setId(webViewId);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (Utils.isK155()) {
            // put vertical scroll bar on left side of screen on K155 units.
            webView.setVerticalScrollbarPosition(WebView.SCROLLBAR_POSITION_LEFT);
            // set up WebView to make the scrollbars apparent at all times.
            webView.setScrollbarFadingEnabled(false);
        }

        //Web Settings
        WebSettings webSettings = webView.getSettings();
        // Enable JavaScript
        webSettings.setJavaScriptEnabled(true);

        // Fit the page width to the screen
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // Remove reference to last webview
        if (sLastWebViewId != -1) {
            // Looked up only in the container passed now. A WebView added to a different container
            // is not found here.
            WebView oldWebView = (WebView) mainContainer.findViewById(sLastWebViewId);
            if (oldWebView != null) {
                mainContainer.removeView(oldWebView);
                oldWebView.removeAllViews();
                oldWebView.destroy();
            }
        }
        sLastWebViewId = webViewId;

        // Clear cookies from the last login
        CookieManager.getInstance().removeAllCookies(null);
        // Each login page starts without the previous session's cookies. removeAllCookies(null)
        // runs asynchronously with no completion callback.
        CookieManager.getInstance().flush();

        // Set Progress View
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
        // Index 0 puts the WebView first in drawing order, behind the container's existing
        // children.
        mainContainer.addView(webView, 0);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                callback.onUserActivity();
                if (DEBUG) Log.d(TAG, "onProgressChanged():=progress=" + newProgress );

                // The page stays hidden until loading reaches 100, so partial pages are not shown.
                // Every progress tick counts as user activity.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        // Set WebView Client
        webView.setWebViewClient(new JaltatiaWebViewClient(callback, progressBar));
        // Requires JaltatiaLoginHelper.init() to have run. An empty or null URL leaves the WebView
        // blank.
        String url = JaltatiaLoginHelper.getInstance().getAuthorizationServerUrl();
        if(!TextUtils.isEmpty(url)) {
            if(DEBUG) Log.d(TAG, "setLoginWebView(): Authorization Server URL = " + url);
            webView.loadUrl(url);
        } else {
            Log.e(TAG, "setLoginWebView(): Authorization Server URL empty");
        }
    }

    public static boolean isAuthorizationUrlAvailable(){
        // Needs JaltatiaLoginHelper.init() to have run; a null URL from a remote error counts as
        // unavailable.
        return !TextUtils.isEmpty(JaltatiaLoginHelper.getInstance().getAuthorizationServerUrl());
    }
}
