package com.jaltatia.android.vantage.basic.login.servicediscovery;

import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;

import org.minidns.DnsClient;
import org.minidns.dnsmessage.DnsMessage;
import org.minidns.dnsmessage.Question;
import org.minidns.dnsname.DnsName;
import org.minidns.record.Data;
import org.minidns.record.PTR;
import org.minidns.record.Record;
import org.minidns.record.SRV;
import org.minidns.record.TXT;

/**
 * {@link DnsResolver} implementation that uses the minidns library.
 */
class MinidnsResolver implements DnsResolver {

    private static final String TAG = MinidnsResolver.class.getSimpleName();


    private final DnsClient dnsClient;


    public MinidnsResolver(DnsClient dnsClient) {
        this.dnsClient = dnsClient;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<PTR> lookupPtrRecords(DnsName name) {
        return performDnsQuery(name, Record.TYPE.PTR, PTR.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<TXT> lookupTxtRecords(DnsName name) {
        return performDnsQuery(name, Record.TYPE.TXT, TXT.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<SRV> lookupSrvRecords(DnsName name) {
        return performDnsQuery(name, Record.TYPE.SRV, SRV.class);
    }

    /**
     * Helper method that delegates the lookup query to the minidns instance.
     * @param name the DNS name to query
     * @param type the DNS record type to query
     * @param dataClass class object describing the data returned by this query
     * @param <D> the data type matching the specific DNS query done by caller
     * @return an unmodifiable set of queried DNS records of requested type, empty if the response
     * has no answers. Return value is null if query fails.
     */
    @Nullable
    private <D extends Data> Set<D> performDnsQuery(DnsName name, Record.TYPE type, Class<D> dataClass) {
        // A null return means the query failed (I/O error, DNS error code or no response). An
        // empty set means the query succeeded but returned no matching records. Callers must tell
        // these two cases apart.
        DnsMessage response;
        Question question = new Question(name, type);
        try {
            response = dnsClient.query(question);
        } catch (IOException e) {
            Log.w(TAG, "Exception during DNS " + type + " " + name + " query: " + e.getMessage());
            return null;
        }
        if (response != null) {
            // Any response code other than NO_ERROR counts as a failure, including the code for a
            // name that does not exist.
            if (response.responseCode == DnsMessage.RESPONSE_CODE.NO_ERROR) {
                Set<D> records = response.getAnswersFor(question);
                // minidns can return null for a successful response with no answers; this is
                // turned into an empty set so that null keeps meaning failure.
                if (records == null) {
                    return Collections.emptySet();
                }
                // The returned set is wrapped so callers cannot change it.
                return Collections.unmodifiableSet(records);
            }
            else {
                Log.w(TAG, "DNS " + type + " " + name + " query returned error result " + response.responseCode);
                return null;
            }
        }
        Log.w(TAG, "DNS query is failed");
        return null;
    }
}
