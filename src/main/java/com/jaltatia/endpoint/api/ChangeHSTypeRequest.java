package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * Request to change the handset type to be used for the given hardware device.
 */

public class ChangeHSTypeRequest extends BaseRequest
	{
	/**
	 * Constructor
	 */
	public ChangeHSTypeRequest()
        {
        super();
        this.mCategory = MessageCategory.AUDIO;
        }

	@Override 
	public void SerializeProperties(XmlTextWriter writer)
	    {
	    // Both values are always written, with no Specified flags. type must come first, because
	    // DeserializeProperties reads deviceAddress only from the text after a found type element.
	    writer.WriteElementString("type", Integer.toString(m_nType));
	    writer.WriteElementString("deviceAddress", m_sDeviceAddress);
	    }
	
	@Override
	public void DeserializeProperties(String xml)
	    {
    	m_nType = GetElementAsInt(xml, "type");
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "type");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    // If type was found, this lookup sees only the text following it.
	    m_sDeviceAddress = GetElement(xml, "deviceAddress");
	    
	    if (this.mLastElementFound)
	    	{
		    int nIndex = FindLastIndexOfElement(xml, "deviceAddress");
		    if (nIndex != -1)
		    	xml = xml.substring(nIndex + 1);
	    	}
	    }
	
	/**
	 * The type of the handset to be switched to.
	 */
	public int m_nType = -1;

    /**
     * The address of the device to which the handset is attached.
     */
    public String m_sDeviceAddress;
	}
