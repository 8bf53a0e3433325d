package com.jaltatia.android.vantage.basic.login.servicediscovery;

import java.util.Set;

import org.minidns.dnsname.DnsName;
import org.minidns.record.PTR;
import org.minidns.record.SRV;
import org.minidns.record.TXT;

/**
 * Looks up the DNS records used by the service discovery
 */
interface DnsResolver {
    /**
     * Callers treat a null set as no usable answer and skip that step.
     */
    Set<PTR> lookupPtrRecords(DnsName name);

    Set<SRV> lookupSrvRecords(DnsName name);

    Set<TXT> lookupTxtRecords(DnsName name);
}
