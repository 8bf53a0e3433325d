/*
 * Carries one flag, initDownloadRequest, as an AADS-category request. SerializeProperties writes
 * it as a single text element, and DeserializeProperties reads it back from an XML string using
 * the lookup helpers inherited from BaseRequest.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AADSConfigDownloadRequest extends BaseRequest
{
    /**
     * Specifies forcing the endpoint to connect to download and install the most recent configuration from AADS, false by default.
     */
    public boolean m_bInitDownloadRequest = false;

    public AADSConfigDownloadRequest()
    {
        mCategory = MessageCategory.AADS;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        // Boolean.toString gives the literal "true" or "false", so the element text is always one
        // of these two words.
        xmlWriter.WriteElementString("initDownloadRequest", Boolean.toString(m_bInitDownloadRequest));
    }
    
    @Override
    public void DeserializeProperties(String sXml)
    {
        this.m_bInitDownloadRequest = GetElementAsBool(sXml, "initDownloadRequest");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "initDownloadRequest");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

    }
}
