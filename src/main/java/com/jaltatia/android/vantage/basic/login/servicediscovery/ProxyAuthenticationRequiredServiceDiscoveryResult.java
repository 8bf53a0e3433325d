package com.jaltatia.android.vantage.basic.login.servicediscovery;

import androidx.annotation.NonNull;

import java.net.URL;

/**
 * {@link ServiceDiscoveryResult} with result type {@link ServiceDiscoveryResult.ServiceDiscoveryResultType#PROXY_AUTHENTICATION_REQUIRED}.
 */
public final class ProxyAuthenticationRequiredServiceDiscoveryResult extends ServiceDiscoveryResult {

    /** URL where the request was rejected by HTTP proxy in need of authentication. */
    @NonNull
    private final URL url;

    /** Realm name to use for HTTP proxy authentication */
    @NonNull
    private final String realm;


    /**
     * The realm may be empty when the proxy response did not carry exactly one challenge.
     */
    ProxyAuthenticationRequiredServiceDiscoveryResult(@NonNull URL url, @NonNull String realm) {
        super(ServiceDiscoveryResultType.PROXY_AUTHENTICATION_REQUIRED);
        this.url = url;
        this.realm = realm;
    }

    /**
     * Overrides the base getter, which throws, so this is only reachable for the
     * PROXY_AUTHENTICATION_REQUIRED result type.
     */
    @NonNull
    @Override
    public URL getUrl() {
        return url;
    }

    @NonNull
    @Override
    public String getRealm() {
        return realm;
    }

    @Override
    @NonNull
    public String toString() {
        return getResultType() + " for <" + url + "> with realm \"" + realm + "\"";
    }
}
