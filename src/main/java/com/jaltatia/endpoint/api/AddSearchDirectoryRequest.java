/*
 * Request in the CONFIGURATION category wrapping one optional SearchDirectory, which is written by
 * its own SerializeProperties inside a searchDir element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddSearchDirectoryRequest extends BaseRequest {
    public AddSearchDirectoryRequest() {
        this.mCategory = MessageCategory.CONFIGURATION;
    }

    public SearchDirectory m_SearchDir;

    public void SerializeProperties(XmlTextWriter xw) {
        // Nothing is written when m_SearchDir is null.
        if (this.m_SearchDir != null) {
            xw.WriteStartElement("searchDir");
            this.m_SearchDir.SerializeProperties(xw);
            xw.WriteEndElement();
        }
    }

    public void DeserializeProperties(String xml) {
        String searchDirXml = this.GetElement(xml, "searchDir");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "searchDir");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
            // A new SearchDirectory is made only when the element has text. An empty searchDir
            // element leaves the field as it was.
            if (!searchDirXml.equals("")) {
                this.m_SearchDir = new SearchDirectory();
                this.m_SearchDir.DeserializeProperties(searchDirXml);
            }
        }
    }
}
