/*
 * Request in the FAVORITE category that pairs an optional nested Favorite, written inside a data
 * element, with an integer position that is always written.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddFavoriteRequest extends BaseRequest {
    public AddFavoriteRequest() {
        this.mCategory = MessageCategory.FAVORITE;
    }

    public Favorite m_Data;
    /**
     * Defaults to -1, which is the value sent when no position is assigned.
     */
    public int m_nPosition = -1;

    public void SerializeProperties(XmlTextWriter xw) {
        if (this.m_Data != null) {
            xw.WriteStartElement("data");
            this.m_Data.SerializeProperties(xw);
            xw.WriteEndElement();
        }
        xw.WriteElementString("position", Integer.toString(this.m_nPosition));
    }

    public void DeserializeProperties(String xml) {
        String dataXml = this.GetElement(xml, "data");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "data");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }

            // An empty data element counts as found but yields no Favorite, leaving m_Data as it
            // was.
            if (!dataXml.equals("")) {
                this.m_Data = new Favorite();
                this.m_Data.DeserializeProperties(dataXml);
            }
        }

        // When data was present this search runs on the text after it, so position must follow
        // data in the input.
        this.m_nPosition = this.GetElementAsInt(xml, "position");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "position");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }
    }
}
