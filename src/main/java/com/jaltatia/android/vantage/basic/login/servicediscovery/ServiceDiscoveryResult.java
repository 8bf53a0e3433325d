package com.jaltatia.android.vantage.basic.login.servicediscovery;

import androidx.annotation.NonNull;

import java.net.URL;
import java.util.Map;

/**
 * Immutable class that wraps up the result of auto config.
 * If auto config succeeded, this will contain a Map<String, DiscoveredFileServer> which maps
 * names to {@link DiscoveredFileServer} objects describing the discovered servers.
 * If auto config failed, this will contain a failure code from {@link ServiceDiscoveryResultType} describing why.
 */
public class ServiceDiscoveryResult {

    /** Result value used when no service discovery data was obtained */
    public static final ServiceDiscoveryResult NO_DATA_RESULT = new ServiceDiscoveryResult(ServiceDiscoveryResultType.NO_DATA);

    /** The enum of possible result types for auto config. */
    public enum ServiceDiscoveryResultType {
        /** The code indicating that auto config was successful */
        SUCCESS,
        /** No service discovery data was obtained */
        NO_DATA,
        /** There is no network */
        NO_NETWORK,
        /** The domain name part of the given email address was not a valid DNS label that auto config understands */
        INVALID_DOMAIN,
        /**
         * The X.509 server certificate that auto config saw was not valid enough for it to trust.
         * Use getServerName() method to get name of the server that auto config tried to connect to.
         */
        CERTIFICATE_UNACCEPTABLE,
        /** ServiceDiscovery was cancelled by application before it completed on its own */
        CANCELLED,
        /** Server responded with "407 Proxy authentication required" */
        PROXY_AUTHENTICATION_REQUIRED,
    }

    /** the result indicator of auto config data */
    private final ServiceDiscoveryResultType resultType;


    /**
     * Creates new discovery result for given discovered server map.
     * @param discoveredAddressMap the discovered server map to wrap up
     */
    public static ServiceDiscoveryResult createSuccessServiceDiscoveryResult(@NonNull Map<String, DiscoveredFileServer> discoveredAddressMap) {
        return new SuccessServiceDiscoveryResult(discoveredAddressMap);
    }

    /**
     * Creates new result for failed auto config operation to the given server
     * caused by unacceptable server certificate.
     * @param serverName the name of server that the auto config tried to connect to
     */
    public static ServiceDiscoveryResult createCertificateFailureServiceDiscoveryResult(@NonNull String serverName) {
        return new CertificateUnacceptableServiceDiscoveryResult(serverName);
    }

    /**
     * Creates new result for failed auto config operation with the given reason.
     * @param reason the result reason to use for this value. Must be one of the failure codes listed
     *               in {@link ServiceDiscoveryResultType}, not the SUCCESS code because that must be produced
     *               via createSuccessServiceDiscoveryResult method.
     */
    public static ServiceDiscoveryResult createFailureServiceDiscoveryResult(@NonNull ServiceDiscoveryResultType reason) {
        // Passing SUCCESS here would make isSuccess() return true while getResultMap() still
        // throws, so success must go through createSuccessServiceDiscoveryResult.
        return new ServiceDiscoveryResult(reason);
    }

    /**
     * Creates new result for failed auto config operation caused by a proxy
     * requiring authentication.
     * @param exception the PROXY_AUTHENTICATION_REQUIRED exception thrown during service discovery
     */
    public static ServiceDiscoveryResult createProxyAuthenticationRequiredServiceDiscoveryResult(@NonNull HttpProxyAuthenticationRequiredException exception) {
        // The URL and realm are copied out of the exception, so the result does not keep a
        // reference to the exception itself.
        return new ProxyAuthenticationRequiredServiceDiscoveryResult(exception.getUrl(), exception.getRealm());
    }

    /**
     * Package-private so that only the factory methods and subclasses in this package can create
     * results.
     */
    ServiceDiscoveryResult(ServiceDiscoveryResultType type) {
        this.resultType = type;
    }


    /**
     * @return true if auto config was successful and false if failed
     */
    public boolean isSuccess() {
        return (resultType == ServiceDiscoveryResultType.SUCCESS);
    }

    /**
     * @return the reason code for this result indicating success or failure of auto config
     */
    @NonNull
    public ServiceDiscoveryResultType getResultType() {
        return this.resultType;
    }

    /**
     * Use this only when {@link #getResultType()} returns {@link com.jaltatia.android.vantage.basic.login.servicediscovery.ServiceDiscoveryResult.ServiceDiscoveryResultType#SUCCESS}.
     * @return The discovered server info for successful auto config
     */
    @NonNull
    public Map<String, DiscoveredFileServer> getResultMap() {
        // The base class has no data for any result type. Each subclass overrides only the getter
        // that matches its own type, so calling a getter for the wrong type throws
        // IllegalStateException.
        throw createIllegalStateExceptionForFieldAccess("result map", "success");
    }

    /**
     * Use this only when {@link #getResultType()} returns {@link com.jaltatia.android.vantage.basic.login.servicediscovery.ServiceDiscoveryResult.ServiceDiscoveryResultType#CERTIFICATE_UNACCEPTABLE}.
     * @return The server name from failed auto config
     */
    @NonNull
    public String getServerName() {
        throw createIllegalStateExceptionForFieldAccess("server name", "unacceptable certificate");
    }

    /**
     * Use this only when {@link #getResultType()} returns {@link com.jaltatia.android.vantage.basic.login.servicediscovery.ServiceDiscoveryResult.ServiceDiscoveryResultType#PROXY_AUTHENTICATION_REQUIRED}.
     * @return the URL whose request was rejected by the proxy
     */
    @NonNull
    public URL getUrl() {
        throw createIllegalStateExceptionForFieldAccess("requested URL", "proxy authentication required");
    }

    /**
     * Use this only when {@link #getResultType()} returns {@link com.jaltatia.android.vantage.basic.login.servicediscovery.ServiceDiscoveryResult.ServiceDiscoveryResultType#PROXY_AUTHENTICATION_REQUIRED}.
     * @return authentication realm returned in the proxy authentication challenge
     */
    @NonNull
    public String getRealm() {
        throw createIllegalStateExceptionForFieldAccess("challenge realm", "proxy authentication required");
    }

    private IllegalStateException createIllegalStateExceptionForFieldAccess(String fieldDescription, String requiredResultType) {
        // Example: calling getServerName() on a NO_DATA result gives the message "Can only get the
        // server name when the result type is unacceptable certificate, not NO_DATA".
        return new IllegalStateException("Can only get the " + fieldDescription + " when the result type is " + requiredResultType + ", not " + resultType);
    }

    @NonNull
    @Override
    public String toString() {
        return resultType.toString();
    }
}
