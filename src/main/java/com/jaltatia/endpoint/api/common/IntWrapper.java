/*
 * Mutable holder for a single int; the empty constructor leaves it at 0.
 */
package com.jaltatia.endpoint.api.common;

class IntWrapper
{
	public int nValue;
	
	public IntWrapper()
	{}

	public IntWrapper(int _nValue)
	{
		nValue = _nValue;
	}
}
