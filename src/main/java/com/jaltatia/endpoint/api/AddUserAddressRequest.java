/*
 * Request in the CONFIGURATION category wrapping one optional UserAddress. That object serializes
 * itself inside a userAddress element and is parsed back from the string GetElement returns for
 * it.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddUserAddressRequest extends BaseRequest {
    public AddUserAddressRequest() {
        this.mCategory = MessageCategory.CONFIGURATION;
    }

    public UserAddress m_UserAddress;

    public void SerializeProperties(XmlTextWriter xw) {

        if (this.m_UserAddress != null) {
            xw.WriteStartElement("userAddress");
            this.m_UserAddress.SerializeProperties(xw);
            xw.WriteEndElement();
        }
    }

    public void DeserializeProperties(String xml) {
        String userAddressXml = this.GetElement(xml, "userAddress");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "userAddress");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
            // Construction is skipped for an empty element, so m_UserAddress stays null unless it
            // was set before or the element has content.
            if (!userAddressXml.equals("")) {
                this.m_UserAddress = new UserAddress();
                this.m_UserAddress.DeserializeProperties(userAddressXml);
            }
        }
    }
}
