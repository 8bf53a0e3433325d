/*
 * Carries the session-category reply to a conference acceptance: the conference id and the
 * participants' video information list. Serialization writes conferenceId followed by one
 * videoInformation element per non-null entry. Deserialization reads conferenceId, trims the XML
 * past it when found, then turns each videoInformation fragment into a new VideoInformation.
 */
package com.jaltatia.endpoint.api;

import com.jaltatia.endpoint.api.common.BaseResponse;
import com.jaltatia.endpoint.api.common.XmlTextWriter;

public class AcceptConferenceResponse extends BaseResponse
{
    /**
     * Conference identifier on which an operation will be performed.
     */
    public int m_nConferenceId = -1;

    /**
     * List of video information properties about conference participants.<br/>Type: VideoInformation[]
     */
    public VideoInformation[] m_VideoInformation;

    public AcceptConferenceResponse()
    {
        mCategory = MessageCategory.SESSION;
    }

    @Override
    public void SerializeProperties(XmlTextWriter xmlWriter)
    {
        xmlWriter.WriteElementString("conferenceId", Integer.toString(m_nConferenceId));
        if(m_VideoInformation != null)
        {
            // Entries are written as sibling videoInformation elements with no wrapping list
            // element, which matches the reader collecting them with GetElements on the same name.
            for (VideoInformation property : m_VideoInformation) 
            {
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

        String[] objects = GetElements(sXml, "videoInformation");
        if(mLastElementFound)
        {
            int nIndex = FindLastIndexOfElementsList(sXml, "videoInformation", 0);
            if (nIndex != -1)
            {
                sXml = sXml.substring(nIndex + 1);
            }
            // When the lookup reports no hit or returns no array, m_VideoInformation keeps its
            // earlier value, which is null on a fresh object.
            if (objects != null)
            {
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
