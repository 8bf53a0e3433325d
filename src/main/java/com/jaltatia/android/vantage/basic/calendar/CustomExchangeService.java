package com.jaltatia.android.vantage.basic.calendar;

import android.org.apache.http.config.Registry;
import android.org.apache.http.config.RegistryBuilder;
import android.org.apache.http.conn.socket.ConnectionSocketFactory;
import android.org.apache.http.conn.socket.PlainConnectionSocketFactory;
import android.util.Log;

import java.security.GeneralSecurityException;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.misc.ExchangeVersion;

/**
 * An EWS service whose https connections trust the device's certificate authorities
 * (through {@link CustomEwsSSLProtocolSocketFactory}), so a server certificate signed by a CA the
 * user or administrator installed on the phone is accepted.
 */
public class CustomExchangeService extends ExchangeService {

    private static final String TAG = CustomExchangeService.class.getSimpleName();

    public CustomExchangeService(ExchangeVersion requestedServerVersion) {
        super(requestedServerVersion);
    }

    /**
     * Registers plain sockets for http and the device-CA socket factory for https. Where the
     * device's CA store cannot be opened (not on a device), the library's own registry is used.
     */
    @Override
    protected Registry<ConnectionSocketFactory> createConnectionSocketFactoryRegistry() {
        try {
            return RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("http", PlainConnectionSocketFactory.INSTANCE)
                    .register("https", CustomEwsSSLProtocolSocketFactory.build(null))
                    .build();
        } catch (GeneralSecurityException e) {
            Log.w(TAG, "Device CA store not available, using the default trust store: " + e.getMessage());
            return super.createConnectionSocketFactoryRegistry();
        }
    }
}
