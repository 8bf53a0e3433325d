package com.jaltatia.endpoint.api;

/**
 * Properties of a Bluetooth device
 *
 */
public class BluetoothDevice extends com.jaltatia.endpoint.api.common.XMLObject
{

	/**
	 * Bluetooth device address
	 */
	public String m_sAddress;

	/**
	 * Bluetooth device name
	 */
	public String m_sName;

	/**
	 * PIN for the device
	 */
	public String m_sPin;

	/**
	 * Device type
	 */
	public int m_nType;

	/**
	 * Link key
	 */
	public String m_sLinkKey;

	/**
	 * Key type for the device
	 */
	public int m_nKeyType;

	/**
	 * True if the device is already paired
	 */
	public boolean m_bIsPaired;

	/**
	 * True if the device is currently connected
	 */
	public boolean m_bIsConnected;

	/**
	 * Creates instance of the BluetoothDevice class
	 */
	public BluetoothDevice()
	{
		// Unlike the events here, this is a plain XMLObject with no message category.
		super();
		// type and keyType start at -1, which is the text written for them when they were never
		// set.
		this.m_nType = -1;
		this.m_nKeyType = -1;
		this.m_bIsPaired = false;
		this.m_bIsConnected = false;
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

		// Value type - System.String
		objWriter.WriteElementString(
				"address", m_sAddress);

		// Value type - System.String
		objWriter.WriteElementString(
				"name", m_sName);

		// Value type - System.String
		objWriter.WriteElementString(
				"pin", m_sPin);

		// Value type - Int32
		objWriter.WriteElementString(
				"type",
				Integer.toString(m_nType));

		// Value type - System.String
		objWriter.WriteElementString(
				"linkKey", m_sLinkKey);

		// Value type - Int32
		objWriter.WriteElementString(
				"keyType",
				Integer.toString(m_nKeyType));

		// Value type - System.Boolean
		objWriter.WriteElementString(
				"isPaired",
				Boolean.toString(m_bIsPaired));

		// Value type - System.Boolean
		objWriter.WriteElementString(
				"isConnected",
				Boolean.toString(m_bIsConnected));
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

		// Format element: address

		strObjXML = "address";

		// Fields are read in the same order SerializeProperties writes them, because each hit
		// trims the input so the next search starts past the previous element.
		m_sAddress = GetElement(objXML,
				"address");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				// With address, name and pin in that order, this cut leaves name and pin in the
				// searched text and drops address.
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Format element: name

		strObjXML = "name";

		m_sName = GetElement(objXML,
				"name");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Format element: pin

		strObjXML = "pin";

		m_sPin = GetElement(objXML,
				"pin");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Format element: type

		strObjXML = "type";

		// type arrives as decimal text, since the writer produces it with Integer.toString.
		m_nType = GetElementAsInt(objXML,
				"type");

		// Text value type - Int32

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Format element: linkKey

		strObjXML = "linkKey";

		m_sLinkKey = GetElement(objXML,
				"linkKey");

		// Text value type - String

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Format element: keyType

		strObjXML = "keyType";

		m_nKeyType = GetElementAsInt(objXML,
				"keyType");

		// Text value type - Int32

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Format element: isPaired

		strObjXML = "isPaired";

		// isPaired and isConnected are written with Boolean.toString, so their text is "true" or
		// "false".
		m_bIsPaired = GetElementAsBool(objXML,
				"isPaired");

		// Text value type - System.Boolean

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML, strObjXML);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}
		}

		// Format element: isConnected

		strObjXML = "isConnected";

		m_bIsConnected = GetElementAsBool(objXML,
				"isConnected");

		// Text value type - System.Boolean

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
