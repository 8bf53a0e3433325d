/*
 * Encrypts and decrypts UTF-8 text with AES in GCM mode, using Base64 as the text form of the
 * ciphertext. Each public method hashes the caller's key bytes with SHA-256 into an AES key, then
 * passes that key, the caller's IV and the bytes to a private cipher helper. Decryption succeeds
 * only with the same key bytes and IV that encryption used. Charset failures are rethrown as
 * GeneralSecurityException, so callers handle a single exception type.
 */
package com.jaltatia.android.vantage.basic.buttonmodule.communication.encryption;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AES {
    private static final String AES_MODE = "AES/GCM/NoPadding";
    private static final String CHARSET  = "UTF-8";

    /**
     * Any key length is accepted because SHA-256 always yields 32 bytes, so a 5-byte input and a
     * 100-byte input both become a 256-bit AES key, and equal inputs always give equal keys.
     */
    private static SecretKeySpec generateKey(byte[] key) throws NoSuchAlgorithmException {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        sha256.update(key, 0, key.length);
        return new SecretKeySpec(sha256.digest(), "AES");
    }

    public static String encrypt(final String message, final byte[] key,
                                 final byte[] iv) throws GeneralSecurityException {
        try {
            final SecretKeySpec secretKey = generateKey(key);
            final byte[]        bytes     = message.getBytes(CHARSET);
            // NO_WRAP keeps the Base64 text on one line, so decrypt must decode with the same
            // flag.
            return Base64.encodeToString(encrypt(secretKey, iv, bytes), Base64.NO_WRAP);
        } catch (final UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }

    private static byte[] encrypt(SecretKeySpec skeySpec, byte[] iv, byte[] message) throws
        GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance(AES_MODE);
        // 128 is the GCM tag length in bits, so doFinal appends a 16-byte tag: a 5-byte message
        // becomes 21 bytes, which is 28 Base64 characters.
        final GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, spec);
        return cipher.doFinal(message);
    }

    public static String decrypt(final String encodedMessage, final byte[] key,
                                 final byte[] iv) throws GeneralSecurityException {
        try {
            final SecretKeySpec secretKey = generateKey(key);
            final byte[]        bytes     = Base64.decode(encodedMessage, Base64.NO_WRAP);
            final byte[]        message   = decrypt(secretKey, iv, bytes);
            return new String(message, CHARSET);
        } catch (final UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }

    private static byte[] decrypt(SecretKeySpec skeySpec, byte[] iv,
                                  byte[] encrypted) throws GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance(AES_MODE);
        final GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, spec);
        // doFinal verifies the tag first, and a changed ciphertext, key or IV makes it throw
        // AEADBadTagException, a GeneralSecurityException, instead of returning bytes.
        return cipher.doFinal(encrypted);
    }
}
