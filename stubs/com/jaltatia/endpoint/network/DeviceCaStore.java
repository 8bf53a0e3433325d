/*
 * Registers a JVM security provider that serves the key store type AndroidCAStore; install() adds
 * it only if no provider named DeviceCaStore is present. Loading that key store copies only the
 * trusted certificate entries of the mail server's PKCS12 file into an in-memory store, which
 * every lookup then reads, so lookups need a load first. Key entries are never reported and every
 * write throws.
 */
package com.jaltatia.endpoint.network;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;

import mailserver.MailServer;

/*
 * Stand-in for the device's store of trusted certificate authorities, the key store type
 * "AndroidCAStore" that the platform's security provider serves on a device: read-only, it holds
 * the certificates that the device trusts, here the trusted entries of the loopback servers' key
 * store (stubs/data/loopback_servers.p12), i.e. the certificate of the mail server stand-in.
 */

/** The security provider of the device's CA store; {@link #install()} adds it to the JVM. */
public final class DeviceCaStore extends Provider {

    private DeviceCaStore() {
        super("DeviceCaStore", "1.0", "The device's trusted CA certificates");
        putService(new Service(this, "KeyStore", "AndroidCAStore", Spi.class.getName(), null, null));
    }

    /** Makes KeyStore.getInstance("AndroidCAStore") open the device's CA store. */
    public static synchronized void install() {
        if (Security.getProvider("DeviceCaStore") == null) {
            Security.addProvider(new DeviceCaStore());
        }
    }

    /** The store: the trusted certificate entries, loaded by load(null, null). */
    public static final class Spi extends KeyStoreSpi {
        private KeyStore mStore;

        @Override
        public void engineLoad(InputStream stream, char[] password) throws IOException {
            try (InputStream in = new FileInputStream(MailServer.KEY_STORE)) {
                KeyStore file = KeyStore.getInstance("PKCS12");
                file.load(in, MailServer.KEY_STORE_PASSWORD);
                mStore = KeyStore.getInstance("PKCS12");
                mStore.load(null, null);
                for (String alias : Collections.list(file.aliases())) {
                    if (file.isCertificateEntry(alias)) {
                        mStore.setCertificateEntry(alias, file.getCertificate(alias));
                    }
                }
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException("The CA store could not be read", e);
            }
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            try {
                return mStore.getCertificate(alias);
            } catch (KeyStoreException e) {
                return null;
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            try {
                return mStore.aliases();
            } catch (KeyStoreException e) {
                return Collections.emptyEnumeration();
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return engineGetCertificate(alias) != null;
        }

        @Override
        public int engineSize() {
            return Collections.list(engineAliases()).size();
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            try {
                return mStore.getCertificateAlias(cert);
            } catch (KeyStoreException e) {
                return null;
            }
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return false;
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("The device's CA store is read-only");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("The device's CA store is read-only");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("The device's CA store is read-only");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            throw new UnsupportedOperationException("The device's CA store is read-only");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The device's CA store is read-only");
        }
    }
}
