/*
 * Request in the INSTANT_MESSAGE category carrying a user id and a user name, both written
 * unconditionally as userId and then userName.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AddInstantMessageContactRequest extends BaseRequest {
    public AddInstantMessageContactRequest() {
        this.mCategory = MessageCategory.INSTANT_MESSAGE;
    }

    public String m_sUserId;
    public String m_sUserName;

    /**
     * Unset fields are still passed to the writer.
     */
    public void SerializeProperties(XmlTextWriter xw) {

        xw.WriteElementString("userId", this.m_sUserId);
        xw.WriteElementString("userName", this.m_sUserName);
    }

    public void DeserializeProperties(String xml) {
        this.m_sUserId = this.GetElement(xml, "userId");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "userId");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }

        // userName is sought only in the text after a found userId, so the two elements must
        // appear in that order for both to be read.
        this.m_sUserName = this.GetElement(xml, "userName");
        if (this.mLastElementFound) {
            int nOffset;
            nOffset = this.FindLastIndexOfElement(xml, "userName");
            if (nOffset != -1) {
                xml = xml.substring(nOffset + 1);
            }
        }
    }
}
