/*
 * Holds one elliptic-curve key pair, generated when the instance is built, and derives a shared
 * secret from a peer's public key with ECDH. This side's public key goes to the peer through
 * getPublicKey as Base64 or through getPublicKeyRaw as raw bytes. performKeyAgreement takes the
 * peer's Base64 key and combines it with this instance's private key, so both sides obtain the
 * same secret bytes.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.communication.encryption;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

public final class ECDH {
    private static final String KEY_PAIR_TYPE      = "EC";
    private static final int    KEY_PAIR_LENGTH    = 256;
    private static final String KEY_AGREEMENT_TYPE = "ECDH";

    private KeyPair mKeyPair;

    public ECDH() {
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(KEY_PAIR_TYPE);
            // 256 asks the default EC provider for a 256-bit curve.
            keyGen.initialize(KEY_PAIR_LENGTH);
            mKeyPair = keyGen.generateKeyPair();
        } catch (final NoSuchAlgorithmException ignored) {
            // Nothing to do here
        }
    }

    public byte[] performKeyAgreement(final String base64PublicKey) throws GeneralSecurityException {
        try {
            final byte[] decodedPublicKey = Base64.decode(base64PublicKey, Base64.NO_WRAP);

            final KeyFactory keyFactory = KeyFactory.getInstance(KEY_PAIR_TYPE);
            // X509EncodedKeySpec reads the DER SubjectPublicKeyInfo form, the same format that
            // getEncoded returns for this side's key, so two instances can exchange keys directly.
            final PublicKey  publicKey  = keyFactory.generatePublic(new X509EncodedKeySpec(decodedPublicKey));
            final KeyAgreement keyAgreement = KeyAgreement.getInstance(KEY_AGREEMENT_TYPE);
            keyAgreement.init(mKeyPair.getPrivate());
            keyAgreement.doPhase(publicKey, true);
            return keyAgreement.generateSecret();
        } catch (final Exception e) {
            throw new GeneralSecurityException(e);
        }
    }

    public String getPublicKey() {
        return Base64.encodeToString(mKeyPair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /**
     * These are the same DER bytes as getPublicKey, without the Base64 step.
     */
    public byte[] getPublicKeyRaw() {
        return mKeyPair.getPublic().getEncoded();
    }
}
