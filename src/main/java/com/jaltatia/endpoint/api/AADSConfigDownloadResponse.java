/*
 * Holds the install result flag of an AADS-category response and converts it to and from a single
 * installSucceed XML element using the helpers inherited from BaseResponse.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AADSConfigDownloadResponse extends BaseResponse
{
    /**
     * The endpoint has successfully installed the downloaded configuration.
     */
    public boolean m_bInstallSucceed = false;

    public AADSConfigDownloadResponse()
    {
        mCategory = MessageCategory.AADS;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        xmlWriter.WriteElementString("installSucceed", Boolean.toString(m_bInstallSucceed));
    }
        
    @Override
    public void DeserializeProperties(String sXml)
    {
        // The field is assigned from GetElementAsBool whether or not the element is present, so
        // its false initializer does not survive a read.
        this.m_bInstallSucceed = GetElementAsBool(sXml, "installSucceed");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "installSucceed");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

    }
}
