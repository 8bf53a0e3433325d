/*
 * Maps crypto-suite wire strings to constants; toString gives the wire form and fromString parses
 * it back.
 */
package com.jaltatia.endpoint.api;

public enum CryptoSuite
{
	UNDEFINED(""), _NONE("NONE"), _AE_S__C_M_128__HMA_C__SH_A1_80("AES_CM_128_HMAC_SHA1_80"), _AE_S__C_M_128__HMA_C__SH_A1_32("AES_CM_128_HMAC_SHA1_32"),
	_AE_S__C_M_256__HMA_C__SH_A1_80("AES_CM_256_HMAC_SHA1_80"), _AE_S__C_M_256__HMA_C__SH_A1_32("AES_CM_256_HMAC_SHA1_32");

	private final String name;

	private CryptoSuite(String s)
	{
		name = s;
	}

	public String toString()
	{
		return this.name;
	}

	/**
	 * Matching is exact and case-sensitive: "AES_CM_128_HMAC_SHA1_32" returns
	 * _AE_S__C_M_128__HMA_C__SH_A1_32, while the same text in lower case falls through to
	 * UNDEFINED. value must not be null, since equals is called on it.
	 */
	public static CryptoSuite fromString(String value)
	{
		if (value.equals(_NONE.toString())) return _NONE;
		if (value.equals(_AE_S__C_M_128__HMA_C__SH_A1_80.toString())) return _AE_S__C_M_128__HMA_C__SH_A1_80;
		if (value.equals(_AE_S__C_M_128__HMA_C__SH_A1_32.toString())) return _AE_S__C_M_128__HMA_C__SH_A1_32;
		if (value.equals(_AE_S__C_M_256__HMA_C__SH_A1_80.toString())) return _AE_S__C_M_256__HMA_C__SH_A1_80;
		if (value.equals(_AE_S__C_M_256__HMA_C__SH_A1_32.toString())) return _AE_S__C_M_256__HMA_C__SH_A1_32;
		return UNDEFINED;
	}
}
