/*
 * Failure result that keeps the name of the server whose certificate was refused, so callers can
 * read it through getServerName and see it in toString.
 */
package com.jaltatia.android.vantage.basic.login.servicediscovery;

public final class CertificateUnacceptableServiceDiscoveryResult extends ServiceDiscoveryResult {

    private final String serverName;

    CertificateUnacceptableServiceDiscoveryResult(String serverName) {
        super(ServiceDiscoveryResultType.CERTIFICATE_UNACCEPTABLE);
        this.serverName = serverName;
    }

    @Override
    public String getServerName() {
        return serverName;
    }

    @Override
    public String toString() {
        return getResultType() + " for " + serverName;
    }
}
