package com.jaltatia.endpoint.api;

/**
 * List of paired Bluetooth devices
 *
 */
public class BTSavedDevicesChangedEvent extends com.jaltatia.endpoint.api.common.BaseMessage
{

	/**
	 * Paired device list
	 */
	public com.jaltatia.endpoint.api.BluetoothDevicesList m_Devices;

	/**
	 * Creates Instance of the BTSavedDevicesChangedEvent class
	 */
	public BTSavedDevicesChangedEvent()
	{
		// Every instance is tagged with the BLUETOOTH category before any fields are filled.
		super();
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
		// A null list writes nothing, so the receiver sees no devices element at all.
		if (m_Devices != null)
		{
			objWriter
					.WriteStartElement("devices");
			// Entries of the list are also written as devices elements, nested inside this one.
			m_Devices.SerializeProperties(objWriter);
			objWriter.WriteEndElement();
		}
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

		// Format element: devices

		strObjXML = GetElement(objXML,
				"devices");

		if (mLastElementFound == true)
		{
			nIndex = FindLastIndexOfElement(objXML,
					"devices");

			if (nIndex != -1)
			{
				objXML = objXML.substring(nIndex + 1);
			}

			// An empty devices element leaves m_Devices as it was instead of creating an empty
			// list.
			if (strObjXML.equals("") == false)
			{
				m_Devices = new com.jaltatia.endpoint.api.BluetoothDevicesList();
				m_Devices.DeserializeProperties(strObjXML);
			}
		}

	}

}
