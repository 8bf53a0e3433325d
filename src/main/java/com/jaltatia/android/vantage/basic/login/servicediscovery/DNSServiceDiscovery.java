/*
 * Finds configuration file servers for a domain through DNS service discovery. A PTR lookup on the
 * configuration service name under the domain lists service instances, and for each instance the
 * TXT and SRV records are fetched through the DnsResolver. The TXT attributes give scheme, path
 * and group, and the SRV record gives host and port. These are assembled into a URL keyed by a
 * label of the instance name. Lookups returning null and records failing a check are skipped, so
 * the returned map may be empty but is never null. The constructor wires a MinidnsResolver over a
 * DnsClient whose server lookup is registered once per process.
 */
package com.jaltatia.android.vantage.basic.login.servicediscovery;

import android.content.Context;
import android.util.Log;

import com.jaltatia.android.vantage.basic.utilities.NetworkUtils;
import com.jaltatia.android.vantage.basic.utilities.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.minidns.DnsClient;
import org.minidns.cache.ExtendedLruCache;
import org.minidns.dnslabel.DnsLabel;
import org.minidns.dnsname.DnsName;
import org.minidns.dnsname.InvalidDnsNameException;
import org.minidns.dnsserverlookup.android21.AndroidUsingLinkProperties;
import org.minidns.record.PTR;
import org.minidns.record.SRV;
import org.minidns.record.TXT;

/**
 * DNS based discovery of the configuration file servers. The actual DNS resolving
 * work is delegated to a {@link DnsResolver}.
 */
public class DNSServiceDiscovery {

    private static final String TAG = DNSServiceDiscovery.class.getSimpleName();

    /**
     * Accepts only a non-empty run of lowercase ASCII letters, so "https" passes while "HTTPS",
     * "git+ssh" or an empty scheme are refused before any URL is built.
     */
    private static final Pattern URL_SCHEME_PATTERN = Pattern.compile("^[a-z]+$");

    /**
     * A TXT record made of one string starting with this prefix carries its attributes comma
     * separated after it, e.g. "parmset=txtvers=1,path=/cfg/".
     */
    private static final String ALTERNATE_TXT_RECORD_PREFIX = "parmset=";

    private static final String DEFAULT_URL_SCHEME = "http";
    private static final String DEFAULT_URL_PATH = "/";

    /**
     * Used to create the {@link StringBuilder} to assemble the URL
     */
    private static final int INITIAL_URL_LENGTH = 255;

    public static final String CONFIGURATION_SERVICE = "_jaltatia-endpoint-config._tcp";
    /**
     * Each TXT record's first attribute must equal this (case ignored), or all its fields are
     * discarded and the defaults apply.
     */
    private static final String TXT_ATTRIBUTE = "txtvers=1";
    private static final String DEFAULT_GROUP = "0";

    /**
     * Guarded by the class lock in provideDnsClient; it is static because the lookup mechanism is
     * registered on DnsClient itself, not on one client.
     */
    private static boolean lookupMechanismAdded;

    /**
     * Protected and not final, so another DnsResolver can be put in place after construction.
     */
    protected DnsResolver dnsResolver;

    public DNSServiceDiscovery(Context context) {
        dnsResolver = new MinidnsResolver(provideDnsClient(context));
    }

    public DnsClient provideDnsClient(Context context) {
        ExtendedLruCache cache = new ExtendedLruCache();

        DnsClient dnsClient = new DnsClient(cache);

        // DNS servers come from the active network's link properties. This lookup mechanism is
        // registered statically on DnsClient, once per process. Hardcoded fallback servers are
        // disabled, so only the device's own servers are queried.
        synchronized (DNSServiceDiscovery.class) {
            if (!lookupMechanismAdded) {
                DnsClient.addDnsServerLookupMechanism(new AndroidUsingLinkProperties(context.getApplicationContext()));
                lookupMechanismAdded = true;
            }
        }
        dnsClient.setUseHardcodedDnsServers(false);

        return dnsClient;
    }

    /**
     * This method perform the Jaltatia endpoint DNS TXT lookup for a given domain,
     * And returns the service url's.
     *
     * @return map host name to server fileUrl.
     */
    public Map<String, DiscoveredFileServer> doServiceURLsLookup(String serviceQuery, String domainQuery) throws InvalidDomainException {
        // "_jaltatia-endpoint-config._tcp" with "example.com" gives
        // "_jaltatia-endpoint-config._tcp.example.com."
        String serviceName = generateServiceName(serviceQuery, domainQuery);

        Log.i(TAG, "Starting DNS service discovery for service name " + serviceName);

        DnsName domainName;
        try {
            domainName = DnsName.from(serviceName);
        } catch (InvalidDnsNameException | IllegalArgumentException idne) {
            throw new InvalidDomainException(serviceName);
        }

        Log.d(TAG, "Looking up PTR records for " + domainName);
        // A null set means the resolver gave no answer; each PTR target names one service
        // instance.
        Set<PTR> services = dnsResolver.lookupPtrRecords(domainName);

        if (null == services) {
            Log.w(TAG, "The services list from the PTR lookup came back as a null list using service name " + serviceName);
            return Collections.emptyMap();
        }

        // Each PTR adds at most one entry; instances that produce the same profile name overwrite
        // each other, and the last one processed wins.
        Map<String, DiscoveredFileServer> hostToFileUrl = new HashMap<>(services.size());
        for (PTR service : services) {
            processPtrRecord(service, hostToFileUrl);
        }
        return hostToFileUrl;
    }

