/*
 * Represents a session-category request to accept a connection, carrying its id, an optional media
 * type and a camera privacy flag. The three values are written as connectionId, type and
 * videoPrivacy in that order. DeserializeProperties reads them in the same order, trimming the XML
 * after each element it finds.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AcceptSessionRequest extends BaseRequest
{
    /**
     * Session identifier on which an operation will be performed.
     */
    public int m_nConnectionId = -1;

    /**
     * Current Media type.
     */
    public MediaType m_eType;

    /**
     * Endpoint camera privacy mode. Set to "true" if camera privacy is in use.
     */
    public boolean m_bVideoPrivacy = false;

    public AcceptSessionRequest()
    {
        mCategory = MessageCategory.SESSION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        xmlWriter.WriteElementString("connectionId", Integer.toString(m_nConnectionId));
        // type is left out when m_eType is null, and on reading m_eType is assigned only when the
        // element exists, so a null survives a round trip.
        if (m_eType != null)                
        {
            xmlWriter.WriteElementString("type", m_eType.toString());
        }
        xmlWriter.WriteElementString("videoPrivacy", Boolean.toString(m_bVideoPrivacy));
    }

    @Override
    public void DeserializeProperties(String sXml)
    {
        this.m_nConnectionId = GetElementAsInt(sXml, "connectionId");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "connectionId");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }
        String sValue;
        sValue = GetElement(sXml, "type");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "type");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
            this.m_eType = MediaType.fromString(sValue);                
        }

        // Unlike m_eType, the privacy flag is assigned from GetElementAsBool whether or not the
        // element is present.
        this.m_bVideoPrivacy = GetElementAsBool(sXml, "videoPrivacy");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "videoPrivacy");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }

    }
}
