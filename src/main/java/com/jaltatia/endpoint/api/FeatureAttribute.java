/*
 * Name and value string pair, written as name then value elements and read back in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class FeatureAttribute extends XMLObject
{
	public String m_sName;
	public String m_sValue;

	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		writer.WriteElementString("name", m_sName);
		writer.WriteElementString("value", m_sValue);
	}

	@Override 
	public void DeserializeProperties(String buffer)
	{
		// Once a name is found, value is searched only in the text after it, so a value placed
		// before the name is not found.
		m_sName = this.GetElement(buffer, "name");

		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "name");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}

		m_sValue = this.GetElement(buffer, "value");
		
		if (this.mLastElementFound) {
			int index = this.FindLastIndexOfElement(buffer, "value");
			if (index != -1) {
				buffer = buffer.substring(index + 1);
			}
		}
	}
}
