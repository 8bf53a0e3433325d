/*
 * Configuration-category request carrying a user mode identifier, written and read as a single
 * modeId text element.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class ActivateUserModeRequest extends BaseRequest
{
    /**
     * User mode identifier.
     */
    public String m_sModeId;

    public ActivateUserModeRequest()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // The identifier goes to the writer with no null check, unlike the optional enum fields in
        // this package, which are skipped when null.
        xmlWriter.WriteElementString("modeId", m_sModeId);
    }
        
    @Override
    public void DeserializeProperties(String sXml)
    {
        this.m_sModeId = GetElement(sXml, "modeId");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "modeId");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

    }
}
