/*
 * A CONTACTS-category request carrying one handle string, written and read as the handle element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DeleteAllContactsRequest extends BaseRequest {
    public String m_sHandle;


    public DeleteAllContactsRequest()
    {
        mCategory= MessageCategory.CONTACTS;

    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("handle", m_sHandle);
    }

    public void DeserializeProperties(String xml)
    {
        // The field is assigned GetElement's result even when no handle element is present,
        // replacing any previous value.
        m_sHandle = GetElement(xml,"handle");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"handle");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

    }
}
