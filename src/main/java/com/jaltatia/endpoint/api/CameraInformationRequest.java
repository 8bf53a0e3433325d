package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;

/**
 * Class that represents the camera information request, which is used to get
 * information about the camera.
 */
public class CameraInformationRequest extends BaseRequest {

    //002 -- Constructors
    public CameraInformationRequest() 
    {
        // Camera information is requested in the MEDIA category, as is its response.
        mCategory = MessageCategory.MEDIA;
    }

}
