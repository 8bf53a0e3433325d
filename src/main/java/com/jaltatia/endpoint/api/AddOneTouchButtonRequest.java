/*
 * Request in the ONETOUCH category wrapping one optional OneTouchButton, which serializes its own
 * properties inside a oneTouchButton element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddOneTouchButtonRequest extends BaseRequest {
    public AddOneTouchButtonRequest() {
        this.mCategory = MessageCategory.ONETOUCH;
    }

    public OneTouchButton m_OneTouchButton;

    public void SerializeProperties(XmlTextWriter xw) {

        // A null button writes nothing, which leaves the request body empty.
        if (this.m_OneTouchButton != null) {
            xw.WriteStartElement("oneTouchButton");
            this.m_OneTouchButton.SerializeProperties(xw);
            xw.WriteEndElement();
        }
    }

    public void DeserializeProperties(String xml) {
        String oneTouchButtonXml = this.GetElement(xml, "oneTouchButton");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "oneTouchButton");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
            // The button is built only from non-empty element text. An empty element leaves
            // m_OneTouchButton unchanged, which is null if it was never set.
            if (!oneTouchButtonXml.equals("")) {
                this.m_OneTouchButton = new OneTouchButton();
                this.m_OneTouchButton.DeserializeProperties(oneTouchButtonXml);
            }
        }
    }
}
