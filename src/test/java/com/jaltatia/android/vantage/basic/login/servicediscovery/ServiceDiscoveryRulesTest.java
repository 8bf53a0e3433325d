package com.jaltatia.android.vantage.basic.login.servicediscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltatia.android.vantage.basic.start.Device;
import com.jaltatia.android.vantage.basic.utilities.EmailAddressUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The rules service discovery rests on: the e-mail check, and how DNSServiceDiscovery turns the
 * PTR, SRV and TXT records of the DNS stand-in's zone (stubs/data/dns_zone.txt) into file servers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Device.class)
public class ServiceDiscoveryRulesTest {

    private static Map<String, DiscoveredFileServer> lookup(String domain) throws InvalidDomainException {
        return new DNSServiceDiscovery(RuntimeEnvironment.getApplication())
                .doServiceURLsLookup(DNSServiceDiscovery.CONFIGURATION_SERVICE, domain);
    }

    private static String describe(DiscoveredFileServer server) {
        return server.getFileServerUrl() + " group " + server.getGroup();
    }

    @Test
    public void emailCheckAndItsDomain() {
        assertTrue(EmailAddressUtils.isValidEmailAddress("me@example.test"));
        assertFalse(EmailAddressUtils.isValidEmailAddress("me.example.test"));
        assertFalse(EmailAddressUtils.isValidEmailAddress("me@"));
        assertFalse(EmailAddressUtils.isValidEmailAddress("me@example"));
        assertEquals("branches.test", EmailAddressUtils.getDomainFromEmailAddress("me@branches.test"));
    }

    @Test
    public void txtStringsAndTheSingleStringParmsetFormGiveProtoPathAndGroup() throws Exception {
        Map<String, DiscoveredFileServer> found = lookup("branches.test");
        assertEquals("https://east.branches.test:443/east/ group 5", describe(found.get("east")));
        // parmset=txtvers=1,path=/west/,group=7: no proto, so http.
        assertEquals("http://west.branches.test:8080/west/ group 7", describe(found.get("west")));
    }

    @Test
    public void defaultsWithoutTxtversAndBadProtoDropped() throws Exception {
        Map<String, DiscoveredFileServer> found = lookup("rules.test");
        // txtvers=1 alone: http, "/", group 0, and an SRV port of 0 is left out of the URL.
        assertEquals("http://bare.rules.test/ group 0", describe(found.get("bare")));
        // Without txtvers=1 first, proto, path and group are ignored.
        assertEquals("http://unversioned.rules.test:8443/ group 0", describe(found.get("unversioned")));
        // proto must be lowercase letters: "HTTPS" drops the instance.
        assertFalse(found.containsKey("upper"));
        assertEquals(2, found.size());
    }

    @Test
    public void domainWithoutRecordsFindsNothing() throws Exception {
        assertTrue(lookup("nothing.test").isEmpty());
    }

    @Test(expected = InvalidDomainException.class)
    public void domainThatIsNoDnsNameIsInvalid() throws Exception {
        lookup(new String(new char[64]).replace('\0', 'a') + ".test");
    }
}
