/*
 * Response in the UPGRADE_UI category that carries one flag, enableNow. SerializeProperties writes
 * it as a true/false element and DeserializeProperties reads it back.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class SelinuxModeChangedResponse extends BaseResponse
{
    /**
     * Defaults to true on a new response; DeserializeProperties overwrites it with whatever
     * GetElementAsBool returns.
     */
    public boolean m_bEnableNow = true;
    public SelinuxModeChangedResponse()
    {
        mCategory = MessageCategory.UPGRADE_UI;
    }

    public void SerializeProperties(XmlTextWriter writer)
    {
        writer.WriteElementString("enableNow", Boolean.toString(m_bEnableNow));
    }

    public void DeserializeProperties(String header_xml)
    {
        m_bEnableNow = GetElementAsBool(header_xml, "enableNow");
        if(mLastElementFound)
        {
            int nLastElementIndex = FindLastIndexOfElement(header_xml, "enableNow");
            if(nLastElementIndex != -1)
                header_xml = header_xml.substring(nLastElementIndex + 1);
        }
    }
}
