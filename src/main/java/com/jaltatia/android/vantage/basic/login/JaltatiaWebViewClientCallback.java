/*
 * Receives web login progress and the authorization result from the WebView client.
 */
package com.jaltatia.android.vantage.basic.login;

public interface JaltatiaWebViewClientCallback {
    void onUserActivity();

    void onUserAuthorizationSuccessful(final String code, final String sessionState);

    void onUserAuthorizationFailed();
}
