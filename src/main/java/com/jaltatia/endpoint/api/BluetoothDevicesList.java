package com.jaltatia.endpoint.api;

/**
 * List of bluetooth devices
 *
 */
public class BluetoothDevicesList extends com.jaltatia.endpoint.api.common.XMLObject
{

	/**
	 * Array of zero or more properties
	 */
	public com.jaltatia.endpoint.api.BluetoothDevice[] m_Devices;

	/**
	 * This flag is set whenever the list does not include all of devices
	 */
	public boolean m_bPartialList;

	/**
	 * Creates instance of the BluetoothDevicesList class
	 */
	public BluetoothDevicesList()
	{
		super();
		// partialList starts false, so the list counts as complete unless it is set.
		this.m_bPartialList = false;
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

		// Array type - BluetoothDevice

		if (m_Devices != null)

		{
			for (int i = 0; i < m_Devices.length; i++)

			{
				// Null slots are skipped, so a round trip can return a shorter array with no null
				// entries.
				if (m_Devices[i] == null)
					continue;

				// Each entry becomes its own devices element; the array itself has no wrapper
				// element.
				objWriter
						.WriteStartElement("devices");
				m_Devices[i].SerializeProperties(objWriter);
				objWriter.WriteEndElement();
			}
		}

		// Value type - System.Boolean
		objWriter.WriteElementString(
				"partialList",
				Boolean.toString(m_bPartialList));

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

		// Format element: devices

		String[] strDevicesArray = GetElements(objXML,
				"devices");

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElementsList(objXML,
					"devices", 0);

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}

			if (strDevicesArray != null)
			{
				// One BluetoothDevice is created for each string returned by GetElements, in the
				// same order.
				m_Devices = new com.jaltatia.endpoint.api.BluetoothDevice[strDevicesArray.length];

				for (int counter = 0; counter < strDevicesArray.length; counter++)
				{
					m_Devices[counter] = new com.jaltatia.endpoint.api.BluetoothDevice();
					m_Devices[counter].DeserializeProperties(strDevicesArray[counter]);
				}
			}
		}
		// Format element: partialList

		strObjXML = "partialList";

		// partialList is written after all entries, so it is searched only in the text past the
		// devices elements.
		m_bPartialList = GetElementAsBool(objXML,
				"partialList");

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
