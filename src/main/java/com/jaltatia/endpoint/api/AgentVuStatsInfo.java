/*
 * Holds one VuStats display entry and converts it to and from XML. formatNumber, objectValue and
 * buttonNumber are always written, and the other nine fields are each paired with a Specified flag
 * that decides whether they are written. DeserializeProperties reads the elements in the same
 * order as SerializeProperties writes them, trimming the input after each element it finds, and
 * sets each flag from whether its element was present, so a read followed by a write keeps only
 * the optional elements that were there.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AgentVuStatsInfo extends XMLObject
{
	/**
	 * Format Number	Format number to be displayed in the VuStats area.
	 */
	public int m_nFormatNumber;
	/**
	 * Object Value	The value of the object as defined for the format number.
	 */
	public String m_sObjectValue;
	/**
	 * Button Number	Button Number for this object
	 */
	public int m_nButtonNumber;
	/**
	 * Prompt	Whether this VuStats entry is a prompt for data from the user.
	 */
	public boolean m_bPrompt;
	/**
	 * The flag alone decides whether prompt is written; m_bPrompt on its own is ignored while this
	 * is false.
	 */
	public boolean m_bPromptSpecified;
	/**
	 * Object Type	Type of Object for Format Number
	 */
	public String m_sObjectType;
	/**
	 * The object type string is written only while this is true, even if m_sObjectType is
	 * non-null.
	 */
	public boolean m_bObjectTypeSpecified;
	/**
	 * Session
	 */
	public boolean m_bSession;
	public boolean m_bSessionSpecified;
	/**
	 * Display Timeout	How long this format should appear to the user before it is removed.
	 */
	public int m_nDisplayTimeout;
	/**
	 * Pairs with m_nDisplayTimeout, whose -1 default is never written unless this flag is set.
	 */
	public boolean m_bDisplayTimeoutSpecified;
	/**
	 * Next Format	Do we have more information after this format.
	 */
	public boolean m_bNextFormat;
	public boolean m_bNextFormatSpecified;
	/**
	 * Threshold Indication	Display of the threshold indicator.
	 */
	public boolean m_bThreshold;
	public boolean m_bThresholdSpecified;
	/**
	 * Text Display	Text to be displayed in the VuStats area
	 */
	public String m_sDisplay;
	/**
	 * The display text is written only while this is true; the reader sets it from whether a
	 * display element was found.
	 */
	public boolean m_bDisplaySpecified;
	/**
	 * Error Response Code	The event response code
	 */
	public String m_sErrorResponseCode;
	public boolean m_bErrorResponseCodeSpecified;
	/**
	 * State	State of VuStats
	 */
	public String m_sState;
	public boolean m_bStateSpecified;

	/**
	 * The int fields start at -1 and all flags at false, so a fresh object writes formatNumber and
	 * buttonNumber as -1 along with objectValue, and nothing else.
	 */
	public AgentVuStatsInfo()
	{
		m_nFormatNumber = -1;
		m_nButtonNumber = -1;
		m_bPrompt = false;
		m_bPromptSpecified = false;
		m_bObjectTypeSpecified = false;
		m_bSession = false;
		m_bSessionSpecified = false;
		m_nDisplayTimeout = -1;
		m_bDisplayTimeoutSpecified = false;
		m_bNextFormat = false;
		m_bNextFormatSpecified = false;
		m_bThreshold = false;
		m_bThresholdSpecified = false;
		m_bDisplaySpecified = false;
		m_bErrorResponseCodeSpecified = false;
		m_bStateSpecified = false;
	}

	public void SerializeProperties(XmlTextWriter writer)
	{
		// These three elements are written with no flag check, so their -1 defaults appear in the
		// output when no value was set.
		writer.WriteElementString("formatNumber", Integer.toString(m_nFormatNumber));
		writer.WriteElementString("objectValue", m_sObjectValue);
		writer.WriteElementString("buttonNumber", Integer.toString(m_nButtonNumber));

		// Each optional element below is written only when its flag is true, in the same order
		// that DeserializeProperties reads them.
		if (m_bPromptSpecified)
		{
			writer.WriteElementString("prompt", Boolean.toString(m_bPrompt));
		}

		if (m_bObjectTypeSpecified)
		{
			writer.WriteElementString("objectType", m_sObjectType);
		}

		if (m_bSessionSpecified)
		{
			writer.WriteElementString("session", Boolean.toString(m_bSession));
		}

		if (m_bDisplayTimeoutSpecified)
		{
			writer.WriteElementString("displayTimeout", Integer.toString(m_nDisplayTimeout));
		}

		if (m_bNextFormatSpecified)
		{
			writer.WriteElementString("nextFormat", Boolean.toString(m_bNextFormat));
		}

		if (m_bThresholdSpecified)
		{
			writer.WriteElementString("threshold", Boolean.toString(m_bThreshold));
		}

		if (m_bDisplaySpecified)
		{
			writer.WriteElementString("display", m_sDisplay);
		}

		if (m_bErrorResponseCodeSpecified)
		{
			writer.WriteElementString("errorResponseCode", m_sErrorResponseCode);
		}

		if (m_bStateSpecified)
		{
			writer.WriteElementString("state", m_sState);
		}
	}

	/**
	 * Each lookup searches only the text left after the previous element found, so an element
	 * placed earlier in the input than one already read is missed and its field is left at the
	 * lookup's result.
	 */
	public void DeserializeProperties(String xmlNodes)
	{
		int endElementIndex;

		// formatNumber
		m_nFormatNumber = GetElementAsInt(xmlNodes, "formatNumber");
		// mLastElementFound is inherited and reflects the lookup just before it; it decides
		// whether the input is trimmed.
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "formatNumber");
			if (endElementIndex != -1)
			{
				// Cuts the input one character past the returned index, so the next lookup starts
				// after formatNumber.
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}

		// objectValue
		m_sObjectValue = super.GetElement(xmlNodes, "objectValue");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "objectValue");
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

		// prompt
		m_bPrompt = super.GetElementAsBool(xmlNodes, "prompt");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "prompt");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}
		// Records presence, so SerializeProperties writes prompt back only if it was in the input.
		m_bPromptSpecified = mLastElementFound;

		// objectType
		m_sObjectType = super.GetElement(xmlNodes, "objectType");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "objectType");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}
		m_bObjectTypeSpecified = mLastElementFound;

		// session
		m_bSession = super.GetElementAsBool(xmlNodes, "session");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "session");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}
		m_bSessionSpecified = mLastElementFound;

		// displayTimeout
		m_nDisplayTimeout = super.GetElementAsInt(xmlNodes, "displayTimeout");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "displayTimeout");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}
		m_bDisplayTimeoutSpecified = mLastElementFound;

		// nextFormat
		m_bNextFormat = super.GetElementAsBool(xmlNodes, "nextFormat");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "nextFormat");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}
		m_bNextFormatSpecified = mLastElementFound;

		// threshold
		m_bThreshold = super.GetElementAsBool(xmlNodes, "threshold");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "threshold");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}
		m_bThresholdSpecified = mLastElementFound;

		// display
		m_sDisplay = super.GetElement(xmlNodes, "display");
		// The display element is looked up after threshold, so it must follow threshold in the
		// input to be found.
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "display");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}
		m_bDisplaySpecified = mLastElementFound;

		// errorResponseCode
		m_sErrorResponseCode = super.GetElement(xmlNodes, "errorResponseCode");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "errorResponseCode");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}
		m_bErrorResponseCodeSpecified = mLastElementFound;

		// state
		m_sState = super.GetElement(xmlNodes, "state");
		if (mLastElementFound)
		{
			endElementIndex = super.FindLastIndexOfElement(xmlNodes, "state");
			if (endElementIndex != -1)
			{
				xmlNodes = xmlNodes.substring(endElementIndex + 1);
			}
		}
		// state is read last, so the final trim leaves xmlNodes unused afterwards.
		m_bStateSpecified = mLastElementFound;
	}
}
