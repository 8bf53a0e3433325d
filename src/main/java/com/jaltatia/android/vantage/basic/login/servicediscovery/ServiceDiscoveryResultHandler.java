package com.jaltatia.android.vantage.basic.login.servicediscovery;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ServiceDiscoveryResultHandler implements ServiceDiscoveryCompletionHandler {

    private static final String TAG = ServiceDiscoveryResultHandler.class.getSimpleName();

    /** {@link Intent} extra key for contained DNS discovery result code value */
    public static final String EXTRA_DISCOVERY_RESULT_CODE = "service-discovery-code";
    /** {@link Intent} extra key for contained DNS discovery result map */
    public static final String EXTRA_DISCOVERY_RESULT_MAP = "service-discovery-map";
    /** {@link Intent} extra key for contained DNS discovery result server name */
    public static final String EXTRA_DISCOVERY_SERVER_NAME = "service-discovery-server-name";
    /** {@link Intent} extra key for contained DNS discovery result URL */
    public static final String EXTRA_DISCOVERY_URL = "service-discovery-url";
    /** {@link Intent} extra key for contained DNS discovery proxy authentication realm */
    public static final String EXTRA_DISCOVERY_PROXY_REALM = "service-discovery-proxy-realm";

    @NonNull
    private final Context context;

    /**
     * @param context the context used for sending the result broadcast
     */
    public ServiceDiscoveryResultHandler(@NonNull Context context) {
        // Keeps only the application context, so the handler does not hold on to a shorter-lived
        // Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onServiceDiscoveryCompleted(@NonNull ServiceDiscoveryResult result) {
        Log.d(TAG, "onServiceDiscoveryCompleted");
        Log.d(TAG, "resultType: " + result.getResultType());
        Log.d(TAG, "isSuccess: " + result.isSuccess());

        // Each getter is called only for its matching result type, because the getters for any
        // other type throw IllegalStateException.
        if (result.getResultType() == ServiceDiscoveryResult.ServiceDiscoveryResultType.CERTIFICATE_UNACCEPTABLE) {
            Log.d(TAG, "serverName: " + result.getServerName());
        }
        else if (result.getResultType() == ServiceDiscoveryResult.ServiceDiscoveryResultType.PROXY_AUTHENTICATION_REQUIRED) {
            Log.d(TAG, "url: " + result.getUrl());
            Log.d(TAG, "realm: " + result.getRealm());
        }
        else if (result.isSuccess()) {
            Log.d(TAG, "resultMap: " + result.getResultMap());
        }

        Intent resultIntent = createServiceDiscoveryResultIntent(result);
        resultIntent.setPackage(context.getPackageName());
        Log.d(TAG, "Sending DNS discovery result");
        // The broadcast is limited to this app's package, so only this app's receivers registered
        // for this action get it.
        context.sendBroadcast(resultIntent);
    }

    /**
     * Creates the broadcast {@link Intent} carrying the given service discovery result.
     */
    @NonNull
    static Intent createServiceDiscoveryResultIntent(@NonNull ServiceDiscoveryResult result) {
        ServiceDiscoveryResult.ServiceDiscoveryResultType resultType = result.getResultType();
        // Receivers must filter on this exact action string. The result type is an enum, so it is
        // stored as a Serializable extra.
        Intent resultIntent = new Intent("com.jaltatia.android.vantage.basic.DNS_DISCOVERY_RESULT")
                .putExtra(EXTRA_DISCOVERY_RESULT_CODE, resultType);
        if (resultType == ServiceDiscoveryResult.ServiceDiscoveryResultType.CERTIFICATE_UNACCEPTABLE) {
            resultIntent.putExtra(EXTRA_DISCOVERY_SERVER_NAME, result.getServerName());
        }
        else if (resultType == ServiceDiscoveryResult.ServiceDiscoveryResultType.PROXY_AUTHENTICATION_REQUIRED) {
            // Only the extras that match the result type are added. The other extras are absent,
            // not null.
            resultIntent.putExtra(EXTRA_DISCOVERY_URL, result.getUrl());
            resultIntent.putExtra(EXTRA_DISCOVERY_PROXY_REALM, result.getRealm());
        }
        else if (result.isSuccess()) {
            // The map comes from Collections.unmodifiableMap, which implements Serializable, so
            // this cast succeeds.
            resultIntent.putExtra(EXTRA_DISCOVERY_RESULT_MAP, (Serializable) result.getResultMap());
        }
        return resultIntent;
    }
}
