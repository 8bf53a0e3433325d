/*
 * Request asking for a device to be configured for a user mode, carrying three strings: mode id,
 * address id and device state. Serialization writes them in that fixed order. Deserialization
 * reads them in the same order and cuts sData after each found element, so input is consumed in
 * the order modeId, addressId, deviceState.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

//<xs:element name="configureDeviceForUserModeRequest">
//<xs:complexType>
//<xs:all>
//<xs:element name="modeId" type="xs:string" minOccurs="1" maxOccurs="1"/>
//<xs:element name="addressId" type="xs:string" minOccurs="1" maxOccurs="1"/>
//<xs:element name="deviceState" type="xs:string" minOccurs="1" maxOccurs="1"/>
//</xs:all>
//</xs:complexType>
//</xs:element>
public class ConfigureDeviceForUserModeRequest  extends BaseRequest
{
    /**
     * Each of the three strings is written even when null, because the writer receives it
     * unchanged.
     */
    public String m_sModeId;// type:string

    public String m_sAddressId;// type:string

    public String m_sDeviceState;// type:string

    public ConfigureDeviceForUserModeRequest()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }
    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {

        writer.WriteElementString("modeId", m_sModeId);

        writer.WriteElementString("addressId", m_sAddressId);

        writer.WriteElementString("deviceState", m_sDeviceState);

    }
    @Override
    public void DeserializeProperties(String sData)
    {
        int nIndex = Integer.MAX_VALUE;

            // When modeId is missing, sData is not cut and the next lookup scans the whole input.
            m_sModeId = GetElement(sData, "modeId");


        if(mLastElementFound)
        {
            nIndex = FindLastIndexOfElement(sData, "modeId");
            if(nIndex != -1)
            {
                sData = sData.substring(nIndex+1);
            }
        }

            m_sAddressId = GetElement(sData, "addressId");


        if(mLastElementFound)
        {
            nIndex = FindLastIndexOfElement(sData, "addressId");
            if(nIndex != -1)
            {
                sData = sData.substring(nIndex+1);
            }
        }

            // The final cut leaves sData unread; only the three fields carry state out of this
            // method.
            m_sDeviceState = GetElement(sData, "deviceState");


        if(mLastElementFound)
        {
            nIndex = FindLastIndexOfElement(sData, "deviceState");
            if(nIndex != -1)
            {
                sData = sData.substring(nIndex+1);
            }
        }

    }

}
