/*
 * Feature-category request that names its target in its own targetId element, separate from the
 * header targetId that BaseRequest writes before the request-specific fields.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class VustatsDeactivationRequest extends BaseRequest
{
    protected static final String ELEMENT_NAME_TARGETID = "targetId";

    public int m_nTargetId;

    public VustatsDeactivationRequest()
    {
        mCategory = MessageCategory.FEATURE;
        m_nTargetId = -1;
    }

    @Override
    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString(ELEMENT_NAME_TARGETID, Integer.toString(m_nTargetId));
    }

    @Override
    public void DeserializeProperties(String sXml)
    {
        int nIndex;

        m_nTargetId = GetElementAsInt(sXml, ELEMENT_NAME_TARGETID);
        if (mLastElementFound == true)
        {
            nIndex = FindLastIndexOfElement(sXml, ELEMENT_NAME_TARGETID);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
                // The header also holds an element named targetId and comes first, so the lookup
                // is repeated on the text after the first match to reach this request's own value.
                m_nTargetId = GetElementAsInt(sXml, ELEMENT_NAME_TARGETID);
            }
        }
    }
}
