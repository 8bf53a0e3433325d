package com.jaltatia.endpoint.api;

/**
 * This event is sent when the background noise test ends
 *
 */
public class BackgroundNoiseTestEndedEvent extends com.jaltatia.endpoint.api.common.BaseMessage
{

	/**
	 * Status code of the test
	 */
	public int m_nStatusCode;

	/**
	 * This is a text string that describes the Status Code
	 */
	public String m_sReason;

	/**
	 * Creates instance of the BackgroundNoiseTestEndedEvent class
	 */
	public BackgroundNoiseTestEndedEvent()
	{
		super();
		// -1 is the statusCode text written when no code was assigned.
		this.m_nStatusCode = -1;
		this.mCategory = com.jaltatia.endpoint.api.MessageCategory.AUDIO;
	}

	/**
	 * SerializeProperties method - Implemented as part of the XMLObject base
	 * class
	 * 
	 * @param objWriter
	 * 
	 */
	@Override
	public void SerializeProperties(
			com.jaltatia.endpoint.api.common.XmlTextWriter objWriter)
	{
		// Assign current component properties to their respective XML elements

		// Value type - Int32
		objWriter.WriteElementString(
				"statusCode", Integer
						.toString(m_nStatusCode));

		// Value type - System.String
		objWriter.WriteElementString(
				"reason", m_sReason);

	}

	/**
	 * DeserializeProperties method - Implemented as part of the XMLObject base
	 * class
	 * 
	 * @param objXML
	 * 
	 */
	@SuppressWarnings("unused")
	@Override
	public void DeserializeProperties(String objXML)
	{
		String strObjXML;
		int nIndex;

		// Assign XML elements to their respective current component elements.
		// Each sub-string is passed back to the deserialize method of the
		// element's class for further processing.

		// Format element: statusCode
		strObjXML = "statusCode";

		// statusCode is read first, matching the write order, because the trimming below makes
		// reason searchable only after it.
		m_nStatusCode = GetElementAsInt(objXML,
				"statusCode");

		// Text value type - Int32

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				// After this cut, a reason element placed before statusCode would no longer be
				// found.
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Format element: reason
		strObjXML = "reason";

		m_sReason = GetElement(objXML,
				"reason");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

	}

}
