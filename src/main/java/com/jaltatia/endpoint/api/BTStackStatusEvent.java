package com.jaltatia.endpoint.api;

/**
 * Bluetooth stack status
 *
 */
public class BTStackStatusEvent extends com.jaltatia.endpoint.api.common.BaseMessage
{

	/**
	 * Bluetooth stack status
	 */
	public boolean m_bStatus;

	/**
	 * Creates instance of the BTStackStatusEvent class
	 */
	public BTStackStatusEvent()
	{
		// Status starts false, so an event serialized before assignment reports false.
		super();
		this.m_bStatus = false;
		this.mCategory = com.jaltatia.endpoint.api.MessageCategory.BLUETOOTH;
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

		// Value type - System.Boolean
		objWriter.WriteElementString(
				"status",
				Boolean.toString(m_bStatus));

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

		// Format element: status

		strObjXML = "status";

		// The element name is kept in strObjXML so the trimming below looks for the same element.
		m_bStatus = GetElementAsBool(objXML,
				"status");

		// Text value type - System.Boolean

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				// Drops the text up to the found status element, so any element read after this is
				// searched only in what follows.
				objXML = objXML.substring(nIndex + 1);
			}
		}

	}

}