    private static String generateServiceName(String serviceQuery, String domainQuery) {
        // Build the service name: the domain name must end in a '.' (to make it a qualified name), so add one only if one is
        // not already there.
        StringBuilder serviceNameBuilder = new StringBuilder(serviceQuery.length() + domainQuery.length() + 2);
        serviceNameBuilder.append(serviceQuery);
        serviceNameBuilder.append('.');
        serviceNameBuilder.append(domainQuery);
        if (domainQuery.charAt(domainQuery.length() - 1) != '.') {
            serviceNameBuilder.append('.');
        }

        return serviceNameBuilder.toString();
    }

    private void processPtrRecord(PTR service, Map<String, DiscoveredFileServer> hostToFileUrl) {
        DnsName serviceInstanceName = service.getTarget();
        Log.d(TAG, "Looking up SRV and TXT records for " + serviceInstanceName);

        // TXT is queried first; when it yields null the SRV lookup is skipped and the instance
        // adds nothing.
        Set<TXT> txtRecords = dnsResolver.lookupTxtRecords(serviceInstanceName);

        if (null == txtRecords) {
            return;
        }

        Set<SRV> srvRecords = dnsResolver.lookupSrvRecords(serviceInstanceName);

        if (null == srvRecords) {
            return;
        }

        constructServiceInstanceURL(serviceInstanceName, txtRecords, srvRecords, hostToFileUrl);
    }

    private void constructServiceInstanceURL(DnsName serviceInstanceName, Set<TXT> txtRecords, Set<SRV> srvRecords, Map<String, DiscoveredFileServer> hostToFileUrl) {
        String path = DEFAULT_URL_PATH;
        String scheme = DEFAULT_URL_SCHEME;
        String group = DEFAULT_GROUP;

        // Each TXT record overwrites all three values, so the last one iterated wins, and a record
        // failing the txtvers check resets them to defaults. Example: txtvers=1, proto=https,
        // path=/cfg/, group=2 gives https, /cfg/ and 2.
        for (TXT txtRecord : txtRecords) {
            Map<String, Object> txtRecordFields = getFieldsFromTxtRecord(txtRecord);
            scheme = getString(txtRecordFields, "proto", DEFAULT_URL_SCHEME);
            path = getString(txtRecordFields, "path", DEFAULT_URL_PATH);
            group = getString(txtRecordFields, "group", DEFAULT_GROUP);
        }

        String server = "";
        int port = 0;

        // Likewise the last SRV record iterated supplies host and port; with no SRV records the
        // host stays empty and the port 0.
        for (SRV srvRecord : srvRecords) {
            server = srvRecord.target.toString();
            port = srvRecord.port;
        }

        if (!URL_SCHEME_PATTERN.matcher(scheme).matches()) {
            Log.w(TAG, "Invalid URL scheme: " + scheme);
            return;
        }
        String urlString = constructUrl(scheme, server, port, path);
        try {
            URL url = new URL(urlString);
            // The map key is the label at the last index of getLabels(), not the whole instance
            // name.
            DnsLabel[] labels = serviceInstanceName.getLabels();
            String profileName = labels[labels.length - 1].toString();
            hostToFileUrl.put(profileName, new DiscoveredFileServer(url, group));
        } catch (MalformedURLException e) {
            Log.w(TAG, "Unsupported URL scheme: " + urlString);
        }

    }

    private String constructUrl(String scheme, String server, int port, String path) {
        StringBuilder urlBuilder = new StringBuilder(INITIAL_URL_LENGTH);
        urlBuilder.append(scheme);
        urlBuilder.append("://");
        urlBuilder.append(server);
        if (NetworkUtils.isPortWithinValidRange(port)) {
            urlBuilder.append(':');
            urlBuilder.append(port);
        } else if (port != 0) {
            Log.d(TAG, "Ignoring port as it is out of range");
        }
        urlBuilder.append(path);
        return urlBuilder.toString();

    }

    private Map<String, Object> getFieldsFromTxtRecord(TXT txtRecord) {
        // Each character-string of the TXT record becomes one list entry, decoded as UTF-8.
        List<String> txtStrings = StringUtils.decodeUTF8StringList(txtRecord.getExtents());
        if (txtStrings.size() == 1) { // alternate server version format: single string only
            String attrs = txtStrings.get(0);
            // A single string without the prefix is passed on unchanged and must itself be the
            // txtvers attribute.
            if (attrs.startsWith(ALTERNATE_TXT_RECORD_PREFIX)) {
                Log.d(TAG, "TXT record uses the alternate format");
                attrs = attrs.substring(ALTERNATE_TXT_RECORD_PREFIX.length());
                txtStrings = Arrays.asList(attrs.split(","));
            }
        }

        return map(txtStrings);
    }

    private Map<String, Object> map(List<String> splitLine) {
        if (!TXT_ATTRIBUTE.equalsIgnoreCase(splitLine.get(0))) {
            Log.w(TAG, "Failed to find attribute txtvers=1 at start of DNS TXT record, so ignoring it");
            return Collections.emptyMap();
        }

        Map<String, Object> attrs = new HashMap<>(splitLine.size());
        for (String attr : splitLine) {
            // Splits at the first '=' only, so "path=/a=b" keeps "/a=b" as the value. A name with
            // no '=' is stored as Boolean.TRUE, which getString treats as absent.
            String[] name_value = attr.split("=", 2);
            if (name_value.length == 1) {
                // It is a boolean attribute.
                attrs.put(name_value[0], Boolean.TRUE);
            } else {
                attrs.put(name_value[0], name_value[1]);
            }
        }

        return attrs;
    }

    private static String getString(Map<String, Object> attrs, String key, String defaultValue) {
        Object value = attrs.get(key);
        // Returns the default both for a missing key and for a Boolean flag.
        return value instanceof String ? (String) value : defaultValue;
    }
}
