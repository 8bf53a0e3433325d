/*
 * Holds a single constant with empty text, and fromString ignores its argument and returns
 * UNDEFINED.
 */
package com.jaltatia.endpoint.api;

public enum AgentSkillID
{
	UNDEFINED("");

	private final String name;

	private AgentSkillID(String s)
	{
		name = s;
	}

	public String toString()
	{
		return name;
	}

	public static AgentSkillID fromString(String text)
	{
		return UNDEFINED;
	}
}
