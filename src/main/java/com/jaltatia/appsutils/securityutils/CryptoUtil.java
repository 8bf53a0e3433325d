/*
 * Encrypts and decrypts strings with AES under a key derived on the device. The device key is an
 * HMAC-SHA256 over the boot Ethernet MAC property, keyed with a seed read from the key HAL
 * service. getDeviceKeyRaw supplies the MAC and getDeviceKeyBytes computes the HMAC. The string
 * methods convert text to bytes, run AES-CBC with PKCS5 padding and the fixed IV, then
 * Base64-encode the result, and decryption reverses those steps. A separate decrypt path reads its
 * IV from the input and uses an unpadded cipher; caught failures are logged and returned as null.
 */
package com.jaltatia.appsutils.securityutils;

import android.os.RemoteException;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import vendor.avaya.akh.V1_0.IAvayaKeyHal;

public class CryptoUtil {
  /**
   * Sixteen bytes, one AES block, shared by encrypt_bytes and decrypt_bytes so the two round-trip;
   * changing it makes previously encrypted strings undecryptable.
   */
  private static final byte[] INITIALIZATION_VECTOR = {(byte) 0xB9, (byte) 0x51, 0x02, (byte) 0x49, (byte) 0xC8, (byte)
      0xA0, (byte) 0x92, (byte) 0x65, (byte) 0xE4, 0x24, (byte) 0x8A, 0x60, 0x66, 0x00, (byte) 0x81, 0x07};

  private static final String TAG = "CryptoUtil";

  private static final String SEED = "/data/vendor/cp/seed";
  private static final String HMAC_SHA_256 = "HmacSHA256";
  public static final String AES_CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";
  public static final String AES_CBC_NO_PADDING = "AES/CBC/NoPadding";

  /**
   * AES encryption for String data.
   */
  public static String AESEncryptString(byte[] key, String data) {
    byte[] encoded_bytes = null;

    try {
      encoded_bytes = encrypt_bytes(key, data.getBytes());
    } catch (Exception ex) {
      Log.w(TAG, "AESEncryptString: Exception: " + ex);
    }

    // Callers must check for null, since any exception from encryption is swallowed above. Flag 0
    // is Base64.DEFAULT, which may insert line breaks.
    return ((encoded_bytes == null) ? null : Base64.encodeToString(encoded_bytes, 0));
  }

  public static String AESEncryptStringDeviceKey(String data) {
    // The raw HMAC key is 32 bytes, so this selects AES-256.
    return AESEncryptString(getDeviceKeyRaw(), data);
  }

  /**
   * AES decryption for String data.
   */
  public static String AESDecryptString(byte[] key, String data) {
    byte[] decoded_bytes = null;

    try {
      decoded_bytes = decrypt_bytes(key, Base64.decode(data, 0));
    } catch (Exception ex) {
      Log.w(TAG, "AESDecryptString: Exception: " + ex);
    }

    // Decodes with the platform default charset, matching the getBytes() used when encrypting.
    return ((decoded_bytes == null) ? null : new String(decoded_bytes));
  }

  /*
   * Decrypts the String using encryption parts which are embedded in String separated by separator parameter
   */
  public static String AESDecryptStringDeviceKeyIV(String data, char separator) {
    // Only the first separator splits the input, and everything after it is the ciphertext, so
    // "iv:tok" gives IV "iv" and token "tok".
    int sep_index = data.indexOf(separator);
    if (sep_index == -1) {
      Log.w(TAG, "Separator not found");
      return null;
    }
    byte[] decoded_bytes = null;

    try {
      String iv_base64 = data.substring(0, sep_index);
      String token_base64 = data.substring(sep_index + 1);

      // The key is the first 16 bytes of the Base64 form of the raw device key
      final byte[] iv = Base64.decode(iv_base64, Base64.DEFAULT);
      final byte[] encoded_str = Base64.decode(token_base64, Base64.DEFAULT);
      // A 32-byte HMAC encodes to 44 Base64 characters, and the first 16 of those characters form
      // an AES-128 key.
      final byte[] key = Base64.encodeToString(getDeviceKeyRaw(), 0).getBytes();

      // With NoPadding, the ciphertext length must be a multiple of 16 and the IV exactly 16
      // bytes. Otherwise the cipher throws and the catch below returns null.
      decoded_bytes = decrypt_bytes_iv(Arrays.copyOfRange(key, 0, 16), encoded_str, iv);
    } catch (Exception ex) {
      Log.w(TAG, "AESDecryptStringDeviceKeyIV: Exception: " + ex);
      return null;
    }

    if (decoded_bytes != null) {
      try {
        // No padding is removed by the cipher, so trailing control characters are trimmed here
        return new String(decoded_bytes).trim();
      } catch (Exception ex) {
        Log.w(TAG, "AESDecryptStringDeviceKeyIV: Exception: " + ex);
      }
    }

    return null;
  }

