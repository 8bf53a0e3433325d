/*
 * Empty response to a configure-for-user-mode request that only sets the CONFIGURATION category
 * and has no fields to serialize.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;

//<xs:element name="configureDeviceForUserModeResponse">
//<xs:complexType/>
//</xs:element>
public class ConfigureDeviceForUserModeResponse  extends BaseResponse
{
    public ConfigureDeviceForUserModeResponse()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

}
