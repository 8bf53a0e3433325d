/*
 * A DES-category request carrying an NEC string and a flag for whether NEC input was skipped,
 * serialized as NEC then NecInputSkipped and read back in that order.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class DESNecInputRequest extends BaseRequest {
    public String m_sNEC;

    public boolean m_bNecInputSkipped = false;


    public DESNecInputRequest()
    {
        mCategory= MessageCategory.DES;

    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("NEC", m_sNEC);
        // Boolean.toString writes "true" or "false", so the default false is always sent.
        writer.WriteElementString("NecInputSkipped", Boolean.toString(m_bNecInputSkipped));
    }

    public void DeserializeProperties(String xml)
    {
        m_sNEC = GetElement(xml,"NEC");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"NEC");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

        // When NEC was found, this lookup searches only the text after it, so NecInputSkipped must
        // come later in the input.
        m_bNecInputSkipped = GetElementAsBool(xml,"NecInputSkipped");
        if (mLastElementFound == true) {
            int nPos = FindLastIndexOfElement(xml,"NecInputSkipped");
            if (nPos != -1)
                xml=xml.substring(nPos+1);
        }

    }
}
