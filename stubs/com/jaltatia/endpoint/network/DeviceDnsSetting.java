package com.jaltatia.endpoint.network;

import org.minidns.DnsClient;
import org.minidns.dnsserverlookup.AbstractDnsServerLookupMechanism;

import java.util.Collections;
import java.util.List;

/*
 * Stand-in for the device's DNS setting (the resolvers of its network): minidns reads the DNS
 * servers through its lookup mechanisms, tried in order of priority; this one comes before
 * all of them (the link properties one, 998, and the host's resolv.conf, 2000), so that a run
 * asks only the server set here, such as the LoopbackDnsServer.
 */

/** The DNS server the device uses, as minidns sees it. */
public final class DeviceDnsSetting extends AbstractDnsServerLookupMechanism {

    private static final int PRIORITY = 1;
    private static final DeviceDnsSetting INSTANCE = new DeviceDnsSetting();
    private static boolean sRegistered = false;

    private volatile String mServer;

    private DeviceDnsSetting() {
        super(DeviceDnsSetting.class.getSimpleName(), PRIORITY);
    }

    /** Makes the device use the DNS server at this address (port 53); null clears the setting. */
    public static synchronized void set(String serverAddress) {
        INSTANCE.mServer = serverAddress;
        if (!sRegistered) {
            DnsClient.addDnsServerLookupMechanism(INSTANCE);
            sRegistered = true;
        }
    }

    @Override
    public boolean isAvailable() {
        return mServer != null;
    }

    @Override
    public List<String> getDnsServerAddresses() {
        String server = mServer;
        return server == null ? null : Collections.singletonList(server);
    }
}
