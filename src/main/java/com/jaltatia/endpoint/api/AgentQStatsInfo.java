/*
 * Holds the queue-statistics buttons as a flat run of buttonInfo elements followed by a dummy
 * flag, and converts them to and from XML. Each button writes and parses its own children, while
 * this class only wraps each one and builds the array when reading.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AgentQStatsInfo extends XMLObject
{

	/**
	 * Filled only by DeserializeProperties or by the caller; it stays null on a fresh instance,
	 * and then only dummy is written.
	 */
	public 	AgentQStatsButtonInfo[] m_ButtonInfo;
	public 	boolean m_bDummy;

	public AgentQStatsInfo()
	{
		m_bDummy = false;
	}

	public void SerializeProperties(XmlTextWriter writer)
	{

		if (m_ButtonInfo != null)
		{
			for (AgentQStatsButtonInfo axObj : m_ButtonInfo)
			{
				// Null entries are skipped, so a three-entry array with a null in the middle
				// writes two buttonInfo elements and reads back with length 2.
				if (axObj != null)
				{
					writer.WriteStartElement("buttonInfo");
					axObj.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}

		}
		writer.WriteElementString("dummy", Boolean.toString(m_bDummy));
	}

	public void DeserializeProperties(String xmlNodes) {
	int endElementIndex;
	int iArrayCounter;
	String[] xmlBuffArray;

	//buttonInfo
	xmlBuffArray = super.GetElements(xmlNodes, "buttonInfo");
	if (mLastElementFound){
		// Trims the input past the returned index so the dummy lookup searches only the text after
		// the button list.
		endElementIndex = super.FindLastIndexOfElementsList(xmlNodes, "buttonInfo", 0);
		if (endElementIndex != -1){
			xmlNodes = xmlNodes.substring(++endElementIndex);
		}

		if (xmlBuffArray != null)
		{
			// The array is sized to the number of fragments found, and each new button is parsed
			// from its own fragment.
			m_ButtonInfo = new AgentQStatsButtonInfo[xmlBuffArray.length];
			for (iArrayCounter = 0; iArrayCounter < xmlBuffArray.length; iArrayCounter++)
			{
				m_ButtonInfo[iArrayCounter] = new AgentQStatsButtonInfo();
				m_ButtonInfo[iArrayCounter].DeserializeProperties(xmlBuffArray[iArrayCounter]);
			}
		}
	}

	//dummy
	m_bDummy = super.GetElementAsBool(xmlNodes, "dummy");
	if (mLastElementFound){
		endElementIndex = super.FindLastIndexOfElement(xmlNodes, "dummy");
		if (endElementIndex != -1){
			xmlNodes = xmlNodes.substring(++endElementIndex);
		}
	}

	}
}
