/*
 * Response in the CONFIGURATION category returning a single integer id in an id element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddSearchDirectoryResponse extends BaseResponse {
    public AddSearchDirectoryResponse() {
        this.mCategory = MessageCategory.CONFIGURATION;
    }

    /**
     * Starts at -1, and serialization writes it regardless, so an unassigned id is sent as "-1".
     */
    public int m_nId = -1;

    public void SerializeProperties(XmlTextWriter xw) {
        xw.WriteElementString("id", Integer.toString(this.m_nId));
    }

    public void DeserializeProperties(String xml) {
        this.m_nId = this.GetElementAsInt(xml, "id");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "id");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }
    }
}
