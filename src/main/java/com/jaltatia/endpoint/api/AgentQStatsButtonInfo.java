package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * One queue statistics entry for a button, written as a flat run of child elements inside whatever
 * wrapper the caller opens.
 */
public class AgentQStatsButtonInfo extends XMLObject
{
	/**
	 * Object Skill ID
	 */
	public int m_nObjectSkill;
	/**
	 * Button Number	The number of the button on which this skill should appear.
	 */
	public int m_nButtonNumber;
	/**
	 * Skill Name	The name of the skill associated with this button
	 */
	public String m_sSkillName;
	/**
	 * Queued Calls	The number of calls in queue.
	 */
	public int m_nQueuedCalls;
	/**
	 * Threshold Met with regards to queued calls
	 */
	public boolean m_bThresholdQC;
	/**
	 * Oldest Queue Time	The time to display for the oldest call in the queue.
	 */
	public String m_sOldestQTime;
	/**
	 * Threshold Met with regards to oldest queue time
	 */
	public boolean m_bThresholdQT;

	/**
	 * -1 marks a number not yet set. The two strings stay null until assigned or read.
	 */
	public AgentQStatsButtonInfo()
	{
		m_nObjectSkill = -1;
		m_nButtonNumber = -1;
		m_nQueuedCalls = -1;
		m_bThresholdQC = false;
		m_bThresholdQT = false;
	}

	/**
	 * Every field is written unconditionally, so unset counts go out as "-1". The order must match
	 * the read order in DeserializeProperties.
	 */
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("objectSkill", Integer.toString(m_nObjectSkill));
		writer.WriteElementString("buttonNumber", Integer.toString(m_nButtonNumber));
		writer.WriteElementString("skillName", m_sSkillName);
		writer.WriteElementString("queuedCalls", Integer.toString(m_nQueuedCalls));
		writer.WriteElementString("thresholdQC", Boolean.toString(m_bThresholdQC));
		writer.WriteElementString("oldestQTime", m_sOldestQTime);
		writer.WriteElementString("thresholdQT", Boolean.toString(m_bThresholdQT));
	}

	/**
	 * Reads in write order and cuts the buffer just past each element found, so later lookups
	 * search only what follows. An element placed earlier than expected is not seen.
	 */
	public void DeserializeProperties(String xmlNodes)
	{
		int endElementIndex;

		// objectSkill
		m_nObjectSkill = super.GetElementAsInt(xmlNodes, "objectSkill");
		// mLastElementFound is read straight after its lookup, so no other lookup may come between
		// them.
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "objectSkill");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}

		// buttonNumber
		m_nButtonNumber = super.GetElementAsInt(xmlNodes, "buttonNumber");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "buttonNumber");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}

		// skillName
		m_sSkillName = super.GetElement(xmlNodes, "skillName");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "skillName");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}

		// queuedCalls
		m_nQueuedCalls = super.GetElementAsInt(xmlNodes, "queuedCalls");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "queuedCalls");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}

		// thresholdQC
		m_bThresholdQC = super.GetElementAsBool(xmlNodes, "thresholdQC");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "thresholdQC");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}

		// oldestQTime
		m_sOldestQTime = super.GetElement(xmlNodes, "oldestQTime");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "oldestQTime");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}

		// thresholdQT
		m_bThresholdQT = super.GetElementAsBool(xmlNodes, "thresholdQT");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "thresholdQT");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}
	}
}
