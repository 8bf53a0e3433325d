/*
 * Supplies the EWS client with an SSL socket factory built on a TLS SSLContext. build creates the
 * context from the given trust manager alone, or from the device's AndroidCAStore when that trust
 * manager is null. It pairs the context with the default hostname verifier unless one is passed.
 * The context is kept in a field, so getContext returns that same instance. equals and hashCode
 * treat all instances of this exact class as equal.
 */
package com.jaltatia.android.vantage.basic.calendar;

import android.org.apache.http.conn.ssl.SSLConnectionSocketFactory;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import microsoft.exchange.webservices.data.core.EwsSSLProtocolSocketFactory;

public class CustomEwsSSLProtocolSocketFactory extends EwsSSLProtocolSocketFactory {
    /**
     * Taken once from the library default, when the class is loaded.
     */
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = SSLConnectionSocketFactory.getDefaultHostnameVerifier();

    private final SSLContext sslcontext;


    public CustomEwsSSLProtocolSocketFactory(SSLContext sslcontext, HostnameVerifier hostnameVerifier) {
        super(sslcontext, hostnameVerifier);

        this.sslcontext = sslcontext;
    }

    public static CustomEwsSSLProtocolSocketFactory build(TrustManager trustManager) throws GeneralSecurityException {
        return build(trustManager, DEFAULT_HOSTNAME_VERIFIER);
    }

    public static CustomEwsSSLProtocolSocketFactory build(TrustManager trustManager, HostnameVerifier hostnameVerifier)
            throws GeneralSecurityException {
        SSLContext sslcontext = createSslContext(trustManager);
        return new CustomEwsSSLProtocolSocketFactory(sslcontext, hostnameVerifier);
    }

    public static SSLContext createSslContext(TrustManager trustManager) throws GeneralSecurityException  {
        // Trust the system CA store when no trust manager is given
        KeyStore trustStore = KeyStore.getInstance("AndroidCAStore");
        // Loading with no stream and no password reads the device's installed CA certificates; an
        // IOException is only printed.
        try {
            trustStore.load(null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(trustStore);

        SSLContext sc = SSLContext.getInstance("TLS");
        // A non-null trustManager replaces the system store entirely rather than adding to it,
        // although the store is still loaded either way.
        TrustManager[] trustManagers = trustManager != null
                ? new TrustManager[] { trustManager }
                : trustManagerFactory.getTrustManagers();
        // No key managers are passed, so no client certificate is offered, and the default
        // SecureRandom is used.
        sc.init(null, trustManagers, null);
        return sc;
    }

    @Override
    public SSLContext getContext() {
        return sslcontext;
    }

    @Override
    public boolean equals(Object obj) {
        // Any two instances compare equal regardless of their contexts, which matches the
        // class-based hashCode.
        return obj != null && obj.getClass().equals(CustomEwsSSLProtocolSocketFactory.class);
    }

    @Override
    public int hashCode() {
        return CustomEwsSSLProtocolSocketFactory.class.hashCode();
    }
}
