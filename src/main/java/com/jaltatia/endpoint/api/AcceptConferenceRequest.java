/*
 * Builds a session-category request that accepts a conference, carrying its id, an optional media
 * type and a list of per-participant video information. SerializeProperties writes conferenceId,
 * then mediaType when set, then one videoInformation element per non-null entry, each filled by
 * that entry's own SerializeProperties. DeserializeProperties reads the same sequence, narrows the
 * XML string after each element it finds, and rebuilds the array by deserializing each
 * videoInformation fragment into a new VideoInformation.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseRequest;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AcceptConferenceRequest extends BaseRequest
{
    /**
     * Conference identifier on which an operation will be performed.
     */
    public int m_nConferenceId = -1;

    /**
     * Current Media Class type.
     */
    public MediaType m_eMediaType;

    /**
     * List of video information properties about conference participants.<br/>Type: VideoInformation[]
     */
    public VideoInformation[] m_VideoInformation;

    public AcceptConferenceRequest()
    {
        mCategory = MessageCategory.SESSION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        xmlWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
        // mediaType is left out entirely when unset, so the reader below does not find it and
        // leaves m_eMediaType null.
        if (m_eMediaType != null)                
        {
            xmlWriter.WriteElementString("mediaType", m_eMediaType.toString());
        }
        if(m_VideoInformation != null)
        {
            for (VideoInformation property : m_VideoInformation) 
            {
                // Null array slots are skipped, so an array of three entries with one null
                // produces two elements and reads back as a two-element array.
                if(property != null)
                {
                    xmlWriter.WriteStartElement("videoInformation");
                    property.SerializeProperties(xmlWriter);
                    xmlWriter.WriteEndElement();                        
                }
            }
        }
    }

    @Override
    public void DeserializeProperties(String sXml)
    {
        this.m_nConferenceId = GetElementAsInt(sXml, "conferenceId");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "conferenceId");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
        }
        String sValue;
        sValue = GetElement(sXml, "mediaType");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElement(sXml, "mediaType");
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
            this.m_eMediaType = MediaType.fromString(sValue);                
        }

        String[] objects = GetElements(sXml, "videoInformation");
        if(mLastElementFound)
        {
            // Because the element repeats, the list variant of the index lookup is used to find
            // where to trim.
            int nIndex = FindLastIndexOfElementsList(sXml, "videoInformation", 0);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
            if (objects != null)
            {
                // The array length equals the number of fragments GetElements returned, and each
                // slot gets a fresh VideoInformation, so no entry of the rebuilt array is null.
                this.m_VideoInformation = new VideoInformation[objects.length];
                for (int i = 0; i < objects.length; i++)
                {
                    this.m_VideoInformation[i] = new VideoInformation();
                    this.m_VideoInformation[i].DeserializeProperties(objects[i]);
                }
            }            
        }

    }
}
