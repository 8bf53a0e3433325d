/*
 * Holds a single constant with empty text, and fromString ignores its argument and always returns
 * UNDEFINED, whatever text is passed.
 */
package com.jaltatia.endpoint.api;

public enum AgentVuStatsFormatNumber
{
	UNDEFINED("");

	private final String name;

	private AgentVuStatsFormatNumber(String s)
	{
		name = s;
	}

	public String toString()
	{
		return this.name;
	}

	public static AgentVuStatsFormatNumber fromString(String text)
	{
		return UNDEFINED;
	}
}
