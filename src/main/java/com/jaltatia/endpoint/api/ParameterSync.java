/*
 * Sync record for one parameter: its ID, name, current and requested values, data source, a
 * timestamp and a list of alternate values. Serialization writes these in order and nests each
 * non-null AlternateValue in its own alternateValues element. Deserialization mirrors that order,
 * trimming the search text past each element found. It parses the timestamp with the same pattern
 * used to write it and rebuilds the alternate values from every alternateValues element that
 * follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.XMLObject;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ParameterSync extends XMLObject {

	public ParameterSync() {
	}

	public int m_nParameterId = -1;
	/**
	 * Name of the parameter.
	 */
	public String m_sName;
	/**
	 * Current value of the parameter.
	 */
	public String m_sCurrentValue;
	/**
	 * Requested value of the parameter.
	 */
	public String m_sRequestedValue;

	public int m_nDataSource = -1;
	/**
	 * TimeStamp
	 */
	public Date m_TimeStamp;
	/**
	 * Alternate values.
	 */
	public AlternateValue[] m_AlternateValues;

	@Override
	public void SerializeProperties(XmlTextWriter writer) {
		writer.WriteElementString("parameterId", Integer.toString(m_nParameterId));

		writer.WriteElementString("name", m_sName);

		writer.WriteElementString("currentValue", m_sCurrentValue);

		writer.WriteElementString("requestedValue", m_sRequestedValue);

		writer.WriteElementString("dataSource", Integer.toString(m_nDataSource));

		// The pattern writes a full date, a literal 'T', the time to milliseconds and a numeric
		// zone offset such as +0100. Reading uses the identical pattern, so change both together.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");  
		String dateString = dateFormat.format(m_TimeStamp); 
		writer.WriteElementString("timeStamp", dateString);

		if (m_AlternateValues != null) {
			for (AlternateValue altValue : m_AlternateValues) {
				// Null entries are skipped, so reading back yields an array only as long as the
				// non-null entries.
				if (altValue != null) {
					writer.WriteStartElement("alternateValues");
					altValue.SerializeProperties(writer);
					writer.WriteEndElement();
				}
			}
		}
	}

	@Override
	public void DeserializeProperties(String xmlData) {
		// remaining XML after the last element read
		String currentXmlData = xmlData;

		m_nParameterId = GetElementAsInt(xmlData, "parameterId");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(xmlData, "parameterId");
			if (r != -1)
			{
				r++;
				currentXmlData = xmlData.substring(r);
			}
		}

		m_sName = GetElement(currentXmlData, "name");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "name");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}

		m_sCurrentValue = GetElement(currentXmlData, "currentValue");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "currentValue");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}

		m_sRequestedValue = GetElement(currentXmlData, "requestedValue");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "requestedValue");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}

		m_nDataSource = GetElementAsInt(currentXmlData, "dataSource");
		if (mLastElementFound) {
			int r = FindLastIndexOfElement(currentXmlData, "dataSource");
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}
		}	

		// A new formatter is built per call rather than shared, because SimpleDateFormat is not
		// thread-safe.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		try {			
			// If the text cannot be parsed, the ParseException skips both the assignment and the
			// cursor advance. m_TimeStamp then keeps its prior value, and later lookups start
			// before timeStamp.
			m_TimeStamp = dateFormat.parse(GetElement(currentXmlData, "timeStamp"));
			if (mLastElementFound) {
				int r = FindLastIndexOfElement(currentXmlData, "timeStamp");
				if (r != -1)
				{
					r++;
					currentXmlData = currentXmlData.substring(r);
				}
			}
		} catch (ParseException pe) { /* ignore false value */ }

		String[] alternateValuesArray = GetElements(currentXmlData, "alternateValues"); 

		if (mLastElementFound) {
			int r = FindLastIndexOfElementsList(currentXmlData, "alternateValues", 0);
			if (r != -1)
			{
				r++;
				currentXmlData = currentXmlData.substring(r);
			}

			if (alternateValuesArray != null) {
				// The array is sized to the number of alternateValues elements found, and each
				// element is parsed by a fresh AlternateValue.
				m_AlternateValues = new AlternateValue[alternateValuesArray.length];
				for (int i = 0; i < alternateValuesArray.length; i++) {
					m_AlternateValues[i] = new AlternateValue();
					m_AlternateValues[i].DeserializeProperties(alternateValuesArray[i]);
				}
			}
		}
	}
}
