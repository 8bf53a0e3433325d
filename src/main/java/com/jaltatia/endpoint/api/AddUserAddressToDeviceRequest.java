/*
 * Request message carrying an address id and a device id, tagged with the CONFIGURATION category.
 * SerializeProperties writes both as child elements in a fixed order. DeserializeProperties reads
 * them back in that same order, trimming the input past each found element so that the next lookup
 * searches only the text that follows.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

/**
 * The Class AddUserAddressToDeviceRequest.
 */
public class AddUserAddressToDeviceRequest extends BaseRequest
{
    /**
     * Instantantiates a new addUserAddressToDeviceRequest object.
     */
    public AddUserAddressToDeviceRequest() 
    {
        super(); 
        mCategory = MessageCategory.CONFIGURATION;
    } 

    public String m_sAddressId = null;
    
    public String m_sDeviceId = null;
    

    
    @Override
    public void SerializeProperties(XmlTextWriter xtw)
    {
        xtw.WriteElementString("addressId", m_sAddressId);
    xtw.WriteElementString("deviceId", m_sDeviceId);
}
@Override
public void DeserializeProperties(String sXmlProperties)
{       
    String sInnerXml = GetElement(sXmlProperties, "addressId");
    if(mLastElementFound)
    {
        int nIndex = FindLastIndexOfElement(sXmlProperties, "addressId");
        if(nIndex != -1)
        {
            sXmlProperties = sXmlProperties.substring(nIndex + 1);
        }
    }
        // Assigned whether or not the element was found, so a missing addressId leaves whatever
        // GetElement returned.
        m_sAddressId = sInnerXml;
    sInnerXml = GetElement(sXmlProperties, "deviceId");
    if(mLastElementFound)
    {
        int nIndex = FindLastIndexOfElement(sXmlProperties, "deviceId");
        if(nIndex != -1)
        {
            sXmlProperties = sXmlProperties.substring(nIndex + 1);
        }
    }
        m_sDeviceId = sInnerXml;
}
}
