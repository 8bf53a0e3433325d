/*
 * Builds a restart request in the configuration category with two optional boolean flags. Each
 * flag has a Specified companion: serialization writes a flag only when its companion is true, and
 * deserialization sets the companion from whether the element was found, so an absent flag and a
 * false flag stay distinct.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class RestartRequest extends BaseRequest {
    public boolean m_bForcedRestart = false;
    /**
     * While false, forcedRestart is left out of the XML whatever m_bForcedRestart holds.
     */
    public boolean m_bForcedRestartSpecified = false;
    public boolean m_bSkipUpdate = false;
    public boolean m_bSkipUpdateSpecified = false;

    public RestartRequest()
    {
        mCategory = MessageCategory.CONFIGURATION;
    }

    public void SerializeProperties(XmlTextWriter textWriter) {
        if(m_bForcedRestartSpecified)
        {
            textWriter.WriteElementString("forcedRestart", Boolean.toString(m_bForcedRestart));
        }

        if(m_bSkipUpdateSpecified)
        {
            textWriter.WriteElementString("skipUpdate", Boolean.toString(m_bSkipUpdate));
        }
    }

    public void DeserializeProperties(String xml) {
        m_bForcedRestart = GetElementAsBool(xml, "forcedRestart");
        if(mLastElementFound)
        {
            int idx = FindLastIndexOfElement(xml, "forcedRestart");
            if (idx != -1)
            {
                idx++; //advance to end of element tag
                // Once forcedRestart is found, the text is cut past it and skipUpdate is searched
                // only in the rest, so skipUpdate must come after forcedRestart when both appear.
                xml = xml.substring(idx);
            }
        }
        m_bForcedRestartSpecified = mLastElementFound;

        m_bSkipUpdate = GetElementAsBool(xml, "skipUpdate");
        if(mLastElementFound)
        {
            int idx = FindLastIndexOfElement(xml, "skipUpdate");
            if (idx != -1)
            {
                idx++; //advance to end of element tag
                xml = xml.substring(idx);
            }
        }
        m_bSkipUpdateSpecified = mLastElementFound;
    }
}
