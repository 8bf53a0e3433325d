/*
 * Maps each encryption setting to the exact string used for it in messages: toString returns that
 * string, and fromString maps a string back to its constant, with UNDEFINED for any string that
 * matches none.
 */
package com.jaltatia.endpoint.api;

/**
 * possible values of EncryptionConfig field
 * 
 *
 */

public enum EncryptionConfig
{
	/**
	 * UNDEFINED holds the empty string and is the fallback of fromString, so an unmatched value
	 * such as "aes" in lower case reads back as UNDEFINED.
	 */
	UNDEFINED(""),
   _UNKNOWN("unknown"),
   _NONE("none"),
   _AEA("AEA"),
   _AES("AES"),
   _SRT_P__AE_S__C_M_128__UNAUTHENTICATED("SRTP_AES_CM_128_UNAUTHENTICATED"),
   _SRT_P__AE_S__C_M_128__HMA_C__SH_A1_80("SRTP_AES_CM_128_HMAC_SHA1_80"),
   _SRT_P__AE_S__C_M_128__HMA_C__SH_A1_32("SRTP_AES_CM_128_HMAC_SHA1_32"),
   _SRT_P__AE_S__F8_128__HMA_C__SH_A1_80("SRTP_AES_F8_128_HMAC_SHA1_80"),
   _SRT_P__AE_S__C_M_256__UNAUTHENTICATED("SRTP_AES_CM_256_UNAUTHENTICATED"),
   _SRT_P__AE_S__C_M_256__HMA_C__SH_A1_80("SRTP_AES_CM_256_HMAC_SHA1_80"),
   _SRT_P__AE_S__C_M_256__HMA_C__SH_A1_32("SRTP_AES_CM_256_HMAC_SHA1_32"),
   _SRT_P__AE_S__F8_256__HMA_C__SH_A1_80("SRTP_AES_F8_256_HMAC_SHA1_80"),
   _SRT_P__UNENCRYPTE_D__HMA_C__SH_A1_80("SRTP_UNENCRYPTED_HMAC_SHA1_80"),
   _SRT_P__UNENCRYPTE_D__HMA_C__SH_A1_32("SRTP_UNENCRYPTED_HMAC_SHA1_32"),
   _SRT_P__UNENCRYPTE_D__UNAUTHENTICATED("SRTP_UNENCRYPTED_UNAUTHENTICATED");

   /** constructor used to set string name of enum */
   private EncryptionConfig(String name)
   {
      // The stored string, not the constant name, is what toString returns, so the Java name can
      // change without changing the text.
      this.name = name;
   }

   /** overridden function to get EncryptionConfig as string */
   public String toString()
   {
      return name;
   }

   /** static function used to get EncryptionConfig object from string */
   public static EncryptionConfig fromString(String val)
   {
		// Comparison is exact and case-sensitive; a null val throws NullPointerException at the
		// first equals call, and a constant added above without its own branch here parses as
		// UNDEFINED.
		return val.equals("unknown") ? _UNKNOWN :
			val.equals("none") ? _NONE :
			val.equals("AEA") ? _AEA :
			val.equals("AES") ? _AES :
			val.equals("SRTP_AES_CM_128_UNAUTHENTICATED") ? _SRT_P__AE_S__C_M_128__UNAUTHENTICATED :
			val.equals("SRTP_AES_CM_128_HMAC_SHA1_80") ? _SRT_P__AE_S__C_M_128__HMA_C__SH_A1_80 :
			val.equals("SRTP_AES_CM_128_HMAC_SHA1_32") ? _SRT_P__AE_S__C_M_128__HMA_C__SH_A1_32 :
			val.equals("SRTP_AES_F8_128_HMAC_SHA1_80") ? _SRT_P__AE_S__F8_128__HMA_C__SH_A1_80 :
			val.equals("SRTP_AES_CM_256_UNAUTHENTICATED") ? _SRT_P__AE_S__C_M_256__UNAUTHENTICATED :
			val.equals("SRTP_AES_CM_256_HMAC_SHA1_80") ? _SRT_P__AE_S__C_M_256__HMA_C__SH_A1_80 :
			val.equals("SRTP_AES_CM_256_HMAC_SHA1_32") ? _SRT_P__AE_S__C_M_256__HMA_C__SH_A1_32 :
			val.equals("SRTP_AES_F8_256_HMAC_SHA1_80") ? _SRT_P__AE_S__F8_256__HMA_C__SH_A1_80 :
			val.equals("SRTP_UNENCRYPTED_HMAC_SHA1_80") ? _SRT_P__UNENCRYPTE_D__HMA_C__SH_A1_80 :
			val.equals("SRTP_UNENCRYPTED_HMAC_SHA1_32") ? _SRT_P__UNENCRYPTE_D__HMA_C__SH_A1_32 :
			val.equals("SRTP_UNENCRYPTED_UNAUTHENTICATED") ? _SRT_P__UNENCRYPTE_D__UNAUTHENTICATED :
			UNDEFINED;
   }

   private final String name;
}
