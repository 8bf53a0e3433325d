package com.jaltatia.endpoint.api;

/**
 * Status of user's busy indicator
 *
 */
public class BusyIndicator extends com.jaltatia.endpoint.api.common.XMLObject
{

	/**
	 * Button location on the client
	 */
	public int m_nButtonLocation;

	/**
	 * The name of the monitored user or BLF
	 */
	public String m_sExtension;

	/**
	 * State of the busy indicator
	 */
	public String m_sState;

	/**
	 * Creates instance of the BusyIndicator class
	 */
	public BusyIndicator()
	{
		super();
		// buttonLocation starts at -1, which is the text written when it is never assigned; the
		// strings have no default.
		this.m_nButtonLocation = -1;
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
				"buttonLocation",
				Integer.toString(m_nButtonLocation));

		// Value type - System.String
		objWriter.WriteElementString(
				"extension",
				m_sExtension);

		// Value type - System.String
		objWriter.WriteElementString(
				"state", m_sState);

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

		// Format element: buttonLocation

		strObjXML = "buttonLocation";

		// Fields are read in write order (buttonLocation, extension, state), and each hit trims
		// the input past that element.
		m_nButtonLocation = GetElementAsInt(objXML,
				"buttonLocation");

		// Text value type - Int32

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}
		// Format element: extension

		strObjXML = "extension";

		m_sExtension = GetElement(objXML,
				"extension");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				// After this cut, state is searched only in the text that follows extension.
				objXML = objXML.substring(nIndex + 1);
			}
		}
		// Format element: state

		strObjXML = "state";

		m_sState = GetElement(objXML,
				"state");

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
