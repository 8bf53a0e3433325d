/*
 * Response in the ONETOUCH category returning a single integer button id as a buttonId element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddOneTouchButtonResponse extends BaseResponse {
    public AddOneTouchButtonResponse() {
        this.mCategory = MessageCategory.ONETOUCH;
    }

    /**
     * Starts at -1 and is written as "-1" when never assigned, since serialization does not check
     * it.
     */
    public int m_nButtonId = -1;

    public void SerializeProperties(XmlTextWriter xw) {
        xw.WriteElementString("buttonId", Integer.toString(this.m_nButtonId));
    }

    public void DeserializeProperties(String xml) {
        this.m_nButtonId = this.GetElementAsInt(xml, "buttonId");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "buttonId");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }
    }
}
