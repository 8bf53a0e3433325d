/*
 * Maps key-method wire strings to constants. fromString needs a non-null value and returns
 * UNDEFINED for any text other than KM_INLINE.
 */
package com.jaltatia.endpoint.api;

public enum CryptoMethod
{
	UNDEFINED(""), _K_M__INLINE("KM_INLINE");

	private final String name;

	private CryptoMethod(String s)
	{
		name = s;
	}

	public String toString()
	{
		return this.name;
	}

	public static CryptoMethod fromString(String value)
	{
		if (value.equals(_K_M__INLINE.toString())) return _K_M__INLINE;
		return UNDEFINED;
	}
}
