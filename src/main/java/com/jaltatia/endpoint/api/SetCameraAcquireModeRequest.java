/*
 * Tells the endpoint whether to acquire the camera, as a single boolean in the VIDEODISPLAY
 * category, written as "true" or "false".
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SetCameraAcquireModeRequest extends BaseRequest {
    public boolean m_bAcquireCamera;

    public SetCameraAcquireModeRequest() {
        m_bAcquireCamera = false;
        mCategory = MessageCategory.VIDEODISPLAY;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xml) {
        xml.WriteElementString("acquireCamera", Boolean.toString(m_bAcquireCamera));
    }

    @Override
    public void DeserializeProperties(String input) {
        // The GetElementAsBool result is stored even when the element is missing; only the trim
        // depends on mLastElementFound.
        m_bAcquireCamera = GetElementAsBool(input, "acquireCamera");
        if (mLastElementFound) {
            int idx = FindLastIndexOfElement(input, "acquireCamera");
            if (idx != -1) input = input.substring(idx + 1);
        }
    }
}