  public static String AESDecryptStringDeviceKey(String data) {
    return AESDecryptString(getDeviceKeyRaw(), data);
  }

  /**
   * Encrypts raw bytes using AES, returning result byte array.
   */
  private static byte[] encrypt_bytes(byte[] key, byte[] data) throws Exception {
    SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

    Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
    cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(INITIALIZATION_VECTOR));
    return cipher.doFinal(data);
  }

  /**
   * Decrypts raw bytes using AES, returning result byte array.
   */
  private static byte[] decrypt_bytes(byte[] key, byte[] data) throws Exception {
    SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

    Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
    cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(INITIALIZATION_VECTOR));
    return cipher.doFinal(data);
  }

  /*
  * AES decrypt raw bytes using AES, returning result byte array
  * This method uses the given IV.
  */
  private static byte[] decrypt_bytes_iv(byte[] key, byte[] data, byte[] iv) throws Exception {
    SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

    Cipher cipher = Cipher.getInstance(AES_CBC_NO_PADDING);
    cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
    return cipher.doFinal(data);
  }

  /**
   * Derives the raw device key from the MAC address.
   */
  private static byte[] getDeviceKeyRaw() {

    final String sMacAddr = SystemProperties.get("ro.boot.ethaddr");

    // A missing or empty property yields null, and callers then fail inside their own catch
    // blocks.
    if (TextUtils.isEmpty(sMacAddr)) {
      Log.w(TAG, "getDeviceKey() , failed to get MAC address");
      return null;
    }
    Log.v(TAG, "getDeviceKey(): sMacAddr should be used as is case wise: " + sMacAddr);

    // The MAC text is hashed exactly as read. Upper-case and lower-case forms of the same address
    // give different keys.
    byte[] retBytes = getDeviceKeyBytes(sMacAddr);
    return (retBytes == null) ? null : retBytes;
  }

  /**
   * HMAC-SHA256 of the given value, keyed with the seed from the key HAL.
   */
  private static byte[] getDeviceKeyBytes(String uuid) {

    IAvayaKeyHal jaltatiaKeyHal;
    byte[] keyHalBytes;
    ArrayList<Byte> bytes;
    try {
      jaltatiaKeyHal = IAvayaKeyHal.getService(true);
      bytes = jaltatiaKeyHal.getSeed();

      // An empty seed would make an empty HMAC key, so it is rejected before SecretKeySpec.
      if (bytes.isEmpty()) {
        Log.e(TAG, "Seed file reading error");
        return null;
      }

      keyHalBytes = new byte[bytes.size()];

      // The HAL returns boxed Bytes, which are unboxed here into the array the key spec needs.
      for (int i = 0; i < bytes.size(); ++i) {
        keyHalBytes[i] = (bytes.get(i)).byteValue();
      }
      final Mac hmac256Encoder = Mac.getInstance(HMAC_SHA_256);
      final SecretKeySpec keySpec = new SecretKeySpec(keyHalBytes, HMAC_SHA_256);
      hmac256Encoder.init(keySpec);

      // Produces 32 bytes, the key consumed by the AES helpers above.
      return hmac256Encoder.doFinal(uuid.getBytes());
    } catch (NoSuchAlgorithmException e) {
      Log.e(TAG, "wrong algorithm error", e);
      return null;
    } catch (InvalidKeyException e) {
      Log.e(TAG, "invalid key error", e);
      return null;
    } catch (RemoteException e) {
      Log.e(TAG, "JaltatiaKeyHal connection error");
      return null;
    }
  }

  /**
   * Returns a base64 encoded device key for the given value.
   */
  public static String getDeviceKey(String uuid) {
    final byte[] byteKey = getDeviceKeyBytes(uuid);
    if (byteKey != null) {
      // NO_WRAP keeps the 44-character result on one line with no trailing newline, unlike the
      // DEFAULT flag used elsewhere.
      return Base64.encodeToString(byteKey, Base64.NO_WRAP);
    } else {
      return null;
    }
  }
}
