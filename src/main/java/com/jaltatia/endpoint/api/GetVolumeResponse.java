package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

// Response for GetVolumeRequest.
public class GetVolumeResponse extends BaseResponse {

	/// <summary>
	/// Type of device. You must always specify a valid device type.
	/// </summary>
	
	public AudioDeviceType m_eDeviceType;
	/// <summary>
	/// Device name. Specify a device name if you are addressing a specific device. You must also set m_bDeviceNameSpecified to true when you specify a device name.
	/// <br/>
	/// If m_bDeviceNameSpecified is false, the current hardware default is addressed.
	/// </summary>
	
	public String m_sDeviceName;
	/// <summary>
	/// Set to true when you specify a device name.
	/// <br/>
	/// If you set to false, the current hardware default is addressed. We do not recommend that you specify a device name to avoid addressing the wrong sound card.
	/// </summary>
	
	public boolean m_bDeviceNameSpecified = false;
	/// <summary>
	///  Volume level.
	/// </summary>
	
	public int m_nVolume = -1;

	/**
	 * Category is fixed when the object is built; callers fill only the three data fields.
	 */
	public GetVolumeResponse() {
		mCategory = MessageCategory.AUDIO;
	}

	/**
	 * Writes deviceType, deviceName and volume in that order, and DeserializeProperties reads them
	 * back in the same order. A null device type or a false name flag leaves that element out.
	 * Volume is always written, as -1 if it was never set.
	 */
	@Override
	public void SerializeProperties(XmlTextWriter writer)
	{
		// Element 'deviceType' is REQUIRED
		if (m_eDeviceType != null) 
			writer.WriteElementString("deviceType", m_eDeviceType.toString());
		
		// Element 'deviceName' isn't required. Write it if it's marked Specified.
		if (m_bDeviceNameSpecified) 
			writer.WriteElementString("deviceName", m_sDeviceName);
		
		// Element 'volume' is REQUIRED
		writer.WriteElementString("volume", Integer.toString(m_nVolume));
	}

	@Override
	public void DeserializeProperties(String inputXML)
	{
		// Element 'deviceType' is REQUIRED
		String deviceType;
		deviceType = GetElement(inputXML, "deviceType");
		// Each found element cuts inputXML past its last index, so later lookups search only the
		// text after it. Reading out of the written order would miss elements.
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "deviceType");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
			// The device type keeps its prior value when the element is absent.
			m_eDeviceType = AudioDeviceType.fromString(deviceType);
		}

		// Element 'deviceName' isn't required, but it is marked Specified.
		m_sDeviceName = GetElement(inputXML, "deviceName");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "deviceName");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}
		// The flag follows presence alone, so an empty deviceName element still counts as
		// specified and is written back on serialize.
		m_bDeviceNameSpecified = mLastElementFound; // Set Specified to true also when null value is received

		// Element 'volume' is REQUIRED
		m_nVolume = GetElementAsInt(inputXML, "volume");
		if (mLastElementFound) {
			int lastElemIndex = FindLastIndexOfElement(inputXML, "volume");
			if (lastElemIndex != -1) {
				inputXML = inputXML.substring(lastElemIndex + 1);
			}
		}
	}


}
